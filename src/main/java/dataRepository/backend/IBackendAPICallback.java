package dataRepository.backend;

import retrofit2.Call;

/**
 * Receives the result of a BackendAPI request together with its call and the request code given
 * to setBackendAPICallback.
 */
public interface IBackendAPICallback<T> {

    void onBackendAPICallback(T response, Call<?> call, int responseCode);
}
