// Stand-in for com.google.firebase.firestore.DocumentSnapshot (firebase-firestore, not served).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return Paths.lastSegment(path);
    }

    public boolean exists() {
        return data != null;
    }

    /** The document's fields, or null when it does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : DataMapper.deepCopy(data);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : DataMapper.toObject(data, valueType);
    }
}
