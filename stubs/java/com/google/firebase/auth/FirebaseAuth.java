// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth, not served): local custom-token sign-in state.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        FirebaseAuth auth = INSTANCES.get(app.getName());
        if (auth == null) {
            auth = new FirebaseAuth();
            INSTANCES.put(app.getName(), auth);
        }
        return auth;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The listener is told once now and then on every sign-in and sign-out. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        mainHandler.post(() -> listener.onAuthStateChanged(this));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Signs in with a custom token (a JWT): the user is the token's "uid" claim. A token that is
     * missing, malformed or past its "exp" time fails the task.
     */
    public Task<AuthResult> signInWithCustomToken(String token) {
        final String uid;
        try {
            uid = uidFromToken(token);
        } catch (Exception e) {
            return Tasks.forException(new FirebaseException("The custom token format is incorrect: " + e.getMessage()));
        }
        final FirebaseUser user = new FirebaseUser(uid);
        currentUser = user;
        notifyListeners();
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
        notifyListeners();
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) {
            mainHandler.post(() -> listener.onAuthStateChanged(this));
        }
    }

    private static String uidFromToken(String token) throws Exception {
        if (token == null) {
            throw new IllegalArgumentException("token is null");
        }
        String[] parts = token.split("\\.");
        if (parts.length != 3) {
            throw new IllegalArgumentException("token is not a JWT");
        }
        byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        JSONObject claims = new JSONObject(new String(payload, StandardCharsets.UTF_8));
        long exp = claims.optLong("exp", 0L);
        if (exp != 0L && exp * 1000L < System.currentTimeMillis()) {
            throw new IllegalArgumentException("token has expired");
        }
        String uid = claims.optString("uid", "");
        if (uid.isEmpty()) {
            throw new IllegalArgumentException("token has no uid");
        }
        return uid;
    }
}
