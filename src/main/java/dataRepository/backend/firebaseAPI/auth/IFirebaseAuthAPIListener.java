/*
 * Receives the response that ends an authentication attempt, whether success or failure.
 */
package dataRepository.backend.firebaseAPI.auth;

import dataRepository.backend.BackendAPIResponse;

public interface IFirebaseAuthAPIListener {

    void onComplete(BackendAPIResponse response);

}
