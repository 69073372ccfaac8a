/*
 * Declares the Retrofit GET endpoints for wellness cash in hand and outstanding amounts, all under
 * the jobsApi/v1 prefix, resolved against the base URL of the Retrofit instance that creates this
 * interface.
 */
package dataRepository.backend.cSquareAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.jobsAPI.models.GetOutStandingForWellnessOutput;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ICSquareAPI {

    String VERSION = "jobsApi/v1/";

    @GET(VERSION + "wellness/getCashInHandForWellness")
    Call<BackendAPIResponse> getCashInHand(@Query("assetId") Long assetId);

    @GET(VERSION + "wellness/getOutStandingAmount")
    Call<BackendAPIResponse> getOutStandingAmount(@Query("idx") String idx, @Query("transId") String transId);

    /**
     * Same Java name as the two-argument method, but a separate v2 path that takes a job code and
     * returns a typed payload.
     */
    @GET(VERSION + "wellness/getOutStandingAmountv2")
    Call<BackendAPIResponse<GetOutStandingForWellnessOutput>> getOutStandingAmount(@Query("jobCode") String jobCode);

}
