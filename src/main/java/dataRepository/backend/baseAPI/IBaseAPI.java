/*
 * Retrofit service declaring the backend's validation and OTP endpoints. Every method is a POST
 * that sends its argument as the JSON request body and returns an unstarted Call wrapping a
 * BackendAPIResponse, which BaseAPI either enqueues or executes.
 */
package dataRepository.backend.baseAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.baseAPI.models.CMSValidateCasetteInputs;
import dataRepository.backend.baseAPI.models.CasetteDetails;
import dataRepository.backend.baseAPI.models.GenerateSystemUserOTPInput;
import dataRepository.backend.baseAPI.models.GenerateTransientUserOTPInput;
import dataRepository.backend.baseAPI.models.VerifySystemUserOTPInput;
import dataRepository.backend.baseAPI.models.VerifyTransientUserOTPInput;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IBaseAPI {

    /**
     * Relative path prefix joined into the OTP annotations at compile time. For example, VERSION +
     * "verifyOTPForTransientUser" becomes "baseApi/v1/otp/verifyOTPForTransientUser". It has no
     * leading slash, so it resolves under the base URL's path.
     */
    String VERSION = "baseApi/v1/otp/";

    @POST("baseApi/v1/validate/cassette")
    Call<BackendAPIResponse<CasetteDetails>> validateCassette(@Body CMSValidateCasetteInputs payload);


    @POST("baseApi/v1/validate/job/requirement")
    Call<BackendAPIResponse<CasetteDetails>> validateJobRequirement(@Body CMSValidateCasetteInputs payload);



    /**
     * BaseAPI has no wrapper for the two system-user methods, so they can only be called on this
     * interface directly.
     */
    @POST(VERSION + "generateOTPForSystemUser")
    Call<BackendAPIResponse<String>>generateOTPForSystemUser(@Body GenerateSystemUserOTPInput generateSystemUserOTP);

    @POST(VERSION + "verifyOTPForSystemUser")
    Call<BackendAPIResponse<String>>verifyOTPForSystemUser(@Body VerifySystemUserOTPInput verifySystemUserOTPInput);

    @POST(VERSION + "generateOTPForTransientUser")
    Call<BackendAPIResponse<String>> generateOTPForTransientUser(@Body GenerateTransientUserOTPInput generateTransientUserOTP);

    @POST(VERSION + "resendOTPForTransientUser")
    Call<BackendAPIResponse<String>> resendOTPForTransientUser(@Body GenerateTransientUserOTPInput generateTransientUserOTP);

    @POST(VERSION + "verifyOTPForTransientUser")
    Call<BackendAPIResponse<String>> verifyOTPForTransientUser(@Body VerifyTransientUserOTPInput verifyTransientUserOTPInput);

}
