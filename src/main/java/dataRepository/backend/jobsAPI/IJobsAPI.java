package dataRepository.backend.jobsAPI;

import com.google.gson.JsonObject;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.jobsAPI.models.AcceptRejectInputs;
import dataRepository.backend.jobsAPI.models.AcceptRejectResponse;
import dataRepository.backend.jobsAPI.models.GetJobInputs;
import dataRepository.backend.jobsAPI.models.JobAssigmentInfo;
import dataRepository.backend.jobsAPI.models.JobAssigmentInputs;
import dataRepository.backend.jobsAPI.models.JobCreateInputs;
import dataRepository.backend.jobsAPI.models.JobDetails;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.backend.jobsAPI.models.ListInputs;
import dataRepository.backend.jobsAPI.models.ReconciliationJobDetails;
import dataRepository.backend.jobsAPI.models.ReconciliationJobsInputs;
import dataRepository.backend.jobsAPI.models.StatusInfoPaginatedDetails;
import dataRepository.backend.jobsAPI.models.UpdateJobInputs;
import dataRepository.backend.jobsAPI.models.UpdateJobStatusInputs;
import dataRepository.backend.jobsAPI.models.melraRa.JobDetailsInput;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for the jobs backend. Paths are relative to the client's base URL; most start
 * with jobsApi/v1, but a few target other services.
 */
public interface IJobsAPI {

    /**
     * Path prefix shared by most endpoints below.
     */
    String VERSION = "jobsApi/v1/";

    /**
     * Get Jobs
     *@param getJobInputs the filters for job listings
     * @return the response from the api
     */
    @POST("jobsApi/v1/job/list")
    Call<BackendAPIResponse> getPaginatedJobs(@Body GetJobInputs getJobInputs);
    /**
     * Validate Invoice Id For Wellness
     *
     * @param invoiceId
     * @return the response from the api
     */
    @GET("jobsApi/v1/job/wellness/validateInvoiceId")
    Call<BackendAPIResponse> validateInvoiceIdForWellness(@Query("invoiceId") String invoiceId,
                                                          @Query("jobId") Long jobId);

    /**
     * Update Job Status
     *
     * @param updateJobStatusInputs
     * @return the response from the api
     */
    @PUT("jobsApi/v1/job/status/update")
    Call<BackendAPIResponse<JobStatusDetails>> updateJobStatus(@Body UpdateJobStatusInputs updateJobStatusInputs);

    /**
     * Generate OTP
     *
     * @param assetId
     * @param jobId
     * @return the response from the api
     */
    @PUT("jobsApi/v1/job/generateOtp")
    Call<BackendAPIResponse> generateOtp(@Query("assetId") Long assetId,
                                         @Query("jobId") Long jobId);

    /**
     * Create Job
     *
     * @param jobCreateInputs
     * @return the response from the api
     */
    @POST("jobsApi/v1/job/create")
    Call<BackendAPIResponse> createJob(@Body JobCreateInputs jobCreateInputs);

    /**
     * Update Job
     *
     * @param updateJobInputs
     * @return the response from the api
     */
    @PUT("jobsApi/v1/job/update")
    Call<BackendAPIResponse> updateJobs(@Body UpdateJobInputs updateJobInputs);

    /**
     * Get Job Status Mapping
     *
     * @param clientId
     * @return the response from the api
     */
    @GET("jobsApi/v1/jobStatusMapping/list")
    Call<BackendAPIResponse> jobStatusMapping(@Query("clientId") Long clientId);

    /**
     * Points at the module-config service rather than jobsApi, so it depends on the same base URL
     * serving both.
     */
    @POST("moduleConfigApi/v1/entityStateChain/info")
    Call<BackendAPIResponse> jobStatusChain(@Body JsonObject jobStatusChainInput);

    /**
     * Get the list of job-status master
     *
     * @param clientId
     * @return the response from the api
     */
    @GET("jobsApi/v1/jobstatusmaster/list")
    Call<BackendAPIResponse<StatusInfoPaginatedDetails>> jobStatusMasterList(@Query("clientId") Long clientId);

    /**
     * Takes the same body type as updateJobStatus and checks a status against the job's current
     * status.
     */
    @POST("jobsApi/v1/job/checkJobCurrentStatus")
    Call<BackendAPIResponse> checkJobCurrentStatus(@Body UpdateJobStatusInputs updateJobStatusInputs);

    /**
     * Distance is given in kilometres. Nulls in boxed parameters are left out of the query by
     * Retrofit.
     */
    @GET("jobsApi/v1/nearByJobs/list")
    Call<BackendAPIResponse<List<JobInfo>>> nearByJobs(@Query("levelId") Long levelId, @Query("latitude") Double latitude, @Query("longitude") Double longitude, @Query("distanceInKm") Integer distance, @Query("jobType") String jobType);

    /**
     * Hyphenated-path variant taking the same query parameters as nearByJobs.
     */
    @GET("jobsApi/v1/nearby-jobs/list")
    Call<BackendAPIResponse<List<JobInfo>>> nearByJobsV2(@Query("levelId") Long levelId, @Query("latitude") Double latitude, @Query("longitude") Double longitude, @Query("distanceInKm") Integer distance, @Query("jobType") String jobType);

    /**
     * Like nearByJobs, but also filters by an asset ID, which is sent in the query.
     */
    @GET("jobsApi/v1/nearByJobsAndAssetOpenJobs/list")
    Call<BackendAPIResponse<List<JobInfo>>> nearByJobsAndAssetOpenJobs(@Query("assetId") Long assetId, @Query("levelId") Long levelId, @Query("latitude") Double latitude, @Query("longitude") Double longitude, @Query("distanceInKm") Integer distance, @Query("jobType") String jobType);

    /**
     * Get Jobs For Asset Based On Job Date And Return The Open Jobs
     *
     * @param date    the required date for the filter
     * @param assetId the assetId for whom the open jobs needs to fetched
     * @return the response from the api
     */
    @GET("jobsApi/v1/assetOpenJobs/list")
    Call<BackendAPIResponse> assetOpenJobs(@Query("assetId") String assetId,
                                           @Query("date") String date);

    /**
     * Hyphenated-path variant of assetOpenJobs with the same parameters.
     */
    @GET("jobsApi/v1/asset/open-jobs/list")
    Call<BackendAPIResponse> assetOpenJobsV2(@Query("assetId") String assetId,
                                           @Query("date") String date);
    /**
     * Completed Jobs List
     *
     * @param assetId
     * @param startDate
     * @param endDate
     * @return the response from the api
     */
    @GET("jobsApi/v1/assetCompletedJobs/list")
    Call<BackendAPIResponse<List<JobInfo>>> completedJobsList(@Query("assetId") String assetId,
                                                              @Query("startDate") String startDate,
                                                              @Query("endDate") String endDate);

    /**
     * Hyphenated-path variant of completedJobsList; both dates are passed as strings in the query.
     */
    @GET("jobsApi/v1/asset/completed-jobs/list")
    Call<BackendAPIResponse<List<JobInfo>>> completedJobsListV2(@Query("assetId") String assetId,
                                                                @Query("startDate") String startDate,
                                                                @Query("endDate") String endDate);

    /**
     * Get Job Info by id
     *
     * @param id
     * @return the response from the api
     */
    @GET("jobsApi/v1/job/info")
    Call<BackendAPIResponse<JobDetails>> jobInfoV2(@Query("id")
                                                       Long id);

    /**
     * The ID is sent twice, as a path segment and as a query parameter. encoded=true stops
     * Retrofit from URL-encoding the path value, which is harmless for a Long.
     */
    @GET("jobsApi/v1/job/{id}/info")
    Call<BackendAPIResponse<JobDetails>> jobInfo(@Path(value = "id", encoded = true) Long id, @Query("id") Long id2);

    /**
     * Get Job detail by Id api version 1
     *
     * @param id
     * @return the response from the api
     */
    @GET("jobsApi/v1/job/{id}/jobDetail")
    Call<BackendAPIResponse<JobDetails>> jobDetail(@Path(value = "id", encoded = true) Long id, @Query("id") Long id2);

    /**
     * Both arguments are still required here, as in jobDetail.
     */
    @GET("jobsApi/v1/job/job-detail")
    Call<BackendAPIResponse<JobDetails>> jobDetailV2(@Query("assetId") Long assetId, @Query("id") Long id);

    /**
     * Get job status history for the mentioned JobId
     *
     * @param jobId the jobId for which the status history for fetched from api
     * @return the response from the api
     */
    @GET("jobsApi/v1/job/{jobId}/jobStatusHistory/relatedData")
    Call<BackendAPIResponse<List<HashMap<String, Object>>>> jobStatusHistory(@Path(value = "jobId", encoded = true) Long jobId);

    /**
     * Query-parameter variant of jobStatusHistory; each entry is an untyped key/value map.
     */
    @GET("jobsApi/v1/job/status-history/related-data")
    Call<BackendAPIResponse<List<HashMap<String, Object>>>> jobStatusHistoryV2(@Query("jobId") Long jobId);

    /**
     * Get jobs based on the provided filters
     *
     * @param jobsListingFiltersInput filters info for the api
     * @return the response from the api
     */
    @POST("externalApi/v1/vi/asset-jobs-startSlot")
    Call<BackendAPIResponse<List<JobInfo>>> getAllJobsListByFilter(@Body JobsListingFiltersInput jobsListingFiltersInput);

    /**
     * Response is typed as JobAssigmentInfo, unlike the raw responses of most other calls.
     */
    @POST("jobsApi/v1/job/assignment/info")
    Call<BackendAPIResponse<JobAssigmentInfo>> jobAssignmentInfo(@Body JobAssigmentInputs jobAssigmentInputs);

    /**
     * A single endpoint handles both accepting and rejecting; the body tells them apart.
     */
    @POST("jobsApi/v1/job/accept/reject")
    Call<BackendAPIResponse<AcceptRejectResponse>> acceptReject(@Body AcceptRejectInputs acceptRejectInputs);

    /**
     * Same parameter shape as assetOpenJobs, applied to alerts.
     */
    @GET("jobsApi/v1/assetOpenAlerts/list")
    Call<BackendAPIResponse> assetOpenAlerts(@Query("assetId") String assetId,
                                             @Query("date") String date);

    /**
     * Hyphenated-path variant of assetOpenAlerts.
     */
    @GET("jobsApi/v1/asset/open-alerts/list")
    Call<BackendAPIResponse> assetOpenAlertsV2(@Query("assetId") String assetId,
                                             @Query("date") String date);

    /**
     * Gets The Asset Allocate Job Count
     *
     * @param jobDetails The Job Details To Be Requested
     * @return The Response From The Api
     */
    @POST("jobsApi/v1/job/assetallocatejobcount")
    Call<BackendAPIResponse> getAssetAllocateJobCount(@Body ListInputs jobDetails);

    /**
     * Gets The Assigned Jobs
     *
     * @param melraRaParams The Parameters To Be Sent
     * @return The Response From The Api
     */
    @POST("jobsApi/v1/job/getAssignedJobs")
    Call<BackendAPIResponse> getAssignedJobs(@Body JobDetailsInput melraRaParams);

    /**
     * The OTP travels as a query parameter on a GET, alongside asset and job IDs.
     */
    @GET("jobsApi/v1/job/validateOtp")
    Call<BackendAPIResponse> validateOtp(@Query("assetId") Long assetId,
                                         @Query("jobId") Long jobId,
                                         @Query("otpCode") String otp);

    /**
     * Wellness variant of validateOtp with the same parameters.
     */
    @GET("jobsApi/v1/job/wellness/validateOtp")
    Call<BackendAPIResponse> validateOtpForWellness(@Query("assetId") Long assetId,
                                                    @Query("jobId") Long jobId,
                                                    @Query("otpCode") String otp);

    /**
     * Targets the reconciliation service, which sits outside jobsApi.
     */
    @POST("reconciliationApi/v1/get/reconciliation/jobs")
    Call<BackendAPIResponse<List<ReconciliationJobDetails>>> getReconciliationJobs(@Body ReconciliationJobsInputs reconciliationJobsInputs);
}
