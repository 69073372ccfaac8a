// Stand-in for com.google.firebase.firestore.DocumentReference (firebase-firestore, not served): one document of the in-memory store.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return Paths.lastSegment(path);
    }

    public String getPath() {
        return path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, Paths.checkCollection(path + "/" + Paths.normalize(collectionPath)));
    }

    public Task<Void> set(Object data) {
        return set(data, SetOptions.OVERWRITE);
    }

    public Task<Void> set(Object data, SetOptions options) {
        Map<String, Object> fields;
        try {
            fields = DataMapper.toData(data);
        } catch (IllegalArgumentException e) {
            return Tasks.forException(new FirebaseFirestoreException(e.getMessage(), FirebaseFirestoreException.Code.INVALID_ARGUMENT));
        }
        synchronized (firestore) {
            Map<String, Object> existing = firestore.read(path);
            if (options.isMerge() && existing != null) {
                DataMapper.merge(existing, fields);
                fields = existing;
            }
            firestore.write(path, fields);
        }
        return Tasks.forResult(null);
    }

    /** Changes only the given fields (dotted paths reach nested fields); fails when the document does not exist. */
    public Task<Void> update(Map<String, Object> data) {
        synchronized (firestore) {
            Map<String, Object> existing = firestore.read(path);
            if (existing == null) {
                return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
            }
            for (Map.Entry<String, Object> e : data.entrySet()) {
                DataMapper.setField(existing, e.getKey(), DataMapper.toValue(e.getValue()));
            }
            firestore.write(path, existing);
        }
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    private DocumentSnapshot snapshot() {
        return new DocumentSnapshot(path, firestore.read(path));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return firestore.watch(path, () -> listener.onEvent(snapshot(), null));
    }
}
