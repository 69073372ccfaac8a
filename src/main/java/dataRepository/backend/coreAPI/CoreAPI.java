/*
 * Sends core backend requests for login, entity status updates and client app version lookup
 * through a Retrofit interface. Each asynchronous method logs a verbose line, builds a fresh Call
 * and enqueues it with the one callback given at construction. The three login calls log only the
 * method name, while the other two add the input serialized with Gson. The version lookup also has
 * a blocking form that returns the response directly instead of using the callback.
 */
package dataRepository.backend.coreAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.assetAPI.models.AssetLoginInputs;
import dataRepository.backend.coreAPI.models.ClientAppVersionInput;
import dataRepository.backend.coreAPI.models.UserLoginInputs;
import dataRepository.backend.jobsAPI.models.UpdateEntityStatusInputs;

import java.io.IOException;

import retrofit2.Callback;
import retrofit2.Response;

import app.json.AppConstants;

import analytics.AnalyticsLogger;

public final class CoreAPI {

    private static final String TAG = "CoreAPI";
    private final ICoreAPI mICoreAPI;
    /**
     * Raw Callback type shared by all five queued calls, so this single callback receives both the
     * plain and the typed BackendAPIResponse results and must tell them apart itself.
     */
    private final Callback mCallback;

    public CoreAPI(ICoreAPI iCoreAPI, Callback callback) {
        mICoreAPI = iCoreAPI;
        mCallback = callback;
    }

    /**
     * appUserLogin and loginWithIEMI take the same input type but post to different endpoints, so
     * the method chosen decides which server-side login runs.
     */
    public void appUserLogin(AssetLoginInputs assetLoginInputs) {
        AnalyticsLogger.logVerboseWithTag(TAG,"appUserLogin");
        mICoreAPI.appUserLogin(assetLoginInputs).enqueue(mCallback);
    }

    public void doUserLogin(UserLoginInputs userLoginInputs) {
        AnalyticsLogger.logVerboseWithTag(TAG,"doUserLogin");
        mICoreAPI.doUserLogin(userLoginInputs).enqueue(mCallback);
    }

    public void loginWithIEMI(AssetLoginInputs assetLoginInputs) {
        AnalyticsLogger.logVerboseWithTag(TAG,"loginWithIEMI");
        mICoreAPI.loginWithIEMI(assetLoginInputs).enqueue(mCallback);
    }

    /**
     * The whole status input is written to the verbose log as JSON before the request is queued.
     */
    public void updateEntityStatusOnBackend(UpdateEntityStatusInputs entityStatusInput) {
        AnalyticsLogger.logVerboseWithTag(TAG,"updateEntityStatusOnBackend : " + AppConstants.gson.toJson(entityStatusInput));
        mICoreAPI.updateEntityStatusOnBackend(entityStatusInput).enqueue(mCallback);
    }

    public void getClientAppVersionByChannelTypeAppName(ClientAppVersionInput appVersionInput) {
        AnalyticsLogger.logVerboseWithTag(TAG,"getClientAppVersionByChannelTypeAppName : " + AppConstants.gson.toJson(appVersionInput));
        mICoreAPI.getClientAppVersionByChannelTypeAppName(appVersionInput).enqueue(mCallback);
    }

    /**
     * Runs on the calling thread and blocks until the server answers, using a new Call so it does
     * not interfere with any enqueued one. Network or I/O failures surface as IOException. An HTTP
     * error still returns a Response whose body is null, so callers should check isSuccessful
     * before reading it.
     */
    public Response<BackendAPIResponse> executeGetClientAppVersionByChannelTypeAppName(ClientAppVersionInput appVersionInput) throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG,"executeGetClientAppVersionByChannelTypeAppName : " + AppConstants.gson.toJson(appVersionInput));
        return mICoreAPI.getClientAppVersionByChannelTypeAppName(appVersionInput).execute();
    }
}
