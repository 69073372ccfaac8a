/*
 * Wraps the wellness cash and outstanding-amount endpoints so that each call logs its input and
 * then starts an asynchronous request. Every method only enqueues the request. Results, including
 * failures, arrive later through the single callback given at construction.
 */
package dataRepository.backend.cSquareAPI;

import dataRepository.backend.cSquareAPI.models.CSquareInputs;

import retrofit2.Callback;

import app.json.AppConstants;

import analytics.AnalyticsLogger;

public class CSquareAPI {

    private final ICSquareAPI mICSquareAPI;
    /**
     * Raw callback shared by all three calls, so it has to handle both the untyped and the typed
     * outstanding-amount responses.
     */
    private final Callback mCallback;

    private static final String TAG = "CSquareAPI";

    public CSquareAPI(ICSquareAPI iCSquareAPI, Callback callback) {
        mICSquareAPI = iCSquareAPI;
        mCallback = callback;
    }

    public void getCashInHand(Long assetId) {
        AnalyticsLogger.logVerboseWithTag(TAG, "getCashInHand assetId : " + assetId);
        mICSquareAPI.getCashInHand(assetId).enqueue(mCallback);
    }

    /**
     * Sends idx and transId as separate query values; a null input throws on the getter before any
     * request is made.
     */
    public void getoutstanding(CSquareInputs cSquareInputs) {
        AnalyticsLogger.logVerboseWithTag(TAG, "getOutStanding : " + AppConstants.gson.toJson(cSquareInputs));
        mICSquareAPI.getOutStandingAmount(cSquareInputs.getIdx(),cSquareInputs.getTransId()).enqueue(mCallback);
    }

    public void getoutstanding(String jobCode) {
        AnalyticsLogger.logVerboseWithTag(TAG, "getOutStanding : " + AppConstants.gson.toJson(jobCode));
        mICSquareAPI.getOutStandingAmount(jobCode).enqueue(mCallback);
    }



}
