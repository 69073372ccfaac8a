/*
 * Wraps the two IAuthAPI calls so each is queued asynchronously and reports to the one callback
 * given at construction, which each call casts to the callback type its endpoint declares.
 */
package dataRepository.backend.authAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.coreAPI.models.ClientUserDataOutput;
import dataRepository.backend.coreAPI.models.UserLoginInputs;

import retrofit2.Callback;

import analytics.AnalyticsLogger;

public class AuthAPI {
    private static final String TAG = "AuthAPI";
    private final Callback<BackendAPIResponse> mCallback;
    private final IAuthAPI mIAuthAPI;

    public AuthAPI(IAuthAPI api, Callback callback) {
        this.mIAuthAPI = api;
        this.mCallback = callback;
    }

    public void discoveryClient(String orgId) {
        // Casting through the raw Callback type lets the stored callback stand in for the typed
        // one; generics are erased, so the same object receives the response.
        this.mIAuthAPI.discoveryClient(orgId).enqueue((Callback<BackendAPIResponse<ClientDetails>>) (Callback) this.mCallback);
    }

    public void doUserLoginFromApp(UserLoginInputs userLoginInputs) {
        // A verbose log entry, without the login inputs, is written before the
        // request is queued.
        AnalyticsLogger.logVerboseWithTag(TAG, "doUserLoginFromApp");
        this.mIAuthAPI.doUserLoginFromApp(userLoginInputs).enqueue((Callback<BackendAPIResponse<ClientUserDataOutput>>) (Callback) this.mCallback);
    }
}
