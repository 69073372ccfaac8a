/*
 * Starts telephony requests for several calling flows. Each builds its inputs, usually logs them,
 * and enqueues the matching ICallAPI call on one shared callback. The callback is raw, so a single
 * instance receives the differently typed responses of every method. None of these methods waits
 * for or checks a result.
 */
package dataRepository.backend.callAPI;

import dataRepository.backend.callAPI.models.AckoCallInputs;
import dataRepository.backend.callAPI.models.DelhiDoorStepInputs;

import retrofit2.Callback;

import app.json.AppConstants;

import analytics.AnalyticsLogger;

public class CallAPI {

    private final ICallAPI mICallAPI;
    private final Callback mCallback;


    private static final String TAG = "CallAPI";

    public CallAPI(ICallAPI iCallAPI, Callback callback) {
        mICallAPI = iCallAPI;
        mCallback = callback;
    }

    public void callClaimHandlerForAcko(String apiUrl, String feNumber) {
        AnalyticsLogger.logVerboseWithTag(TAG,"callClaimHandlerForAcko : apiUrl : " + apiUrl + " : fe_number : " + feNumber);
        mICallAPI.callClaimHandlerForAcko(apiUrl,feNumber).enqueue(mCallback);
    }

    public void callDelhiDoorStep(String mobile, String did, String campaignId) {

        // Prefixes a zero to the did, so "1234" is sent as "01234"; a null did becomes "0null"
        // through string concatenation.
        DelhiDoorStepInputs delhiDoorStepInputs = new DelhiDoorStepInputs(mobile,"0" + did,campaignId);
        AnalyticsLogger.logVerboseWithTag(TAG,"callDelhiDoorStep inputs : " + AppConstants.gson.toJson(delhiDoorStepInputs));
        mICallAPI.callDelhiDoorStep(delhiDoorStepInputs).enqueue(mCallback);
    }

    public void callForAcko(String custNumber, String feNumber) {

        AckoCallInputs ackoCallInputs = new AckoCallInputs(custNumber,feNumber);
        AnalyticsLogger.logVerboseWithTag(TAG,"callForAcko : Inputs : " + AppConstants.gson.toJson(ackoCallInputs));
        // Only the customer and FE numbers come from the caller; the other four query values are
        // read back from the AckoCallInputs object built above.
        mICallAPI.callForAcko(ackoCallInputs.getApiKey(),ackoCallInputs.getUserName(),ackoCallInputs.getCustNumber(),
                ackoCallInputs.getPhoneName(),ackoCallInputs.getDid(),ackoCallInputs.getUui()).enqueue(mCallback);
    }

    public void callToWellness(String customerNo, String fe_number) {

        // The current time in milliseconds is sent as the interaction id, so each call gets a new
        // id unless two fall in the same millisecond; unlike the other methods, nothing is logged
        // here.
        String epochTimeStamp = String.valueOf(System.currentTimeMillis());
        mICallAPI.callToWellness(customerNo,fe_number,"YOUR_SEC_KEY",epochTimeStamp,"327842").enqueue(mCallback);
    }

    public void connectTwoNumbers(String jobId) {
        AnalyticsLogger.logVerboseWithTag(TAG, "connectTwoNumbers : input : jobId :" + jobId);
        mICallAPI.connectTwoNumbers(jobId).enqueue(mCallback);
    }
}
