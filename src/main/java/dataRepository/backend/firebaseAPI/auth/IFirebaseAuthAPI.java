/*
 * Defines the Firebase Authentication contract and the static logic shared behind it; each helper
 * receives an instance as its first argument and uses only its interface methods. authenticate
 * first reuses any signed-in user, then tries the custom token stored in encrypted preferences. If
 * that fails, it asks the backend for a fresh token through fetchFSTokenFromBackend, stores the
 * token and signs in again. The listener receives a success or failure BackendAPIResponse.
 * fetchFSToken makes that backend call on an executor thread, using asset details from shared
 * preferences, and isUserAuthenticated and signOutUser tolerate a null FirebaseAuth.
 */
package dataRepository.backend.firebaseAPI.auth;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.internal.LinkedTreeMap;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.ResponseStatus;
import dataRepository.preferences.ISharedPref;

import java.io.IOException;

import retrofit2.Response;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;
import app.helpers.ExecutorProvider;

import analytics.AnalyticsLogger;

public interface IFirebaseAuthAPI {

    /**
     * Built by a private interface method, which yields the simple name IFirebaseAuthAPI.
     */
    String TAG = createTag();

    private static String createTag() {
        return IFirebaseAuthAPI.class.getSimpleName();
    }

    FirebaseAuth getFirebaseAuth();

    boolean isFirebaseAuthenticated();

    void authenticateByCustomToken(IFirebaseAuthAPIListener listener);

    void fetchFSTokenFromBackend(FetchFSTokenCallback callback);

    void signOut();

    static void authenticate(IFirebaseAuthAPI api, IFirebaseAuthAPIListener listener) {

        String token = BaseApplication.getBaseApplication().getDataRepository().getEncryptedSharedPref().getFirebaseToken();
        // Logs only whether a token exists, never the token text.
        AnalyticsLogger.logVerboseWithTag(TAG, "authenticateByCustomToken() token available: " + (token != null));

        if (api.getFirebaseAuth() != null) {
            FirebaseUser user = api.getFirebaseAuth().getCurrentUser();
            // A user already signed in ends the call at once with success, and no sign-in is
            // attempted.
            if (user != null) {
                BackendAPIResponse response = new BackendAPIResponse<>(ResponseStatus.success, "Already Authenticated user available!", user);
                if (listener != null) {
                    listener.onComplete(response);
                }
                return;
            }
        }

        AnalyticsLogger.logVerboseWithTag(TAG, "authenticateByCustomToken() Trying to authenticate the token");

        if (api.getFirebaseAuth() != null) {
            // A null or empty stored token becomes an already-failed Task, so it takes the same
            // backend-refresh path as a token that Firebase rejects.
            Task signInTask = (token == null || token.isEmpty())
                    ? Tasks.forException(new IllegalArgumentException("No stored token"))
                    : api.getFirebaseAuth().signInWithCustomToken(token);
            signInTask.addOnCompleteListener(new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {
                    if (task.isSuccessful()) {
                        FirebaseUser user = api.getFirebaseAuth().getCurrentUser();
                        BackendAPIResponse response = new BackendAPIResponse(ResponseStatus.success, "Token Authentication Successful!", user);
                        if (listener != null) {
                            listener.onComplete(response);
                        }
                    } else {
                        // Second chance: a fresh token is requested from the backend only after
                        // the first sign-in has failed.
                        api.fetchFSTokenFromBackend(new FetchFSTokenCallback() {
                            @Override
                            public void onSuccess(String fsToken) {
                                // The new token is saved before signing in, so the next call to
                                // authenticate starts from it even if this sign-in fails.
                                BaseApplication.getBaseApplication().getDataRepository().getEncryptedSharedPref().setFirebaseToken(fsToken);
                                api.getFirebaseAuth().signInWithCustomToken(fsToken).addOnCompleteListener(new OnCompleteListener() {
                                    @Override
                                    public void onComplete(Task task) {
                                        if (task.isSuccessful()) {
                                            FirebaseUser user = api.getFirebaseAuth().getCurrentUser();
                                            BackendAPIResponse response = new BackendAPIResponse(ResponseStatus.success, "Token Authentication Successful!", user);
                                            if (listener != null) {
                                                listener.onComplete(response);
                                            }
                                        } else {
                                            AnalyticsLogger.logVerboseWithTag(TAG, "authenticateByCustomToken() Token Authentication Failed! Exception: " + task.getException());
                                            BackendAPIResponse response = new BackendAPIResponse(ResponseStatus.failure, "Token Authentication Failed!");
                                            if (listener != null) {
                                                listener.onComplete(response);
                                            }
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFailure(String message) {
                                // Logs the exception of the first sign-in task, since the backend
                                // failure supplies only a message.
                                AnalyticsLogger.logVerboseWithTag(TAG, "authenticateByCustomToken() Token Authentication Failed! Exception: " + task.getException());
                                BackendAPIResponse response = new BackendAPIResponse(ResponseStatus.failure, "Token Authentication Failed!");
                                if (listener != null) {
                                    listener.onComplete(response);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    static void fetchFSToken(IFirebaseAuthAPI api, FetchFSTokenCallback callback) {
        // The Retrofit call below runs synchronously and throws IOException, so it runs on a
        // worker thread. The callback is therefore invoked on that worker thread, not on the
        // caller's thread.
        new ExecutorProvider().getExecutor().execute(() -> {
            try {
                ISharedPref sharedPref = BaseApplication.getBaseApplication().getDataRepository().getSharedPref();

                if (AndroidHelpers.isNotNull(sharedPref.getAssetInfo())) {
                    // The three headers come from the stored asset info (client id, unique id and
                    // asset id), and the endpoint comes from the stored endpoint URL.
                    Response response = BaseApplication.getBaseApplication().
                            getDataRepository().getBackendAPI().setHeader("CLIENT_ID", sharedPref.getAssetInfo().getClientId().toString())
                            .setHeader("USER_ID", sharedPref.getAssetInfo().getUniqueId())
                            .setHeader("ASSET_ID", sharedPref.getAssetInfo().getAssetId().toString())
                            .getAuthApiv2(sharedPref.getEndpointUrl()).executeFetchFSToken();
                    if (response.isSuccessful()) {
                        // Gson leaves the untyped data field as a LinkedTreeMap, so the token is
                        // read by the key fsCustomToken.
                        LinkedTreeMap tokenData = (LinkedTreeMap) ((BackendAPIResponse) response.body()).getData();
                        callback.onSuccess(String.valueOf(tokenData.get("fsCustomToken")));
                    } else {
                        callback.onFailure("Failed to fetch new FSToken from the backend!!!");
                    }
                }
            } catch (IOException e) {
                // A network or I/O error during the fetch is reported through onFailure with its
                // own message.
                callback.onFailure("Fetch FSToken: Firebase Auth Failed!");
            }

        });
    }

    static boolean isUserAuthenticated(IFirebaseAuthAPI api) {
        AnalyticsLogger.logVerboseWithTag(TAG, "isFirebaseAuthenticated()");
        // True only when a FirebaseAuth exists and it has a current user. The log line is written
        // on every call.
        return api.getFirebaseAuth() != null && api.getFirebaseAuth().getCurrentUser() != null;
    }

    static void signOutUser(IFirebaseAuthAPI api) {
        AnalyticsLogger.logVerboseWithTag(TAG, "signOut() ");
        // With no FirebaseAuth this does nothing.
        if (api.getFirebaseAuth() != null) {
            api.getFirebaseAuth().signOut();
        }
    }

}
