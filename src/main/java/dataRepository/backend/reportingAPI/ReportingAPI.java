/*
 * Wraps an IReportingAPI so callers can issue reporting requests in two ways. Asynchronous calls
 * send every enqueued result to the one Callback given at construction. The execute variants run
 * synchronously and return the Response directly. Each method builds a fresh Call from the
 * service, because a Retrofit Call can run only once.
 */
package dataRepository.backend.reportingAPI;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.reportingAPI.models.BigQueryResponseData;
import dataRepository.backend.reportingAPI.models.FilerDashboardByQuestionIdInputs;
import dataRepository.backend.reportingAPI.models.MobileDeviceReportInputs;
import dataRepository.backend.reportingAPI.models.ReportingDashboardData;

import java.io.IOException;

import retrofit2.Callback;
import retrofit2.Response;

public class ReportingAPI
{
    private static final String TAG = "ReportingAPI";
    /**
     * Raw type shared by all asynchronous requests, so it receives bodies of several payload types
     * and must tell them apart itself.
     */
    private final Callback mCallback;
    private final IReportingAPI mReportingApi;

    public ReportingAPI(IReportingAPI reportingApi, Callback callback)
    {
        this.mReportingApi = reportingApi;
        this.mCallback = callback;
    }

    public void androidDeviceReport(MobileDeviceReportInputs mobileDeviceReportInputs)
    {
        mReportingApi.androidDeviceReport(mobileDeviceReportInputs).enqueue(mCallback);
    }

    public Response<BackendAPIResponse<BigQueryResponseData>> executeAndroidDeviceReport(MobileDeviceReportInputs mobileDeviceReportInputs) throws IOException
    {
        // Blocks the calling thread until the server answers. Network failures surface as
        // IOException, while HTTP error codes come back inside the Response.
        return mReportingApi.androidDeviceReport(mobileDeviceReportInputs).execute();
    }

    public Response<BackendAPIResponse<ReportingDashboardData>> executeGetDashBoardById(String dashboardId) throws IOException
    {
        return mReportingApi.getDashBoardById(dashboardId).execute();
    }

    public void filterDashboardByQuestionIdV2(FilerDashboardByQuestionIdInputs filerDashboardByQuestionIdInputs)
    {
        mReportingApi.filterDashboardByQuestionIdV2(filerDashboardByQuestionIdInputs).enqueue(mCallback);
    }

    public void getDashBoardById(String dashboardId)
    {
        mReportingApi.getDashBoardById(dashboardId).enqueue(mCallback);
    }

    public void getQuestionByClientId(Long clientId)
    {
        mReportingApi.getQuestionByClientId(clientId).enqueue(mCallback);
    }
}
