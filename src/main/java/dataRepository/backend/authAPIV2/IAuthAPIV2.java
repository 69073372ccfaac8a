/*
 * Retrofit declarations of the authentication endpoints used by AuthAPIV2, all sent as POST. Paths
 * are relative to the base URL of the Retrofit instance that creates this interface. Most sit
 * under the v1 auth path, while revalidateRefreshToken, userLoginV2 and oauth-sso-login are given
 * without it. Endpoints returning a raw BackendAPIResponse declare no payload type.
 */
package dataRepository.backend.authAPIV2;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.assetAPI.models.AssetLoginCheckinInputs;
import dataRepository.backend.assetAPI.models.AssetLoginInputs;
import dataRepository.backend.authAPIV2.models.AuthUserClientLogin;
import dataRepository.backend.authAPIV2.models.ForgotPasswordInput;
import dataRepository.backend.authAPIV2.models.RefreshTokenInput;
import dataRepository.backend.authAPIV2.models.ResetPasswordInput;
import dataRepository.backend.authAPIV2.models.UserLoginOutput;
import dataRepository.backend.authAPIV2.models.ValidateOTPInput;
import dataRepository.backend.coreAPI.models.ClientUserDataOutput;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IAuthAPIV2 {
    /**
     * Neither clearSessionToken nor fetchFSToken sends a body or parameters.
     */
    @POST("distaAuthApi/v1/auth/clearSessionToken")
    Call<BackendAPIResponse> clearSessionToken();

    @POST("distaAuthApi/v1/auth/refresh/fstoken")
    Call<BackendAPIResponse> fetchFSToken();

    @POST("distaAuthApi/v1/auth/forgotUserPassword")
    Call<BackendAPIResponse> forgotUserPassword(@Body ForgotPasswordInput forgotPasswordInput);

    @POST("distaAuthApi/v1/auth/getLoggedInUserData")
    Call<BackendAPIResponse<ClientUserDataOutput>> getLoggedInUserData(@Body AuthUserClientLogin authUserClientLogin);

    /**
     * The two string arguments become URL query parameters added after the path, and the map is
     * the request body.
     */
    @POST("oauth-sso-login?")
    Call<BackendAPIResponse<UserLoginOutput>> oauthLogin(@Query("hiddenAuthLoginVersion") String authLoginVersion, @Query("hiddenLoginType") String loginType, @Body HashMap<String, Object> hashMap);

    @POST("distaAuthApi/v1/auth/resetPassword")
    Call<BackendAPIResponse> resetPassword(@Body ResetPasswordInput resetPasswordInput);

    @POST("distaAuthApi/v1/auth/resetPasswordByPolicy")
    Call<BackendAPIResponse> resetPasswordByPolicy(@Body ResetPasswordInput resetPasswordInput);

    @POST("revalidateRefreshToken")
    Call<BackendAPIResponse> revalidateRefreshToken(@Body RefreshTokenInput refreshTokenInput);

    @POST("distaAuthApi/v1/auth/app/sdk-key-login")
    Call<BackendAPIResponse<ClientUserDataOutput>> sdkKeyLogin(@Body AssetLoginInputs assetLoginInputs);

    @POST("distaAuthApi/v1/auth/app/sdk-key-login-checkin")
    Call<BackendAPIResponse<ClientUserDataOutput>> sdkKeyLoginCheckin(@Body AssetLoginCheckinInputs assetLoginCheckinInputs);

    @POST("userLoginV2")
    @FormUrlEncoded
    Call<BackendAPIResponse<UserLoginOutput>> secureUserLogin(@FieldMap Map<String, Object> map);

    @POST("userLoginV2")
    @FormUrlEncoded
    Call<BackendAPIResponse<UserLoginOutput>> userLogin(@FieldMap Map<String, String> map);

    @POST("distaAuthApi/v1/auth/otp/validate")
    Call<BackendAPIResponse> validateOTP(@Body ValidateOTPInput validateOTPInput);
}
