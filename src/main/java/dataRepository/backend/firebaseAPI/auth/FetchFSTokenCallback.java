/*
 * Receives the outcome of a token fetch: the new token or a failure message.
 */
package dataRepository.backend.firebaseAPI.auth;

public interface FetchFSTokenCallback {
    void onSuccess(String fsToken);

    void onFailure(String message);
}
