/*
 * Wraps the Retrofit job endpoints declared in IJobsAPI for one client session. Each method logs
 * its inputs through AnalyticsLogger and then does one of two things. It either enqueues the call
 * on the single Callback given at construction, so the result arrives asynchronously, or it runs
 * the call with execute(), blocking the calling thread and throwing IOException on a network
 * failure. Several endpoints have a legacy route and a V2 route, and isLegacyAPISupported picks
 * between them using the ClientDetails read from shared preferences in the constructor.
 */
package dataRepository.backend.jobsAPI;

import android.location.Location;

import com.google.gson.JsonObject;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.authAPI.ClientDetails;
import dataRepository.backend.jobsAPI.models.AcceptRejectInputs;
import dataRepository.backend.jobsAPI.models.GetJobInputs;
import dataRepository.backend.jobsAPI.models.JobAssigmentInputs;
import dataRepository.backend.jobsAPI.models.JobCreateInputs;
import dataRepository.backend.jobsAPI.models.ListInputs;
import dataRepository.backend.jobsAPI.models.ReconciliationJobDetails;
import dataRepository.backend.jobsAPI.models.ReconciliationJobsInputs;
import dataRepository.backend.jobsAPI.models.UpdateJobInputs;
import dataRepository.backend.jobsAPI.models.UpdateJobStatusInputs;
import dataRepository.backend.jobsAPI.models.melraRa.JobDetailsInput;
import dataRepository.enums.DateWrapper;
import dataRepository.preferences.ISharedPref;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;

import app.json.AppConstants;

import app.helpers.AndroidHelpers;

import analytics.AnalyticsLogger;

public class JobsAPI {

    private static final String TAG = "JobsAPI";
    /**
     * Retrofit service that builds every call; this class only chooses the endpoint and prepares
     * its arguments.
     */
    private final IJobsAPI mIJobsAPI;
    /**
     * Receives the result of every enqueued call made by this instance, whichever endpoint it came
     * from.
     */
    private final Callback mCallback;

    private ISharedPref mSharedPref;
    /**
     * Snapshot taken in the constructor; the legacy-or-V2 choice in each branching method reads
     * this field rather than the preferences.
     */
    ClientDetails clientDetails;

    public JobsAPI(IJobsAPI iJobsAPI, Callback callback, ISharedPref sharedPref) {
        mIJobsAPI = iJobsAPI;
        mCallback = callback;
        mSharedPref = sharedPref;
        clientDetails = sharedPref.getClientDetails();
    }

    /**
     * Falls back to the legacy endpoints when no client details were stored, so a null snapshot
     * behaves like a client that supports the legacy API.
     */
    private boolean isLegacyAPISupported() {
        return (AndroidHelpers.isNull(clientDetails) || clientDetails.getLegacyAPISupported());
    }

    /**
     * Sends the asset id as a string plus today's date formatted yyyy-MM-dd; the response goes to
     * mCallback.
     */
    public void assetOpenAlerts(Long assetId) {
        AnalyticsLogger.logVerboseWithTag(TAG, "assetOpenAlerts : inputs : assetId : " + assetId);

        mIJobsAPI.assetOpenAlerts(String.valueOf(assetId),
                DateWrapper.getCurrentDateInFormat(DateWrapper.yyyy_MM_dd)).enqueue(mCallback);
    }

    public void assetOpenJobs(Long assetId) {
        AnalyticsLogger.logVerboseWithTag(TAG, "assetOpenJobs : inputs : assetId : " + assetId);

        mIJobsAPI.assetOpenJobs(String.valueOf(assetId),
                DateWrapper.getCurrentDateInFormat(DateWrapper.yyyy_MM_dd)).enqueue(mCallback);
    }

    public void completedJobsList(Long assetId) {

        //set date as 2 months back
        Calendar calendar = Calendar.getInstance();
        // The end date is read before the calendar is shifted because add() mutates this same
        // instance; reading it afterwards would put both dates two months back.
        String endDate = DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd, calendar.getTime());
        // Calendar clamps the day when the target month is shorter, so a 31st becomes the last day
        // of the month two back instead of rolling forward into the next month.
        calendar.add(Calendar.MONTH, -2);
        String startDate = DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd, calendar.getTime());

        AnalyticsLogger.logVerboseWithTag(TAG, "completedJobsList : inputs : " +
                "startDate : " + startDate + " - endDate : " + endDate);

        // Both routes take the same asset id and date range; only the endpoint differs.
        if(isLegacyAPISupported()){
            mIJobsAPI.completedJobsList(String.valueOf(assetId), startDate,
                    endDate).enqueue(mCallback);
        }else {
            mIJobsAPI.completedJobsListV2(String.valueOf(assetId), startDate,
                    endDate).enqueue(mCallback);
        }
    }

    /**
     * Caller-supplied range: this signature lists the end date before the start date, and the call
     * always goes to the legacy completed-jobs endpoint whatever the client details say.
     */
    public void completedJobsList(Long assetId, String endDate, String startDate) {

        AnalyticsLogger.logVerboseWithTag(TAG, "completedJobsList : inputs : " +
                "startDate : " + startDate + " - endDate : " + endDate);

        mIJobsAPI.completedJobsList(String.valueOf(assetId), startDate,
                endDate).enqueue(mCallback);
    }

    public void createJob(JobCreateInputs inputs) {
        AnalyticsLogger.logVerboseWithTag(TAG, "createJob : inputs : " +
                AppConstants.gson.toJson(inputs));

        mIJobsAPI.createJob(inputs).enqueue(mCallback);
    }

    /**
     * Blocking call on the calling thread, so on Android it must run off the main thread; it
     * returns the raw Response and leaves body parsing to the caller.
     */
    public Response executeAcceptReject(AcceptRejectInputs inputs) throws IOException {

        AnalyticsLogger.logVerboseWithTag(TAG, "executeAcceptReject Inputs : " +
                AppConstants.gson.toJson(inputs));
        return mIJobsAPI.acceptReject(inputs).execute();
    }

    /**
     * Same request as assetOpenAlerts, but synchronous, and it switches to the V2 route when the
     * client does not support the legacy API.
     */
    public Response<BackendAPIResponse> executeAssetOpenAlerts(Long assetId) throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG, "executeAssetOpenAlerts : assetId " + assetId);

        if (isLegacyAPISupported()) {
            return mIJobsAPI.assetOpenAlerts(String.valueOf(assetId),
                    DateWrapper.getCurrentDateInFormat(DateWrapper.yyyy_MM_dd)).execute();
        } else {
            return mIJobsAPI.assetOpenAlertsV2(String.valueOf(assetId),
                    DateWrapper.getCurrentDateInFormat(DateWrapper.yyyy_MM_dd)).execute();
        }
    }

    public Response<BackendAPIResponse> executeAssetOpenJobs(Long assetId) throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG, "executeAssetOpenJobs : assetId " + assetId);

        if (isLegacyAPISupported()) {
            return mIJobsAPI.assetOpenJobs(String.valueOf(assetId)
                    , DateWrapper.getCurrentDateInFormat(DateWrapper.yyyy_MM_dd)).execute();
        } else {
            return mIJobsAPI.assetOpenJobsV2(String.valueOf(assetId)
                    , DateWrapper.getCurrentDateInFormat(DateWrapper.yyyy_MM_dd)).execute();
        }
    }

    public Response<BackendAPIResponse> executeCheckJobCurrentStatus(UpdateJobStatusInputs inputs) throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG, "executeCheckJobCurrentStatus : inputs : " +
                AppConstants.gson.toJson(inputs));
        return mIJobsAPI.checkJobCurrentStatus(inputs).execute();
    }

    public Response<BackendAPIResponse> executeCreateJob(JobCreateInputs inputs) throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG, "executeCreateJob : inputs : " +
                AppConstants.gson.toJson(inputs));
        return mIJobsAPI.createJob(inputs).execute();
    }

    public Response<BackendAPIResponse> executeGetAssignedJobs(Long assetId) throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG, "executeGetAssignedJobs : inputs : assetId : " + assetId);

        // The request body carries only the asset id; every other JobDetailsInput field stays at
        // its default.
        JobDetailsInput jobDetailsInput = new JobDetailsInput();
        jobDetailsInput.setAssetId(assetId);

        AnalyticsLogger.logVerboseWithTag(TAG, "getAssignedJobs : " + AppConstants.gson.toJson(jobDetailsInput));
        return mIJobsAPI.getAssignedJobs(jobDetailsInput).execute();
    }

    public Response<BackendAPIResponse> executeGetJobStatusMapping(Long clientId) throws IOException {
        return mIJobsAPI.jobStatusMapping(clientId).execute();
    }

    public void executeGetPaginatedJobs(GetJobInputs getJobInputs) throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG, "getPaginatedJobs : inputs : " + AppConstants.gson.toJson(getJobInputs));
        mIJobsAPI.getPaginatedJobs(getJobInputs).execute();
    }

    public Response<BackendAPIResponse> executeUpdateJob(UpdateJobInputs inputs) throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG, "executeUpdateJob : inputs : " +
                AppConstants.gson.toJson(inputs));
        return mIJobsAPI.updateJobs(inputs).execute();
    }

    /**
     * Returns the raw Response; updateJobStatus sends the same request asynchronously through
     * mCallback.
     */
    public Response executeUpdateJobStatus(UpdateJobStatusInputs inputs) throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG, "executeUpdateJobStatus Inputs : " +
                AppConstants.gson.toJson(inputs));
        return mIJobsAPI.updateJobStatus(inputs).execute();
    }

    public void generateOtp(Long assetId, Long jobId) {
        AnalyticsLogger.logVerboseWithTag(TAG, "generateOtp : inputs : assetId : " + assetId + " : jobId : " + jobId);
        mIJobsAPI.generateOtp(assetId, jobId).enqueue(mCallback);
    }

    /**
     * The filter object is logged as JSON and sent as-is; no field is checked or defaulted here.
     */
    public void getAllJobsListByFilter(JobsListingFiltersInput input) {
        AnalyticsLogger.logVerboseWithTag(TAG, "JobsListingFiltersInput : "
                + AppConstants.gson.toJson(input));
        mIJobsAPI.getAllJobsListByFilter(input).enqueue(mCallback);
    }

    public void getAssetAllocateJobCount(ListInputs listInputs) {

        AnalyticsLogger.logVerboseWithTag(TAG, "getAssetAllocateJobCount : "
                + "inputs : " + AppConstants.gson.toJson(listInputs));
        mIJobsAPI.getAssetAllocateJobCount(listInputs).enqueue(mCallback);
    }

    public void getAssignedJobs(Long assetId) {
        AnalyticsLogger.logVerboseWithTag(TAG, "getAssignedJobs : inputs : assetId : " + assetId);

        JobDetailsInput jobDetailsInput = new JobDetailsInput();
        jobDetailsInput.setAssetId(assetId);

        AnalyticsLogger.logVerboseWithTag(TAG, "getAssignedJobs : " + AppConstants.gson.toJson(jobDetailsInput));
        mIJobsAPI.getAssignedJobs(jobDetailsInput).enqueue(mCallback);
    }

    public void getJobAssignmentInfo(JobAssigmentInputs input) {
        AnalyticsLogger.logVerboseWithTag(TAG, "getJobAssignmentInfo : inputs : "
                + AppConstants.gson.toJson(input));

        mIJobsAPI.jobAssignmentInfo(input).enqueue(mCallback);
    }

    /**
     * Returns without making any call when assetId is null, so mCallback is never invoked for that
     * request and a caller waiting on it receives nothing.
     */
    public void getJobInfo(Long assetId, Long jobId) {

        if (assetId == null) {
            return;
        }

        if (isLegacyAPISupported()) {
            mIJobsAPI.jobInfo(assetId, jobId).enqueue(mCallback);
        } else {
            // The V2 route is keyed by job id alone; assetId only matters for the null guard
            // above.
            mIJobsAPI.jobInfoV2(jobId).enqueue(mCallback);
        }
    }

    /**
     * The JSON body is passed through unchanged and is not logged.
     */
    public void getJobStatusChain(JsonObject reqBody) {
        mIJobsAPI.jobStatusChain(reqBody).enqueue(mCallback);
    }

    public void getJobStatusMapping(Long clientId) {
        mIJobsAPI.jobStatusMapping(clientId).enqueue(mCallback);
    }

    public void getPaginatedJobs(GetJobInputs inputs) {
        AnalyticsLogger.logVerboseWithTag(TAG, "getPaginatedJobs : inputs : "
                + AppConstants.gson.toJson(inputs));

        mIJobsAPI.getPaginatedJobs(inputs).enqueue(mCallback);
    }

    /**
     * Synchronous; the response type lets the body parse into a list of ReconciliationJobDetails.
     */
    public Response<BackendAPIResponse<List<ReconciliationJobDetails>>> getReconciliationJobs(ReconciliationJobsInputs inputs)
            throws IOException {
        AnalyticsLogger.logVerboseWithTag(TAG, "getReconciliationJobs : inputs : " +
                AppConstants.gson.toJson(inputs));
        return mIJobsAPI.getReconciliationJobs(inputs).execute();
    }

    /**
     * Same null guard as getJobInfo, but here both the legacy and V2 routes take the asset id and
     * the job id.
     */
    public void jobDetail(Long assetId, Long jobId) {
        if (assetId == null) {
            return;
        }

        AnalyticsLogger.logVerboseWithTag(TAG, "jobDetail : assetId : " + assetId + " : jobId : " + jobId);

        if (isLegacyAPISupported()) {
            mIJobsAPI.jobDetail(assetId, jobId).enqueue(mCallback);
        } else {
            mIJobsAPI.jobDetailV2(assetId, jobId).enqueue(mCallback);
        }
    }

    /**
     * Picks the legacy or V2 status history with the same client-details flag; both routes take
     * only the job id.
     */
    public void jobStatusHistory(Long jobId) {
        AnalyticsLogger.logVerboseWithTag(TAG, "jobStatusHistory : jobId : " + jobId);

        if(isLegacyAPISupported()){
            mIJobsAPI.jobStatusHistory(jobId).enqueue(mCallback);
        }else {
            mIJobsAPI.jobStatusHistoryV2(jobId).enqueue(mCallback);
        }
    }

    public void jobStatusMasterList(Long clientId) {
        AnalyticsLogger.logVerboseWithTag(TAG, "jobStatusMasterList : inputs : clientId : " + clientId);
        mIJobsAPI.jobStatusMasterList(clientId).enqueue(mCallback);
    }

    /**
     * location must be non-null because its coordinates are read for the log line before the call
     * is built. Latitude and longitude are sent as doubles, with the search radius in whole
     * kilometres.
     */
    public void nearByJobs(Long levelId, Location location, int distanceInKm, String jobType) {
        AnalyticsLogger.logVerboseWithTag(TAG, "nearbyJobs Inputs  : "
                + levelId + " - " + location.getLatitude() + " - "
                + location.getLongitude() + " - " + distanceInKm + " - " + jobType);


        if (isLegacyAPISupported()) {
            mIJobsAPI.nearByJobs(levelId, location.getLatitude(),
                    location.getLongitude(), distanceInKm, jobType).enqueue(mCallback);
        } else {
            mIJobsAPI.nearByJobsV2(levelId, location.getLatitude(),
                    location.getLongitude(), distanceInKm, jobType).enqueue(mCallback);
        }
    }

    /**
     * One combined request with no legacy/V2 branch; loc must be non-null for the same reason as
     * in nearByJobs.
     */
    public void nearByJobsAndAssetOpenJobs(Long assetId, Long levelId, Location loc, int distanceInKm, String jobType) {

        AnalyticsLogger.logVerboseWithTag(TAG, "nearByJobsAndAssetOpenJobs Inputs  : " +
                assetId + " - " + levelId + " - " + loc.getLatitude() + " - "
                + loc.getLongitude() + " - " + distanceInKm + " - " + jobType);

        mIJobsAPI.nearByJobsAndAssetOpenJobs(assetId, levelId, loc.getLatitude(),
                loc.getLongitude(), distanceInKm, jobType).enqueue(mCallback);
    }

    public void updateJobStatus(UpdateJobStatusInputs inputs) {
        AnalyticsLogger.logVerboseWithTag(TAG, "updateJobStatus : "
                + AppConstants.gson.toJson(inputs));
        mIJobsAPI.updateJobStatus(inputs).enqueue(mCallback);
    }

    public void validateInvoiceIdForWellness(String invoiceId, Long jobId) {
        AnalyticsLogger.logVerboseWithTag(TAG, "validateInvoice : inputs : invoiceId : " + invoiceId + " : jobId : " + jobId);
        mIJobsAPI.validateInvoiceIdForWellness(invoiceId, jobId).enqueue(mCallback);
    }

    public void validateOtp(Long assetId, Long jobId, String otpCode) {
        // the OTP itself is not written to the log
        AnalyticsLogger.logVerboseWithTag(TAG, "validateOtp : inputs : assetId : " + assetId
                + " : jobId : " + jobId + " : otpCode : ****");
        // The unmasked code is still sent to the endpoint; only the log line hides it.
        mIJobsAPI.validateOtp(assetId, jobId, otpCode).enqueue(mCallback);
    }

    /**
     * Same inputs and log masking as validateOtp, but sent to the wellness OTP endpoint.
     */
    public void validateOtpForWellness(Long assetId, Long jobId, String otpCode) {
        // the OTP itself is not written to the log
        AnalyticsLogger.logVerboseWithTag(TAG, "validateOtp : inputs : assetId : " + assetId
                + " : jobId : " + jobId + " : otpCode : ****");
        mIJobsAPI.validateOtpForWellness(assetId, jobId, otpCode).enqueue(mCallback);
    }
}
