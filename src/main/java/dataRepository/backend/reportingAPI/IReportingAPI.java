/*
 * Declares the reporting endpoints as a Retrofit service. Each method maps to a POST under one
 * shared path prefix. Each returns a Call whose body is parsed into BackendAPIResponse with a
 * typed payload, which ReportingAPI then sends.
 */
package dataRepository.backend.reportingAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.reportingAPI.models.BigQueryResponseData;
import dataRepository.backend.reportingAPI.models.FilerDashboardByQuestionIdInputs;
import dataRepository.backend.reportingAPI.models.MobileDeviceReportInputs;
import dataRepository.backend.reportingAPI.models.QuestionByClientIdResponse;
import dataRepository.backend.reportingAPI.models.ReportingDashboardData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IReportingAPI
{
    /**
     * Joined to each path at compile time, so the dashboard lookup, for example, posts to
     * reportingApi/v1/dashboardInfo/id/get.
     */
    String VERSION = "reportingApi/v1/";

    @POST(VERSION + "filterDashboard/post")
    Call<BackendAPIResponse<BigQueryResponseData>> filterDashboardByQuestionIdV2(@Body FilerDashboardByQuestionIdInputs filerDashboardByQuestionIdInputs);

    @POST(VERSION + "question/androidDeviceReport")
    Call<BackendAPIResponse<BigQueryResponseData>> androidDeviceReport(@Body MobileDeviceReportInputs mobileDeviceReportInputs);

    /**
     * The id travels as a URL query parameter rather than in a request body, and Retrofit leaves
     * out a null query value.
     */
    @POST(VERSION + "question/clientId/get")
    Call<BackendAPIResponse<List<QuestionByClientIdResponse>>> getQuestionByClientId(@Query("clientId") Long clientId);

    @POST(VERSION + "dashboardInfo/id/get")
    Call<BackendAPIResponse<ReportingDashboardData>> getDashBoardById(@Query("dashboardId") String dashboardId);

}
