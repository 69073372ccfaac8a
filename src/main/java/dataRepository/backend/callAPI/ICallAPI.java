/*
 * Declares the Retrofit endpoints used by CallAPI. They mix relative paths, a full URL supplied at
 * runtime and differing response types. Relative paths resolve against the base URL of whichever
 * Retrofit instance creates this interface.
 */
package dataRepository.backend.callAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.callAPI.models.DelhiDoorStepInputs;
import dataRepository.backend.callAPI.models.DelhiDoorStepResponse;
import dataRepository.backend.callAPI.models.WellnessCallResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ICallAPI {

    @GET
    Call<BackendAPIResponse> callClaimHandlerForAcko(@Url String apiUrl, @Query("fe_number") String fe_number);

    /**
     * The Retrofit converter serializes the inputs object as the POST body, and the reply is read
     * as DelhiDoorStepResponse rather than the common BackendAPIResponse.
     */
    @POST("VoicenSMS/webresources/DialToConnect?")
    Call<DelhiDoorStepResponse> callDelhiDoorStep(@Body DelhiDoorStepInputs delhiDoorStepInputs);

    @GET("CAServices/PhoneManualDial.php?")
    Call<BackendAPIResponse> callForAcko(@Query("apiKey") String apiKey,
                                        @Query("userName") String userName,
                                        @Query("custNumber") String custNumber,
                                        @Query("phoneName") String phoneName,
                                        @Query("did") String did,
                                        @Query("uui") String uui);

    /**
     * Parameter names differ from the query keys: fe_number is sent as AgentExten, and the
     * timestamp passed in by CallAPI is sent as interactionid.
     */
    @GET("click2call/calls.php?")
    Call<WellnessCallResponse> callToWellness(@Query("CustPhone") String customerNo,
                                              @Query("AgentExten") String fe_number,
                                              @Query("SecKey") String secKey,
                                              @Query("interactionid") String interactionId,
                                              @Query("campaignid") String campaignId);

    /**
     * A POST with no body; the job id travels as a query parameter.
     */
    @POST("baseApi/v1/communication/connectTwoNumbers")
    Call<BackendAPIResponse> connectTwoNumbers(@Query("jobId") String jobId);
}
