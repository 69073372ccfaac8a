/*
 * Wraps the Retrofit interface IAssetAPI for asset login, check-in and check-out, trips,
 * locations, distances and app info. Each method first logs its inputs, usually as JSON. It then
 * either enqueues the call on the one callback shared by every async method, or runs it with
 * execute and returns the Response, letting IOException through. That shared callback is cast to
 * whatever typed callback each call needs, so it must cope with every response body type these
 * methods produce. The client details read from shared preferences at construction decide whether
 * the basic-info methods use the legacy or the newer endpoints.
 */
package dataRepository.backend.assetAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.assetAPI.models.AppInfoInputs;
import dataRepository.backend.assetAPI.models.AssetCheckinInputs;
import dataRepository.backend.assetAPI.models.AssetCheckinInputsV2;
import dataRepository.backend.assetAPI.models.AssetCheckoutInputs;
import dataRepository.backend.assetAPI.models.AssetDistance;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.assetAPI.models.AssetLocationInfo;
import dataRepository.backend.assetAPI.models.AssetLocationInputs;
import dataRepository.backend.assetAPI.models.AssetLoginCheck;
import dataRepository.backend.assetAPI.models.AssetLoginCheckinInputs;
import dataRepository.backend.assetAPI.models.AssetLoginInputs;
import dataRepository.backend.assetAPI.models.AssetStatusUpdateInputs;
import dataRepository.backend.assetAPI.models.AssetTravelSaveInput;
import dataRepository.backend.assetAPI.models.TripCancelInputs;
import dataRepository.backend.assetAPI.models.TripDetails;
import dataRepository.backend.assetAPI.models.TripStartInputs;
import dataRepository.backend.assetAPI.models.TripStopInputs;
import dataRepository.backend.assetAPI.models.assetDetailsList.AssetDetailsList;
import dataRepository.backend.assetAPI.models.assetDetailsList.AssetDetailsRequestInput;
import dataRepository.backend.authAPI.ClientDetails;
import dataRepository.backend.baseAPI.models.GenerateTransientUserOTPInput;
import dataRepository.backend.coreAPI.models.ClientUserDataOutput;
import dataRepository.preferences.ISharedPref;

import java.io.IOException;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

import app.json.AppConstants;

import app.helpers.AndroidHelpers;

import analytics.AnalyticsLogger;

public final class AssetAPI {

    /**
     * Retrofit service that builds every Call issued by this class.
     */
    private final IAssetAPI mIAssetAPI;
    /**
     * One callback receives the result of every enqueued request, whatever the endpoint.
     */
    private final Callback<BackendAPIResponse> mCallback;

    private static final String TAG = "AssetAPI";
    private ISharedPref mSharedPref;
    ClientDetails clientDetails;

    /**
     * True when no client details were stored or when they mark the legacy API as supported. It
     * reads the snapshot taken in the constructor, so a later change in preferences is not seen by
     * this instance.
     */
    private boolean isLegacyAPISupported() {
        return (AndroidHelpers.isNull(clientDetails) || clientDetails.getLegacyAPISupported());
    }
    /**
     * Reads client details from sharedPref right away, so sharedPref must be non-null and should
     * already hold the details wanted for endpoint choice.
     */
    public AssetAPI(IAssetAPI mIAssetAPI, Callback callback, ISharedPref sharedPref) {
        this.mIAssetAPI = mIAssetAPI;
        this.mCallback = callback;
        this.mSharedPref = sharedPref;
        this.clientDetails = mSharedPref.getClientDetails();
    }

    public void addAssetLocation(AssetLocationInputs inputs) {
        AnalyticsLogger.logVerboseWithTag(TAG, "addAssetLocation : inputs : " + AppConstants.JsonUtils.toJson(inputs));
        // The double cast through raw Callback is what lets the shared
        // Callback<BackendAPIResponse> compile as a callback for a more specific body type.
        // Because of erasure nothing checks the type at runtime.
        mIAssetAPI.addAssetLocation(inputs).enqueue((Callback<BackendAPIResponse<AssetLocationInfo>>) (Callback) mCallback);
    }

    public void assetTravelSave(AssetTravelSaveInput inputs) {
        AnalyticsLogger.logVerboseWithTag(TAG, "assetTravelSave : inputs : " + AppConstants.JsonUtils.toJson(inputs));
        mIAssetAPI.assetTravelSave(inputs).enqueue(mCallback);
    }

    /**
     * Picks the endpoint pair baiscInfo and basic-info/v1. For example, with no stored client
     * details isLegacyAPISupported is true and the deprecated baiscInfo endpoint is used.
     */
    public void baiscInfo(AppInfoInputs inputs) {
        AnalyticsLogger.logVerboseWithTag(TAG, "BaiscInfo Info Inputs " + AppConstants.JsonUtils.toJson(inputs));

        if(isLegacyAPISupported()) {
            mIAssetAPI.baiscInfo(inputs).enqueue(mCallback);
            // Returning here keeps exactly one request enqueued per call.
            return;
        }
        mIAssetAPI.baiscInfoV2(inputs).enqueue(mCallback);
    }

    /**
     * Always uses the basicInfo endpoint, with no legacy check, unlike executeBasicInfo.
     */
    public void basicInfo(AppInfoInputs inputs) {
        AnalyticsLogger.logVerboseWithTag(TAG, "Basic Info Inputs " + AppConstants.JsonUtils.toJson(inputs));

        mIAssetAPI.basicInfo(inputs).enqueue(mCallback);
    }


    public void cancelTrip(TripCancelInputs inputs) {
        AnalyticsLogger.logVerboseWithTag(TAG, "cancelTrip : inputs : " + AppConstants.JsonUtils.toJson(inputs));
        mIAssetAPI.cancelTrip(inputs).enqueue((Callback<BackendAPIResponse<TripDetails>>) (Callback) mCallback);

    }

    /**
     * Async check-in always goes to the checkinV3 endpoint.
     */
    public void checkinAsset(AssetCheckinInputs inputs) {
        AnalyticsLogger.logVerboseWithTag(TAG, "checkinAsset : inputs : " + AppConstants.JsonUtils.toJson(inputs));
        mIAssetAPI.checkinAssetV3(inputs).enqueue(mCallback);
    }

    public void checkoutAsset(AssetCheckoutInputs inputs){
        AnalyticsLogger.logVerboseWithTag(TAG, "checkoutAsset inputs " + AppConstants.JsonUtils.toJson(inputs));
        mIAssetAPI.checkoutAssetV3(inputs).enqueue(mCallback);
    }

    /**
     * Same endpoint as addAssetLocation but blocking, and it returns an untyped Response.
     */
    public Response executeAddAssetLocation(AssetLocationInputs inputs) throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG, "executeAddAssetLocation : inputs : " + AppConstants.JsonUtils.toJson(inputs));
        return mIAssetAPI.addAssetLocation(inputs).execute();
    }

    public Response<BackendAPIResponse> executeAssetLogout(AssetCheckoutInputs inputs) throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG, "executeAssetLogout : inputs : " + AppConstants.JsonUtils.toJson(inputs));
        return mIAssetAPI.assetLogout(inputs).execute();
    }

    /**
     * Chooses between basicInfo when legacy applies and basic-info/v2 otherwise. That is a
     * different pair from the one baiscInfo chooses.
     */
    public Response<BackendAPIResponse> executeBasicInfo(AppInfoInputs inputs) throws IOException{
        AnalyticsLogger.logVerboseWithTag(TAG, "Basic Info Inputs " + AppConstants.JsonUtils.toJson(inputs));
        if(isLegacyAPISupported()) {
            return mIAssetAPI.basicInfo(inputs).execute();
        }
        return mIAssetAPI.basicInfoV2(inputs).execute();
    }

    public Response<BackendAPIResponse> executeCheckinAssetV3(AssetCheckinInputs inputs) throws IOException{
        AnalyticsLogger.logVerboseWithTag(TAG, "executeCheckinAsset : inputs : " + AppConstants.JsonUtils.toJson(inputs));
        return mIAssetAPI.checkinAssetV3(inputs).execute();
    }

    /**
     * Sends AssetCheckinInputsV2 to the checkinV4 endpoint; the log text reads
     * executeCheckinAssetV2.
     */
    public Response<BackendAPIResponse> executeCheckinAssetV4(AssetCheckinInputsV2 inputs) throws IOException{
        AnalyticsLogger.logVerboseWithTag(TAG, "executeCheckinAssetV2 : inputs : " + AppConstants.JsonUtils.toJson(inputs));
        return mIAssetAPI.checkinAssetV4(inputs).execute();
    }

    public Response<BackendAPIResponse> executeCheckoutAsset(AssetCheckoutInputs inputs) throws IOException{
        AnalyticsLogger.logVerboseWithTag(TAG, "executeCheckoutAsset : inputs : " + AppConstants.JsonUtils.toJson(inputs));
        return mIAssetAPI.checkoutAssetV3(inputs).execute();
    }

    public void getAssetDetailsList(AssetDetailsRequestInput inputs){
        AnalyticsLogger.logVerboseWithTag(TAG, "getAssetDetailsList : inputs : " + AppConstants.JsonUtils.toJson(inputs));
        mIAssetAPI.getAssetDetailsList(inputs).enqueue((Callback<BackendAPIResponse<List<AssetDetailsList>>>) (Callback) mCallback);
    }

    /**
     * All four values are sent as query parameters, and the date strings are passed through
     * unchanged.
     */
    public void getAssetLocations(Long clientId, Long assetId, String startDate, String endDate){
        AnalyticsLogger.logVerboseWithTag(TAG,"getAssetLocations : inputs : "
                + "clientId : " + clientId + " : assetId : " + assetId
                + " : startDate : " + startDate + " : endDate : " + endDate);
        mIAssetAPI.getAssetLocations(clientId, assetId, startDate, endDate ).enqueue(mCallback);
    }

    /**
     * The int days is boxed to the Integer query parameter the interface expects.
     */
    public void getDistanceByDays(Long assetId, int days){
        AnalyticsLogger.logVerboseWithTag(TAG,"getDistanceByDays : inputs : days "
                + days);
        mIAssetAPI.getDistanceByDays(assetId, days).enqueue((Callback<BackendAPIResponse<List<AssetDistance>>>) (Callback) mCallback);
    }

    public void getDistanceTravelled(Long assetId){
        AnalyticsLogger.logVerboseWithTag(TAG,"getDistanceTravelled : inputs : assetId : "
                + assetId);
        mIAssetAPI.getDistanceTravelled(assetId).enqueue((Callback<BackendAPIResponse<List<AssetDistance>>>) (Callback) mCallback);
    }

    public void loginCheck(AssetLoginInputs inputs) {
        AnalyticsLogger.logVerboseWithTag(TAG, "loginCheck inputs : " + AppConstants.JsonUtils.toJson(inputs));
        mIAssetAPI.loginCheck(inputs).enqueue((Callback<BackendAPIResponse<AssetLoginCheck>>) (Callback) mCallback);

    }

    /**
     * Logs only a fixed message, not the inputs, and calls the loginCheckinWithKey endpoint.
     */
    public void loginChekin(AssetLoginCheckinInputs inputs) {
        AnalyticsLogger.logVerboseWithTag(TAG, "LoginCheckin request");
        mIAssetAPI.LoginChekin(inputs).enqueue((Callback<BackendAPIResponse<ClientUserDataOutput>>) (Callback) mCallback);
    }

    public void loginWithKey(AssetLoginInputs inputs) {
        AnalyticsLogger.logVerboseWithTag(TAG, "loginWithKey request");
        mIAssetAPI.loginWithKey(inputs).enqueue((Callback<BackendAPIResponse<ClientUserDataOutput>>) (Callback) mCallback);
    }


    /**
     * Logs the inputs through string concatenation, so the output depends on their toString rather
     * than JSON.
     */
    public void melraraAssetLogin(AssetLoginInputs inputs) {
        AnalyticsLogger.logVerboseWithTag(TAG, "melraraAssetLogin Inputs : " + inputs);
        mIAssetAPI.melraraAssetLogin(inputs).enqueue((Callback<BackendAPIResponse<ClientUserDataOutput>>) (Callback) mCallback);

    }



    public void startTrip(TripStartInputs inputs){
        AnalyticsLogger.logVerboseWithTag(TAG, "startTrip : inputs : " + AppConstants.JsonUtils.toJson(inputs));
        mIAssetAPI.startTrip(inputs).enqueue((Callback<BackendAPIResponse<TripDetails>>) (Callback) mCallback);
    }

    public void stopTrip(TripStopInputs inputs){
        AnalyticsLogger.logVerboseWithTag(TAG, "stopTrip : inputs : " + AppConstants.JsonUtils.toJson(inputs));
        mIAssetAPI.stopTrip(inputs).enqueue((Callback<BackendAPIResponse<TripDetails>>) (Callback) mCallback);
    }

    public void transientAssetOTPLoginCheck(GenerateTransientUserOTPInput inputs){
        AnalyticsLogger.logVerboseWithTag(TAG, "loginCheck transientAssetOTPLoginCheck inputs : " + AppConstants.JsonUtils.toJson(inputs));
        mIAssetAPI.transientAssetOTPLoginCheck(inputs).enqueue((Callback<BackendAPIResponse<AssetLoginCheck>>) (Callback) mCallback);
    }

    /**
     * Despite the update-style name, this is blocking and returns the Response to the caller.
     */
    public Response<BackendAPIResponse> updateAssetStatus(AssetStatusUpdateInputs inputs) throws IOException{
        AnalyticsLogger.logVerboseWithTag(TAG ,"updateAssetStatus inputs " + AppConstants.JsonUtils.toJson(inputs));
        return mIAssetAPI.updateAssetStatus(inputs).execute();
    }

    public void updateAssetToken(AssetLoginInputs inputs) {
        AnalyticsLogger.logVerboseWithTag(TAG, "updateAssetToken inputs : " + AppConstants.JsonUtils.toJson(inputs));
        mIAssetAPI.updateAssetToken(inputs).enqueue((Callback<BackendAPIResponse<AssetInfo>>) (Callback) mCallback);
    }

    /**
     * Goes to the validateOTPV2 endpoint.
     */
    public void validateOTP(AssetLoginInputs inputs) {
        AnalyticsLogger.logVerboseWithTag(TAG, "validateOtp request");
        mIAssetAPI.validateOTP(inputs).enqueue((Callback<BackendAPIResponse<ClientUserDataOutput>>) (Callback) mCallback);
    }

    public void validateOTPAndCreateAsset(AssetLoginInputs inputs) {

        AnalyticsLogger.logVerboseWithTag(TAG, "validateOTPAndCreateAsset request");
        mIAssetAPI.validateOTPAndCreateAsset(inputs).enqueue((Callback<BackendAPIResponse<ClientUserDataOutput>>) (Callback) mCallback);
    }
}
