// Stand-in for com.google.firebase.storage.StorageReference (firebase-storage, not served).
package com.google.firebase.storage;

import android.net.Uri;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public String getPath() {
        return "/" + path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "").replaceAll("/+", "/");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    /** Reads the file behind the uri (file:// or content://) and stores its bytes at this path. */
    public UploadTask putFile(Uri uri) {
        return UploadTask.start(storage, this, path, () -> UploadTask.read(uri));
    }

    /** Stores the given bytes at this path. */
    public UploadTask putBytes(byte[] bytes) {
        return UploadTask.start(storage, this, path, () -> bytes);
    }
}
