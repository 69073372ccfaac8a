// Stand-in for com.google.firebase.storage.FirebaseStorage (firebase-storage, not served): an in-memory file store.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseStorage {

    private static final Map<String, FirebaseStorage> INSTANCES = new HashMap<>();

    /** Object path -> stored bytes. */
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseStorage getInstance(FirebaseApp app) {
        FirebaseStorage storage = INSTANCES.get(app.getName());
        if (storage == null) {
            storage = new FirebaseStorage();
            INSTANCES.put(app.getName(), storage);
        }
        return storage;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
