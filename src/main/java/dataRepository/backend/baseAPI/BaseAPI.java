/*
 * Thin wrapper over the Retrofit interface IBaseAPI, where each method logs its input as JSON
 * through AnalyticsLogger, gets a Call from the interface and then runs it. The three
 * transient-user OTP methods enqueue their call asynchronously and report to the one callback
 * given at construction. That single listener therefore receives the results of all three, and its
 * type does not show which request finished. The two validation methods instead execute their call
 * synchronously, which blocks the calling thread, and return the raw Response.
 */
package dataRepository.backend.baseAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.baseAPI.models.CMSValidateCasetteInputs;
import dataRepository.backend.baseAPI.models.CasetteDetails;
import dataRepository.backend.baseAPI.models.GenerateTransientUserOTPInput;
import dataRepository.backend.baseAPI.models.VerifyTransientUserOTPInput;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.json.AppConstants;

import analytics.AnalyticsLogger;

public class BaseAPI {

    private static final String TAG = "BaseAPI";
    private final IBaseAPI mIBaseAPI;
    /**
     * Raw-typed so the same object can be passed to calls with different response payloads; see
     * the cast at each enqueue.
     */
    private final Callback<BackendAPIResponse>  mCallback;

    public BaseAPI(IBaseAPI mIBaseAPI, Callback callback) {
        this.mIBaseAPI = mIBaseAPI;
        this.mCallback = callback;
    }

    public void generateOTPForTransientUser(GenerateTransientUserOTPInput generateTransientUserOTP) {
        AnalyticsLogger.logVerboseWithTag(TAG ,"generateOTPForTransientUser Inputs " + AppConstants.gson.toJson(generateTransientUserOTP));
        Call<BackendAPIResponse<String>> call = mIBaseAPI.generateOTPForTransientUser(generateTransientUserOTP);
        // Casting through the raw Callback is the only way to turn Callback<BackendAPIResponse>
        // into Callback<BackendAPIResponse<String>>. The cast is unchecked, and nothing verifies
        // the payload type at runtime.
        call.enqueue((Callback<BackendAPIResponse<String>>) (Callback) mCallback);
    }

    public void resendOTPForTransientUser(GenerateTransientUserOTPInput generateTransientUserOTP) {
        AnalyticsLogger.logVerboseWithTag(TAG ,"resendOTPForTransientUser Inputs " + AppConstants.gson.toJson(generateTransientUserOTP));
        Call<BackendAPIResponse<String>> call = mIBaseAPI.resendOTPForTransientUser(generateTransientUserOTP);
        call.enqueue((Callback<BackendAPIResponse<String>>) (Callback) mCallback);
    }

    //Validate endPoints
    public Response<BackendAPIResponse<CasetteDetails>> validateCassette(CMSValidateCasetteInputs payload) throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG ,"CMSValidateCasetteInputs : inputs : " + AppConstants.gson.toJson(payload));
        Call<BackendAPIResponse<CasetteDetails>> call = mIBaseAPI.validateCassette(payload);
        // execute() throws IOException on network failure. HTTP error statuses do not throw; they
        // come back as a Response whose body is null.
        return call.execute();
    }

    public Response<BackendAPIResponse<CasetteDetails>> validateJobRequirement(CMSValidateCasetteInputs payload) throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG ,"CMSValidateCasetteInputs : inputs : " + AppConstants.gson.toJson(payload));
        Call<BackendAPIResponse<CasetteDetails>> call = mIBaseAPI.validateJobRequirement(payload);
        return call.execute();
    }

    public void verifyOTPForTransientUser(VerifyTransientUserOTPInput verifyTransientUserOTPInput) {
        AnalyticsLogger.logVerboseWithTag(TAG ,"verifyOTPForTransientUser Inputs " + AppConstants.gson.toJson(verifyTransientUserOTPInput));
        Call<BackendAPIResponse<String>> call = mIBaseAPI.verifyOTPForTransientUser(verifyTransientUserOTPInput);
        call.enqueue((Callback<BackendAPIResponse<String>>) (Callback) mCallback);
    }
}
