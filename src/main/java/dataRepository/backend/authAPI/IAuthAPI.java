/*
 * Retrofit declarations of two POST endpoints under the v1 auth path: discoveryClient sends orgId
 * as a URL query parameter with no body, and doUserLoginFromApp sends the login inputs as the
 * request body.
 */
package dataRepository.backend.authAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.coreAPI.models.ClientUserDataOutput;
import dataRepository.backend.coreAPI.models.UserLoginInputs;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IAuthAPI {
    @POST("distaAuthApi/v1/auth/discoveryClient")
    Call<BackendAPIResponse<ClientDetails>> discoveryClient(@Query("orgId") String orgId);

    @POST("distaAuthApi/v1/auth/doUserLoginFromApp")
    Call<BackendAPIResponse<ClientUserDataOutput>> doUserLoginFromApp(@Body UserLoginInputs userLoginInputs);
}
