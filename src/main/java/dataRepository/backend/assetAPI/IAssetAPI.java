/*
 * Declares the Retrofit HTTP endpoints for the asset backend. Each method returns an unstarted
 * Call whose path is resolved against the Retrofit base URL, so callers choose to enqueue or
 * execute it. Most paths start with the VERSION prefix, and request objects are sent as the body
 * of POST requests. GET endpoints take their arguments as path or query parameters instead.
 */
package dataRepository.backend.assetAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.assetAPI.models.AppInfoInputs;
import dataRepository.backend.assetAPI.models.AssetCheckinInputs;
import dataRepository.backend.assetAPI.models.AssetCheckinInputsV2;
import dataRepository.backend.assetAPI.models.AssetCheckoutInputs;
import dataRepository.backend.assetAPI.models.AssetDetails;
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
import dataRepository.backend.baseAPI.models.GenerateTransientUserOTPInput;
import dataRepository.backend.coreAPI.models.ClientUserDataOutput;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IAssetAPI {

    /**
     * Prefix shared by every path here except the asset list one. Changing it moves all of those
     * endpoints at once.
     */
    String VERSION = "assetApi/v1/asset/";

    @POST(VERSION + "location/add")
    Call<BackendAPIResponse<AssetLocationInfo>> addAssetLocation(@Body AssetLocationInputs inputs);

    /**
     * The id argument replaces {id} in the path. For example, id 42 requests
     * assetApi/v1/asset/42/info.
     */
    @GET(VERSION + "{id}/info")
    Call<BackendAPIResponse<AssetDetails>> assetInfo(@Path("id") Long id);

    @POST(VERSION + "assetLogout")
    Call<BackendAPIResponse> assetLogout(@Body AssetCheckoutInputs inputs);

    @POST(VERSION + "travel/save")
    Call<BackendAPIResponse> assetTravelSave(@Body AssetTravelSaveInput inputs);


    /**
     * Still reached through AssetAPI.baiscInfo whenever the legacy API applies.
     */
    @Deprecated
    @POST(VERSION + "baiscInfo")
    Call<BackendAPIResponse> baiscInfo(@Body AppInfoInputs inputs);

    /**
     * Newer counterpart of baiscInfo, used when the legacy API does not apply.
     */
    @POST(VERSION + "basic-info/v1")
    Call<BackendAPIResponse> baiscInfoV2(@Body AppInfoInputs inputs);

    @POST(VERSION + "basicInfo")
    Call<BackendAPIResponse> basicInfo(@Body AppInfoInputs inputs);

    /**
     * Newer counterpart of basicInfo, chosen by executeBasicInfo when the legacy API does not
     * apply.
     */
    @POST(VERSION + "basic-info/v2")
    Call<BackendAPIResponse> basicInfoV2(@Body AppInfoInputs inputs);


    @POST(VERSION + "trip/cancel")
    Call<BackendAPIResponse<TripDetails>> cancelTrip(@Body TripCancelInputs inputs);

    @POST(VERSION + "checkinV3")
    Call<BackendAPIResponse> checkinAssetV3(@Body AssetCheckinInputs inputs);

    @POST(VERSION + "checkinV4")
    Call<BackendAPIResponse> checkinAssetV4(@Body AssetCheckinInputsV2 inputs);

    @POST(VERSION + "checkoutV3")
    Call<BackendAPIResponse> checkoutAssetV3(@Body AssetCheckoutInputs inputs);

    /**
     * Uses a full path without VERSION, so it sits under assetApi/v1/level instead of
     * assetApi/v1/asset.
     */
    @POST("assetApi/v1/level/assetlist/type")
    Call<BackendAPIResponse<List<AssetDetailsList>>> getAssetDetailsList(@Body AssetDetailsRequestInput inputs);

    /**
     * Retrofit leaves a query parameter out of the URL when its argument is null.
     */
    @GET(VERSION + "assetLocations")
    Call<BackendAPIResponse> getAssetLocations(@Query("clientId") Long clientId, @Query("assetId") Long assetId, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * Integer rather than int, so a null days would be left out of the query.
     */
    @GET(VERSION + "distanceByDays/get")
    Call<BackendAPIResponse<List<AssetDistance>>> getDistanceByDays(@Query("assetId") Long assetId, @Query("days") Integer days);

    @GET(VERSION + "distance/get")
    Call<BackendAPIResponse<List<AssetDistance>>> getDistanceTravelled(@Query("assetId") Long assetId);

    @POST(VERSION + "loginCheckV2")
    Call<BackendAPIResponse<AssetLoginCheck>> loginCheck(@Body AssetLoginInputs inputs);

    @POST(VERSION + "loginWithKey")
    Call<BackendAPIResponse<ClientUserDataOutput>> loginWithKey(@Body AssetLoginInputs inputs);

    @POST(VERSION + "melraraAssetLogin")
    Call<BackendAPIResponse<ClientUserDataOutput>> melraraAssetLogin(@Body AssetLoginInputs inputs);

    /**
     * The capitalised method name maps to the loginCheckinWithKey path.
     */
    @POST(VERSION + "loginCheckinWithKey")
    Call<BackendAPIResponse<ClientUserDataOutput>> LoginChekin(@Body AssetLoginCheckinInputs inputs);

    @POST(VERSION + "trip/start")
    Call<BackendAPIResponse<TripDetails>> startTrip(@Body TripStartInputs inputs);

    @POST(VERSION + "trip/stop")
    Call<BackendAPIResponse<TripDetails>> stopTrip(@Body TripStopInputs inputs);

    @POST(VERSION + "transientAssetOTPLoginCheck")
    Call<BackendAPIResponse<AssetLoginCheck>> transientAssetOTPLoginCheck(@Body GenerateTransientUserOTPInput inputs);

    @POST(VERSION + "status/update")
    Call<BackendAPIResponse> updateAssetStatus(@Body AssetStatusUpdateInputs inputs);

    @POST(VERSION + "updateAssetToken")
    Call<BackendAPIResponse<AssetInfo>> updateAssetToken(@Body AssetLoginInputs inputs);

    /**
     * The method name has no version, but the request goes to the validateOTPV2 path.
     */
    @POST(VERSION + "validateOTPV2")
    Call<BackendAPIResponse<ClientUserDataOutput>> validateOTP(@Body AssetLoginInputs inputs);

    @POST(VERSION + "validateOTPAndCreateAsset")
    Call<BackendAPIResponse<ClientUserDataOutput>> validateOTPAndCreateAsset(@Body AssetLoginInputs inputs);
}
