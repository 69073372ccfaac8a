/*
 * Declares the Retrofit endpoints for core backend calls. Each one posts its argument as the
 * request body under the shared version prefix and returns a Call that the caller either enqueues
 * or executes.
 */
package dataRepository.backend.coreAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.assetAPI.models.AssetLoginInputs;
import dataRepository.backend.coreAPI.models.ClientAppVersionInput;
import dataRepository.backend.coreAPI.models.ClientUserDataOutput;
import dataRepository.backend.coreAPI.models.UserLoginInputs;
import dataRepository.backend.jobsAPI.models.UpdateEntityStatusInputs;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ICoreAPI {

    /**
     * Prepended to every path here, so doUserLogin posts to coreApi/v1/dista/doUserLogin relative
     * to the base URL. Changing this value moves all five endpoints.
     */
    String VERSION = "coreApi/v1/";


    @POST(VERSION + "dista/doUserLogin")
    Call<BackendAPIResponse> doUserLogin(@Body UserLoginInputs userLoginInputs);

    /**
     * These two login calls declare their response as carrying ClientUserDataOutput, while the
     * other three leave BackendAPIResponse untyped.
     */
    @POST(VERSION + "dista/loginWithIEMI")
    Call<BackendAPIResponse<ClientUserDataOutput>> loginWithIEMI(@Body AssetLoginInputs assetLoginInputs);

    @POST(VERSION + "dista/appUserLogin")
    Call<BackendAPIResponse<ClientUserDataOutput>> appUserLogin(@Body AssetLoginInputs assetLoginInputs);

    @POST(VERSION + "entity/update/status")
    Call<BackendAPIResponse> updateEntityStatusOnBackend(@Body UpdateEntityStatusInputs updateEntityStatusInputs);

    /**
     * Returns a fresh Call on each invocation, which lets the wrapper both enqueue and execute
     * this same endpoint independently.
     */
    @POST(VERSION + "client/getClientAppVersionByChannelTypeAppName")
    Call<BackendAPIResponse> getClientAppVersionByChannelTypeAppName(@Body ClientAppVersionInput clientAppVersionInput);
}
