// Stand-in for com.google.firebase.storage.UploadTask (firebase-storage, not served): copies a file or bytes into the in-memory store.
package com.google.firebase.storage;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadTask {

    public class TaskSnapshot {
        private final long bytesTransferred;

        TaskSnapshot(long bytesTransferred) {
            this.bytesTransferred = bytesTransferred;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public StorageReference getStorage() {
            return reference;
        }
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final StorageReference reference;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super TaskSnapshot>> successListeners = new CopyOnWriteArrayList<>();
    private final List<OnFailureListener> failureListeners = new CopyOnWriteArrayList<>();
    private volatile TaskSnapshot result;
    private volatile Exception failure;

    private UploadTask(StorageReference reference) {
        this.reference = reference;
    }

    interface Source {
        byte[] read() throws IOException;
    }

    static UploadTask start(FirebaseStorage storage, StorageReference reference, String path, Source source) {
        UploadTask task = new UploadTask(reference);
        EXECUTOR.execute(() -> {
            try {
                byte[] bytes = source.read();
                storage.objects.put(path, bytes);
                task.complete(task.new TaskSnapshot(bytes.length));
            } catch (IOException | RuntimeException e) {
                task.fail(e);
            }
        });
        return task;
    }

    static byte[] read(Uri uri) throws IOException {
        try (InputStream in = open(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static InputStream open(Uri uri) throws IOException {
        if ("content".equals(uri.getScheme())) {
            InputStream in = FirebaseApp.getInstance().getApplicationContext().getContentResolver().openInputStream(uri);
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            return in;
        }
        return new FileInputStream(uri.getPath());
    }

    private synchronized void complete(TaskSnapshot snapshot) {
        result = snapshot;
        for (OnSuccessListener<? super TaskSnapshot> listener : successListeners) {
            mainHandler.post(() -> listener.onSuccess(snapshot));
        }
    }

    private synchronized void fail(Exception e) {
        failure = e;
        for (OnFailureListener listener : failureListeners) {
            mainHandler.post(() -> listener.onFailure(e));
        }
    }

    public synchronized UploadTask addOnFailureListener(OnFailureListener listener) {
        Exception failed = failure;
        if (failed != null) {
            mainHandler.post(() -> listener.onFailure(failed));
        } else if (result == null) {
            failureListeners.add(listener);
        }
        return this;
    }

    public synchronized UploadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        TaskSnapshot done = result;
        if (done != null) {
            mainHandler.post(() -> listener.onSuccess(done));
        } else if (failure == null) {
            successListeners.add(listener);
        }
        return this;
    }
}
