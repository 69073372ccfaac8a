/*
 * Wraps the Retrofit role hierarchy interface so callers can request descendant roles for a set of
 * access ids. Each call logs its input as JSON, then enqueues the request and hands the result to
 * the callback given at construction.
 */
package dataRepository.backend.clientRoleHierarchyAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.clientRoleHierarchyAPI.models.ClientAccessHierarchyMapInput;

import retrofit2.Callback;

import app.json.AppConstants;

import analytics.AnalyticsLogger;

public class ClientRoleHierarchyAPI {

    private static final String TAG = "ClientRoleHierarchyAPI";
    private IClientRoleHierarchyAPI mClientRoleHierarchyApi;
    /**
     * One callback serves every request made through this instance, so it receives each response
     * in whatever order the network completes them.
     */
    private Callback<BackendAPIResponse> mCallback;

    public ClientRoleHierarchyAPI(IClientRoleHierarchyAPI clientRoleHierarchyApi, Callback<BackendAPIResponse> callback) {
        mClientRoleHierarchyApi = clientRoleHierarchyApi;
        mCallback = callback;
    }

    /**
     * Returns at once, and the response or failure arrives later through mCallback. The JSON
     * serialization for the log runs on the caller's thread before the request is queued.
     */
    public void getDescendentRolesByAccessIds(ClientAccessHierarchyMapInput accessHierarchyMapInput) {
        AnalyticsLogger.logVerboseWithTag(TAG,"getDescendentRolesByAccessIds : input : " +
                AppConstants.gson.toJson(accessHierarchyMapInput));
        mClientRoleHierarchyApi.getDescendentRolesByAccessIds(accessHierarchyMapInput).enqueue(mCallback);
    }
}
