/*
 * Requests a client's branding by id. The id is logged, and the call is enqueued on the callback
 * given at construction, which is the only place the result arrives.
 */
package dataRepository.backend.clientAPI;

import dataRepository.backend.BackendAPIResponse;

import retrofit2.Callback;

import analytics.AnalyticsLogger;

public final class ClientAPI {

    private final IClientAPI mIClientAPI;
    private final Callback<BackendAPIResponse> mCallback;

    private static final String TAG = "ClientAPI";

    public ClientAPI(IClientAPI iClientAPI, Callback callback) {
        mIClientAPI = iClientAPI;
        mCallback = callback;
    }

    /**
     * A null id still enqueues the request, because Retrofit leaves out a query parameter whose
     * value is null.
     */
    public void getClientBranding(Long clinetId) {
        AnalyticsLogger.logVerboseWithTag(TAG, "getClientBranding : inputs : clinetId : " + clinetId);
        mIClientAPI.getClientBranding(clinetId).enqueue(mCallback);
    }
}
