/*
 * Wraps ISigmaAPI so callers can send each service request asynchronously. A method logs its
 * inputs through AnalyticsLogger, builds or passes on the request, and enqueues the Call. Every
 * response, whatever its type, goes to the one Callback given at construction, so that callback
 * must tell the results apart itself. Each method returns before its response arrives.
 */
package dataRepository.backend.sigmaAPI;

import dataRepository.backend.sigmaAPI.models.addFCMTocken.FCMTockenInput;
import dataRepository.backend.sigmaAPI.models.approveRide.ApproveRideInput;
import dataRepository.backend.sigmaAPI.models.completeRide.CompleteRideInput;
import dataRepository.backend.sigmaAPI.models.createRides.CreateRideInputs;

import okhttp3.MultipartBody;

import retrofit2.Callback;

import app.json.AppConstants;

import analytics.AnalyticsLogger;

public class SigmaAPI {

    private static final String TAG = "SigmaAPI";
    private final ISigmaAPI mSigmaAPI;
    /**
     * Raw Callback shared by all requests: LoginResponse, GetAllRideAPIResponse and the other
     * response bodies all arrive here alike.
     */
    private final Callback mCallback;

    public SigmaAPI(final ISigmaAPI sigmaAPI, final Callback callback) {
        mSigmaAPI = sigmaAPI;
        mCallback = callback;
    }

    /**
     * Only the ID is logged; the password goes into the form body alone.
     */
    public void loginPro(String galaxyId, String password) {
        AnalyticsLogger.logVerboseWithTag(TAG, "loginPro :" + " " +
                " Inputs : GalaxyID : " + galaxyId);

        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("Galaxyid", galaxyId)
                .addFormDataPart("Password", password)
                .build();
        mSigmaAPI.loginPro(body).enqueue(mCallback);
    }


    public void getAllRide(String empCode, String role, String type) {
        // The parts are joined with no separators, so empCode "E1", role "M" and type "T" log as
        // "empCode : E1Role :MType :T".
        AnalyticsLogger.logVerboseWithTag(TAG, "getAllRide :" + " " +
                " empCode : " + empCode + "Role :" + role + "Type :" + type);
        mSigmaAPI.getAllRide(empCode, role, type).enqueue(mCallback);
    }

    public void getAllEmployee() {
        AnalyticsLogger.logVerboseWithTag(TAG,"All Employee List:");
        mSigmaAPI.getAllEmployee().enqueue(mCallback);
    }

    public void getEmployeeRole(String empCode) {
        AnalyticsLogger.logVerboseWithTag(TAG, "getEmployeeRole :" + " " +
                " empCode : " + empCode);
        mSigmaAPI.getEmployeeRole(empCode).enqueue(mCallback);
    }

    public void createRide(CreateRideInputs inputs) {
        // The whole inputs object is serialized with AppConstants.gson for the log line before the
        // request is enqueued.
        AnalyticsLogger.logVerboseWithTag(TAG,"createRide : " + "inputs : " + AppConstants.gson.toJson(inputs));
        mSigmaAPI.createRide(inputs).enqueue(mCallback);
    }

    public void approveRide(ApproveRideInput input) {
        AnalyticsLogger.logVerboseWithTag(TAG,"approveRide : " + AppConstants.gson.toJson(input));
        mSigmaAPI.approveRide(input).enqueue(mCallback);
    }
    public void addFCMToken(FCMTockenInput input) {
        // The log reads the fields of input, so a null input throws NullPointerException before
        // any request is made.
        AnalyticsLogger.logVerboseWithTag(TAG,"addFCMToken :" + " " +
                " empCode : " + input.getEmpCode() + "FCMToken :" + input.getToken());
        mSigmaAPI.addFCMToken(input).enqueue(mCallback);
    }

    public void rideCompleted(CompleteRideInput input) {
        AnalyticsLogger.logVerboseWithTag(TAG,"rideCompleted : "  + AppConstants.gson.toJson(input));
        mSigmaAPI.rideCompleted(input).enqueue(mCallback);
    }
}
