// Stand-in for com.google.firebase.firestore.FirebaseFirestore (firebase-firestore, not served): an in-memory document store, one a project.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseFirestore {

    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();

    /** Document path -> document data. */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();
    private final List<Watch> watches = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    /** The store of the app's Firebase project: apps of the same project share its documents. */
    public static FirebaseFirestore getInstance(FirebaseApp app) {
        String project = app.getOptions().getProjectId();
        return project(project != null ? project : app.getName());
    }

    /** The project's store as its server reaches it (with the project's admin access, not through an app). */
    public static synchronized FirebaseFirestore project(String projectId) {
        FirebaseFirestore instance = INSTANCES.get(projectId);
        if (instance == null) {
            instance = new FirebaseFirestore();
            INSTANCES.put(projectId, instance);
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, Paths.checkCollection(collectionPath));
    }

    // ---- store internals used by the reference classes ----

    synchronized Map<String, Object> read(String documentPath) {
        Map<String, Object> data = documents.get(documentPath);
        return data == null ? null : DataMapper.deepCopy(data);
    }

    synchronized List<DocumentSnapshot> readCollection(String collectionPath) {
        List<DocumentSnapshot> result = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> e : documents.tailMap(prefix).entrySet()) {
            String key = e.getKey();
            if (!key.startsWith(prefix)) {
                break;
            }
            if (key.indexOf('/', prefix.length()) < 0) {
                result.add(new DocumentSnapshot(key, DataMapper.deepCopy(e.getValue())));
            }
        }
        return result;
    }

    void write(String documentPath, Map<String, Object> data) {
        synchronized (this) {
            documents.put(documentPath, data);
        }
        String parent = Paths.parent(documentPath);
        for (Watch watch : watches) {
            if (watch.path.equals(documentPath) || watch.path.equals(parent)) {
                dispatch(watch);
            }
        }
    }

    ListenerRegistration watch(String path, Runnable onChange) {
        final Watch watch = new Watch(path, onChange);
        watches.add(watch);
        dispatch(watch);
        return () -> {
            watch.active = false;
            watches.remove(watch);
        };
    }

    private void dispatch(Watch watch) {
        mainHandler.post(() -> {
            if (watch.active) {
                watch.onChange.run();
            }
        });
    }

    private static final class Watch {
        final String path;
        final Runnable onChange;
        volatile boolean active = true;

        Watch(String path, Runnable onChange) {
            this.path = path;
            this.onChange = onChange;
        }
    }
}
