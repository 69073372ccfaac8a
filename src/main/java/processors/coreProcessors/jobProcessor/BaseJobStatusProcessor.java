/*
 * Turns requests to change a job's status into backend calls for the current asset, and keeps an
 * offline queue of changes that could not be sent. A change is built into UpdateJobStatusInputs
 * from the job, the target status and a location, possibly filtered. It goes straight to the
 * backend only when the device is online and no earlier change is queued. Otherwise it is stored
 * as a JobTransactionTable row, and the cached job row takes the new status at once.
 * executePendingJobTransactions later replays the queued rows through the same backend path and
 * deletes each row once it has been applied. Whenever a pending survey form exists for the same
 * job and status, that form is submitted in place of the plain status call.
 */
package processors.coreProcessors.jobProcessor;

import android.content.Context;
import android.location.Location;

import dataRepository.DataRepository;
import dataRepository.IDataRepository;
import dataRepository.ResponseData;
import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.IBackendAPI;
import dataRepository.backend.ResponseStatus;
import dataRepository.backend.assetAPI.models.LocationFilteringInfo;
import dataRepository.backend.coreAPI.configurations.jobConfig.StatusUpdateEventParams;
import dataRepository.backend.coreAPI.configurations.jobConfig.StatusUpdateParams;
import dataRepository.backend.jobsAPI.JobsAPI;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.models.AcceptRejectInputs;
import dataRepository.backend.jobsAPI.models.AcceptRejectResponse;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.backend.jobsAPI.models.StatusInfoPaginatedDetails;
import dataRepository.backend.jobsAPI.models.UpdateJobStatusInputs;
import dataRepository.beans.SurveyStatus;
import dataRepository.database.IDatabaseDao;
import dataRepository.database.dao.IJobCacheDao;
import dataRepository.database.dao.IJobStatusDao;
import dataRepository.database.dao.IJobTransactionDao;
import dataRepository.database.dao.ISurveyFormDao;
import dataRepository.database.models.JobStatusTable;
import dataRepository.database.models.JobTable;
import dataRepository.database.models.JobTransactionTable;
import dataRepository.database.models.SurveyFormTable;
import dataRepository.enums.DateWrapper;
import dataRepository.preferences.ISharedPref;

import io.reactivex.Observable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import templateupload.RequestExecutor;

import processors.coreProcessors.ActionType;
import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.assetTracker.LocationHandler;

import retrofit2.Response;

import app.json.JsonUtils;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;

import analytics.NetworkUtils;
import analytics.AnalyticsLogger;

/**
 * Holds the backend, database and preference handles taken from the DataRepository singleton when
 * the object is built. Many of its overloads only delegate to the IBaseJobStatusProcessor
 * defaults, while the full updateJobStatusByState overloads, accept/reject, status-master sync and
 * queue replay are implemented here.
 */
public abstract class BaseJobStatusProcessor implements IBaseJobStatusProcessor {

    /**
     * Set for the whole duration of executePendingJobTransactions, so a second call made while a
     * run is still going returns an error instead of sending the same queued rows twice.
     */
    protected boolean isExecutingPendingJobActions = false;
    protected boolean isExecutingStaticJobsActions = false;
    private static final String TAG = "BaseJobStatusProcessor";
    protected final Context context;
    protected final ISharedPref mSharedPref;
    protected IBackendAPI mBackendAPI;
    protected final IDatabaseDao mDatabaseDao;

    /**
     * Fetches each handle once; every later method works through these fields and never goes back
     * to the repository.
     */
    protected BaseJobStatusProcessor(Context context) {
        this.context = context;
        IDataRepository dataRepository = DataRepository.getInstance(context);
        mBackendAPI = dataRepository.getBackendAPI();
        mDatabaseDao = dataRepository.getDatabase();
        mSharedPref = dataRepository.getSharedPref();
    }

    @Override
    public ProcessorResponse<JobStatusDetails> executePendingJobTransactions() {
        ProcessorResponse<JobStatusDetails> processorResponse = new ProcessorResponse<>();
        // Re-entry is refused before the flag is set, so the running call still owns the flag and
        // its finally block is what clears it.
        if (isExecutingPendingJobActions)
            return processorResponse.setErrorMessage("Already Executing Pending Job Transaction.");
        try {
            isExecutingPendingJobActions = true;
            // Reads the whole queue in one go, so rows added while this loop runs are left for the
            // next run.
            List<JobTransactionTable> jobTransactionTables = mDatabaseDao.getJobTransactionCache().getType().getJobTransactions();
            if (jobTransactionTables != null && !jobTransactionTables.isEmpty()) {
                // The DAO returns the newest first, so the list is reversed to send the oldest first.
                Collections.reverse(jobTransactionTables);
                // A failed row does not stop the loop. With three rows where the second fails, the
                // third is still sent, its result is returned, and the second row stays queued.
                for (JobTransactionTable jobTransactionTable : jobTransactionTables) {
                    // Transactions are sent one after another, oldest first.
                    // Only the last result is returned; earlier results are only logged.
                    processorResponse = executePendingJobTransaction(jobTransactionTable);
                    AnalyticsLogger.logVerboseWithTag(TAG, "executePendingJobTransaction : " + processorResponse.getMessage());
                }
            } else
                processorResponse.setErrorMessage("No Job Transaction Found.");
        } finally {
            // Cleared in finally so that an exception thrown part-way through the queue does not
            // block every later run.
            isExecutingPendingJobActions = false;
        }
        return processorResponse;
    }

    @Override
    public Observable executePendingJobTransactionsObservale() {
        return IBaseJobStatusProcessor.super.executePendingJobTransactionsObservale();
    }

    @Override
    public ProcessorResponse<AcceptRejectResponse> executeAcceptReject(Long jobId, String action) {
        ProcessorResponse<AcceptRejectResponse> processorResponse = new ProcessorResponse<>();
        if (AndroidHelpers.isNull(jobId))
            return processorResponse.setErrorMessage("Invalid Job id");
        if (AndroidHelpers.isNullOrBlankString(action))
            return processorResponse.setErrorMessage("Invalid Action");

        AcceptRejectInputs acceptRejectInputs = new AcceptRejectInputs(jobId, mSharedPref.getAssetId(), action);
        ResponseData responseData;
        Response<BackendAPIResponse> backendResponse;
        try {
            // An IOException means nothing usable came back. A timeout gets a fixed connectivity
            // message, and any other I/O error reports the exception's own message.
            backendResponse = mBackendAPI.getJobsAPI().executeAcceptReject(acceptRejectInputs);
        } catch (IOException e) {
            String errorMessage = e.getMessage();
            if (e instanceof SocketTimeoutException)
                errorMessage = "Timeout : Please check your internet connection.";
            return processorResponse.setErrorMessage(errorMessage);
        }
        responseData = mBackendAPI.getResponse(backendResponse);
        // Anything except an explicit failure status counts as success, and the response data is
        // not passed back to the caller.
        if (responseData != null && (responseData.getStatus() != ResponseStatus.failure)) {
            return processorResponse.setResponse(true, action + " operation perform successfully", null);
        } else
            return processorResponse.setErrorMessage((responseData == null) ? BaseApplication.getLanguageValueFromKey("somethingWentWrong") : responseData.getMessage());
    }

    @Override
    public Observable executeAcceptRejectObservable(Long jobId, String action) {
        return IBaseJobStatusProcessor.super.executeAcceptRejectObservable(jobId, action);
    }

    @Override
    public ProcessorResponse<JobStatusDetails> performDynamicJobActions(Long jobId, String eventName, Location location) {
        ProcessorResponse<JobStatusDetails> processorResponse = new ProcessorResponse<>();
        if (AndroidHelpers.isNull(jobId))
            return processorResponse.setErrorMessage("jobIdCannotBeNull");
        if (AndroidHelpers.isNullOrBlankString(eventName))
            return processorResponse.setErrorMessage("jobStateCannotBeNull");

        JobTable jobTable = ((IJobCacheDao) mDatabaseDao.getJobCache().getType()).getJobByJobId(jobId);
        if (AndroidHelpers.isNull(jobTable))
            return processorResponse.setErrorMessage("jobInfoCannotBeNull");

        IJobStatusDao jobStatusDao = ((IJobStatusDao) mDatabaseDao.getJobStatusCache().getType());

        JobStatusTable jobStatusTable = jobStatusDao.getStatusTableByState(jobTable.getCustomerJobType(), jobTable.getJobState(), jobTable.getJobStatus());

        // A missing current status row gives a null list, which is reported with the same error as
        // an empty list of next states.
        List<Long> mJobStatusIdList = (jobStatusTable == null) ? null : jobStatusTable.getNextAllowedStates();

        if (AndroidHelpers.isNullOrEmptyList(mJobStatusIdList))
            return processorResponse.setErrorMessage("noStatusInfoFoundForJobState");
        else {
            for (Long jobStatusId : mJobStatusIdList) {
                // Ids whose status row is no longer cached come back null and are skipped.
                jobStatusTable = jobStatusDao.getJobsStatusByStateId(jobStatusId);
                if (jobStatusTable != null && jobStatusTable.getJobStatus().equalsIgnoreCase(eventName)) {
                    JobStatusInfo jobStatusInfo = jobStatusTable.getJobStatusInfoObject();
                    return updateJobStatusByState(jobStatusInfo, jobTable.getJobInfoObject(), location, mSharedPref.getAssetId());
                }
                // Set after each id that does not match, so the error is what the caller gets when
                // no allowed status matches eventName.
                processorResponse.setErrorMessage("No matching state for the event");
            }
            return processorResponse;
        }
    }

    /**
     * Like the overloads below it, this delegates unchanged to the interface default
     * implementation.
     */
    @Override
    public ProcessorResponse performDynamicJobActions(JobInfo jobInfo, JobStatusInfo jobStatusInfo, Location location, Date jobExpectedDate, String eventName,
                                                      Long assetId) {
        return IBaseJobStatusProcessor.super.performDynamicJobActions(jobInfo, jobStatusInfo, location, jobExpectedDate, eventName, assetId);
    }

    @Override
    public Observable performDynamicJobActionsObservable(JobInfo jobInfo, JobStatusInfo jobStatusInfo, Location location, Date jobExpectedDate, String eventName,
                                                         Long assetId) {
        return IBaseJobStatusProcessor.super.performDynamicJobActionsObservable(jobInfo, jobStatusInfo, location, jobExpectedDate, eventName, assetId);
    }

    @Override
    public ProcessorResponse updateJobStatusByState(JobStatusInfo jobStatusInfo, JobInfo jobInfo, Location location, Long assetId) {
        return IBaseJobStatusProcessor.super.updateJobStatusByState(jobStatusInfo, jobInfo, location, assetId);
    }

    @Override
    public ProcessorResponse updateJobStatusByState(JobStatusInfo jobStatusInfo, JobInfo jobInfo, Location location, Date jobExpectedDate, Long assetId) {
        return IBaseJobStatusProcessor.super.updateJobStatusByState(jobStatusInfo, jobInfo, location, jobExpectedDate, assetId);
    }

    @Override
    public ProcessorResponse updateJobStatusByState(JobStatusInfo jobStatusInfo, JobInfo jobInfo, Location location, Date jobExpectedDate, String eventName,
                                                    Long assetId) {
        return IBaseJobStatusProcessor.super.updateJobStatusByState(jobStatusInfo, jobInfo, location, jobExpectedDate, eventName, assetId);
    }

    @Override
    public ProcessorResponse updateJobStatusByState(JobState jobState, JobInfo jobInfo, Location location, Long assetId) {
        return IBaseJobStatusProcessor.super.updateJobStatusByState(jobState, jobInfo, location, assetId);
    }

    @Override
    public ProcessorResponse updateJobStatusByState(JobState jobState, JobInfo jobInfo, Location location, Date jobExpectedDate, Long assetId) {
        return IBaseJobStatusProcessor.super.updateJobStatusByState(jobState, jobInfo, location, jobExpectedDate, assetId);
    }

    @Override
    public ProcessorResponse updateJobStatusByState(JobState jobState, JobInfo jobInfo, Location location, Date jobExpectedDate, String eventName,
                                                    Long assetId) {

        return IBaseJobStatusProcessor.super.updateJobStatusByState(jobState, jobInfo, location, jobExpectedDate, eventName, assetId);
    }

    @Override
    public ProcessorResponse<JobStatusDetails> updateJobStatusByState(JobState jobState, JobInfo jobInfo, Location location, String eventName, Date jobExpectedDate, String reason, Long assetId) {
        JobStatusTable jobStatusTable = AndroidHelpers.isNull(jobState) ? null : ((IJobStatusDao) mDatabaseDao.getJobStatusCache().getType()).getJobStatusByState(jobState.toString());
        JobStatusInfo jobStatusInfo = (jobStatusTable != null) ? jobStatusTable.getJobStatusInfoObject() : null;
        return updateJobStatusByState(jobStatusInfo, jobInfo, location, eventName, jobExpectedDate, reason, assetId);
    }


    @Override
    public ProcessorResponse<JobStatusDetails> updateJobStatusByState(JobStatusInfo jobStatusInfo, JobInfo jobInfo, Location location, String eventName, Date jobExpectedDate, String reason, Long assetId) {
        ProcessorResponse<JobStatusDetails> processorResponse = new ProcessorResponse<>();
        // An explicit assetId wins, and the job's assigned asset is the fallback.
        Long mAssetId = (AndroidHelpers.isNotNull(assetId)) ? assetId : jobInfo.getAssignedToId();
        if (mAssetId == null)
            return processorResponse.setErrorMessage("assetIdCannotBeNull");
        else if (jobStatusInfo == null)
            return processorResponse.setErrorMessage("jobStatusInfoCannotBeNull");
        else if (jobInfo == null)
            return processorResponse.setErrorMessage("jobInfoCannotBeNull");
        else if (location == null)
            return processorResponse.setErrorMessage("locationCannotBeNull");

        // Defaults used when no event parameters are configured for the job's type, state and
        // status: the location is geotagged, and no live fix is required.
        boolean isGeoTag = true;
        boolean isLiveLocation = false;
        // Manual parameters are read first, and automatic ones after. Within each list the last
        // entry wins, and a non-empty automatic list overrides the manual one. Example: manual
        // gives geotag false and automatic gives true, so true is used.
        List<StatusUpdateEventParams> statusUpdateEventParams = mSharedPref.getStatusUpdateEventParams(jobInfo.getJobType(), jobInfo.getCustomerJobType(), jobInfo.getJobState(), jobInfo.getJobStatus(), ActionType.MANUAL);
        if (AndroidHelpers.isNotEmptyList(statusUpdateEventParams)) {
            for (StatusUpdateEventParams params : statusUpdateEventParams) {
                StatusUpdateParams statusUpdateParams = params.getUpdateParams();
                isGeoTag = statusUpdateParams.getGeoTaggingEnabled();
                isLiveLocation = statusUpdateParams.getLiveLocationRequired();
            }
        }

        statusUpdateEventParams = mSharedPref.getStatusUpdateEventParams(jobInfo.getJobType(), jobInfo.getCustomerJobType(), jobInfo.getJobState(), jobInfo.getJobStatus(), ActionType.AUTOMATIC);
        if (AndroidHelpers.isNotEmptyList(statusUpdateEventParams)) {
            for (StatusUpdateEventParams params : statusUpdateEventParams) {
                StatusUpdateParams statusUpdateParams = params.getUpdateParams();
                isGeoTag = statusUpdateParams.getGeoTaggingEnabled();
                isLiveLocation = statusUpdateParams.getLiveLocationRequired();
            }
        }

        UpdateJobStatusInputs updateJobStatusInputs;

        // With geotagging on, LocationHandler decides whether the location is acceptable. A null
        // result refuses the change outright, without queuing it.
        if (isGeoTag) {
            LocationFilteringInfo locationFilteringInfo = new LocationHandler(context, BaseApplication.getBaseApplication().getDataRepository()).processLocationInfo(isLiveLocation, location, context);
            if (AndroidHelpers.isNull(locationFilteringInfo)) {
                return processorResponse.setErrorMessage(BaseApplication.getLanguageValueFromKey("locationCriteriaFailed"));
            }
            // The inputs carry the filtered accuracy, the live-location flag and the capture time,
            // along with the current time in the server's input format.
            updateJobStatusInputs = new UpdateJobStatusInputs(mAssetId, jobInfo.getJobId(), jobStatusInfo.getId(), location, eventName, DateWrapper.getServerInputDateFormat(new Date()), locationFilteringInfo.getLocationAccuracy(), locationFilteringInfo.isLiveLocation(), locationFilteringInfo.getLocationCapturedTimeStamp());
        } else {
            updateJobStatusInputs = new UpdateJobStatusInputs(mAssetId, jobInfo.getJobId(), jobStatusInfo.getId(), location, eventName, DateWrapper.getServerInputDateFormat(new Date()));
        }

        int jobSequence = jobInfo.getJobSequence();
        // A sequence of 0 is sent as 1, while any other value passes through unchanged: 0 becomes
        // 1, and 3 stays 3.
        jobSequence = jobSequence == 0 ? 1 : jobSequence;
        updateJobStatusInputs.setJobSequence(jobSequence);

        if (AndroidHelpers.isNotNull(jobExpectedDate))
            updateJobStatusInputs.setJobExpectedDateTime(DateWrapper.getServerInputDateFormat(jobExpectedDate));
        // A non-empty reason is sent as the subject and also marks delivery OTP verification as
        // failed.
        if (AndroidHelpers.isNotEmptyString(reason)) {
            updateJobStatusInputs.setSubject(reason);
            updateJobStatusInputs.setDeliveryOTPVerifyFailed(true);
        }

        // When offline, the change is queued and applied locally rather than sent.
        if (!NetworkUtils.isNetworkConnected(context))
            return addPendingJobTransactions(jobInfo, jobStatusInfo, updateJobStatusInputs);
        // While older changes are still queued, this one is queued behind them as well, so the
        // backend receives changes in the order they were made.
        if (isPendingJobTransactionAvailable())
            return addPendingJobTransactions(jobInfo, jobStatusInfo, updateJobStatusInputs);

        // Passing a null date makes every queue deletion inside the backend call a no-op, because
        // this change was never stored as a row.
        processorResponse = updateJobStatusOnBackend(updateJobStatusInputs, null);
        if (!processorResponse.isStatus()) {
            AnalyticsLogger.logErrorWithTag(TAG, "updateJobStatusByState : " + processorResponse.getMessage());
            // These two server messages are returned as errors without queuing, since retrying the
            // same change would not succeed. Every other failure falls through to the queue, and
            // the caller sees a success.
            if ((AndroidHelpers.isNotNull(processorResponse.getMessage()) && processorResponse.getMessage().equalsIgnoreCase("Invalid asset state. Please logout and re-login")) ||

                    (AndroidHelpers.isNotNull(processorResponse.getMessage()) && processorResponse.getMessage().equalsIgnoreCase("INVALID SKILL SET FOR JOB ASSIGNMENT"))) {
                processorResponse.setErrorMessage(processorResponse.getMessage());
                return processorResponse;
            }
            return addPendingJobTransactions(jobInfo, jobStatusInfo, updateJobStatusInputs);
        }
        // After a direct success, the cached job row is brought in line with the status details
        // returned by the server.
        return updateDatabase(jobInfo, processorResponse.getData());
    }

    @Override
    public Observable<ProcessorResponse<JobStatusDetails>> performStaticJobActions(final Location location) {
        return null;
    }

    @Override
    public ProcessorResponse<StatusInfoPaginatedDetails> getJobStatusMapping() {
        ProcessorResponse<StatusInfoPaginatedDetails> processorResponse = new ProcessorResponse<>();
        if (NetworkUtils.isNetworkConnected(context)) {
            try {
                Response<BackendAPIResponse> backendResponse = mBackendAPI.getJobsAPI().executeGetJobStatusMapping(mSharedPref.getClientId());
                ResponseData responseData = mBackendAPI.getResponse(backendResponse);
                if (responseData != null && (!responseData.isFailure())) {
                    StatusInfoPaginatedDetails statusInfo = (StatusInfoPaginatedDetails) responseData.getData(StatusInfoPaginatedDetails.class);
                    // A null body and an empty item list both report "jobStatusMasterEmpty", and
                    // the cached table is left untouched in either case.
                    if (statusInfo == null)
                        return processorResponse.setErrorMessage("jobStatusMasterEmpty");
                    if (AndroidHelpers.isNullOrEmptyList(statusInfo.getItems()))
                        return processorResponse.setErrorMessage("jobStatusMasterEmpty");
                    List<JobStatusTable> jobsStatusInfoList = new ArrayList<>();
                    for (JobStatusInfo jobStatusInfo : statusInfo.getItems()) {
                        jobsStatusInfoList.add(new JobStatusTable(jobStatusInfo));
                    }
                    IJobStatusDao iJobStatusDao = ((IJobStatusDao) mDatabaseDao.getJobStatusCache().getType());
                    // The table is cleared before the insert, so statuses the server no longer
                    // returns do not remain in the cache.
                    iJobStatusDao.clear();
                    long[] insertedRowIds = iJobStatusDao.insert(jobsStatusInfoList);
                    // Success is set only when the insert returns a non-null array of row ids.
                    if (insertedRowIds != null)
                        processorResponse.setResponse(true, "JobStatusMaster Updated", statusInfo);
                } else
                    return processorResponse.setErrorMessage((responseData.getMessage()));
            } catch (Exception e) {
                // Any exception, including one from parsing or from the database, is reported
                // through its message.
                return processorResponse.setErrorMessage((e.getMessage()));
            }
        } else
            return processorResponse.setErrorMessage("noInternetConnection");
        return processorResponse;
    }

    /**
     * Replays one queued row. The row's updatedAt is passed along so that the rejection handling
     * in updateJobStatusOnBackend can delete it. On success the cached job is updated and the row
     * is deleted. On failure the row stays queued for the next run.
     */
    private ProcessorResponse<JobStatusDetails> executePendingJobTransaction(JobTransactionTable jobTransactionTable) {
        ProcessorResponse<JobStatusDetails> processorResponse;
        processorResponse = updateJobStatusOnBackend(jobTransactionTable.getUpdateJobStatusInputs(), jobTransactionTable.getUpdatedAt());
        if (processorResponse.isStatus()) {
            JobStatusDetails jobStatusDetails = processorResponse.getData();
            processorResponse = updateDatabase(jobTransactionTable.getJobInfoObject(), jobStatusDetails);
            // updateDatabase fails only when the details are null, so a success that carries no
            // data is the one case where the row is kept after the backend accepted it.
            if (!processorResponse.isStatus()) {
                AnalyticsLogger.logErrorWithTag(TAG, "executePendingJobTransaction : performOfflineJobTransactions : " + processorResponse.getMessage());
            } else {
                deleteJobTransactionByUpdatedAt(jobTransactionTable.getUpdatedAt());
            }
        } else
            AnalyticsLogger.logErrorWithTag(TAG, "executePendingJobTransaction : performOfflineJobTransactions : " + processorResponse.getMessage());
        return processorResponse;
    }

    /**
     * Takes the queue row's updatedAt as its key. A null date means the change never came from the
     * queue, so nothing is deleted.
     */
    private void deleteJobTransactionByUpdatedAt(Date updatedAt) {
        if (AndroidHelpers.isNull(updatedAt))
            return;
        IJobTransactionDao jobTransactionDao = mDatabaseDao.getJobTransactionCache().getType();
        // Rows are matched by their updatedAt text in yyyy_MM_dd_HH_mm_ss form, so this is precise
        // only to the second; addPendingJobTransactions gives each row a second of its own.
        int deletedCount = jobTransactionDao.deleteJobTransactionByDate(DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_HH_mm_ss, updatedAt));
        AnalyticsLogger.logVerboseWithTag(TAG, "deleteJobTransactionsByUpdatedAt : Job Deletion Status : " + (deletedCount >= 1));
    }

    /**
     * Sends one status change, which goes through the pending survey path when one exists and
     * through the jobs API otherwise. Some rejection codes are resolved by asking the server for
     * the job's current status. updatedDate identifies the queue row to delete when the outcome
     * settles that row; it is null for direct sends.
     */
    private ProcessorResponse<JobStatusDetails> updateJobStatusOnBackend(UpdateJobStatusInputs updateJobStatusInputs, Date updatedDate) {
        ProcessorResponse<JobStatusDetails> processorResponse = new ProcessorResponse<>();
        if (!NetworkUtils.isNetworkConnected(context))
            return processorResponse.setErrorMessage("noInternetConnection");
        ISurveyFormDao surveyFormDao = mDatabaseDao.getSurveyCache().getType();
        // Looks for a pending survey form tied to this job id and target status id. When one is
        // found, it is submitted with these inputs attached and marked completed, in place of the
        // plain status call.
        SurveyFormTable surveyFormTable = surveyFormDao.getSurveyFormByTempIdAndJobStatusIdAndSurveyStatus(updateJobStatusInputs.getJobId(), updateJobStatusInputs.getJobStatus(), SurveyStatus.PENDING.getValue());
        if (surveyFormTable != null) {
            surveyFormTable.setJobStatusInputsObject(updateJobStatusInputs);
            AnalyticsLogger.logVerboseWithTag(TAG, "executePendingJobTransaction : surveyFormTable: " + JsonUtils.INSTANCE.toJson(surveyFormTable));
            surveyFormTable.setStatus(SurveyStatus.COMPLETED);
            ProcessorResponse surveyResponse = RequestExecutor.getInstance(BaseApplication.getBaseApplication()).execute(surveyFormTable);
            if (surveyResponse.isStatus()) {
                IJobStatusDao jobStatusDao = ((IJobStatusDao) mDatabaseDao.getJobStatusCache().getType());
                JobStatusTable jobStatusTable = jobStatusDao.getJobsStatusByStateId(updateJobStatusInputs.getJobStatus());
                // On survey success the result is built locally from the cached status row, with
                // the survey's createdAt as its update time. If that row is missing, control falls
                // through to the plain status call below.
                if (jobStatusTable != null) {
                    JobStatusInfo jobStatusInfo = jobStatusTable.getJobStatusInfoObject();
                    return processorResponse.setResponse(true, "jobStatusUpdated", new JobStatusDetails(null, updateJobStatusInputs.getJobId(), updateJobStatusInputs.getJobStatus(), jobStatusInfo.getJobState(), BaseApplication.getLanguageValueFromKey("jobStatusUpdated"), surveyFormTable.getCreatedAt()));
                }
            } else {
                // A failed survey submission stops here, and the status call is not attempted.
                return processorResponse.setErrorMessage(surveyResponse.getMessage());
            }
        }
        Response<BackendAPIResponse> backendResponse;
        ResponseData responseData;
        String statusMessage;
        try {
            backendResponse = mBackendAPI.getJobsAPI().executeUpdateJobStatus(updateJobStatusInputs);
        } catch (IOException e) {
            String errorMessage = e.getMessage();
            if (e instanceof SocketTimeoutException)
                errorMessage = "Timeout : Please check your internet connection.";
            return processorResponse.setErrorMessage(errorMessage);
        }
        responseData = mBackendAPI.getResponse(backendResponse);
        // Success requires a readable response that is not marked as failure, and the body is then
        // parsed as JobStatusDetails.
        boolean isStatusUpdated = responseData != null && (!responseData.isFailure());

        statusMessage = (responseData == null) ? BaseApplication.getLanguageValueFromKey("somethingWentWrong") : responseData.getMessage();

        if (isStatusUpdated)
            return processorResponse.setResponse(true, "jobStatusUpdated", (JobStatusDetails) responseData.getData(JobStatusDetails.class));

        if (responseData != null && AndroidHelpers.isNotNull(responseData.getStatusCode())) {
            // The server rejected the transition: fetch the job's current status instead
            if (responseData.getStatusCode().equals(10000997) || responseData.getStatusCode().equals(10000999)) {
                // This message is returned as is, without a current-status check, so that the
                // caller can stop rather than queue the change.
                if (statusMessage.equalsIgnoreCase("Invalid asset state. Please logout and re-login"))
                    return processorResponse.setErrorMessage(statusMessage);
                // The server's current status is taken as the outcome. When that call succeeds,
                // the queued row is dropped and the current status is returned as a success, so
                // updateDatabase applies it locally.
                processorResponse = checkJobCurrentStatus(updateJobStatusInputs);
                if (!processorResponse.isStatus()) {
                    AnalyticsLogger.logErrorWithTag(TAG, "executePendingJobTransaction : checkJobCurrentStatus : " + processorResponse.getMessage());
                } else {
                    deleteJobTransactionByUpdatedAt(updatedDate);
                    processorResponse.setResponse(true, "jobStatusUpdated", processorResponse.getData());
                }
                return processorResponse;
            } else if (responseData.getStatusCode().equals(110101) || responseData.getStatusCode().equals(11001)) {
                // The stored transaction can no longer be applied, so it is dropped
                deleteJobTransactionByUpdatedAt(updatedDate);
                return processorResponse.setErrorMessage(statusMessage);
            }
        }
        // Any other failure returns the server message, and the queued row, if there is one, stays
        // for a retry.
        return processorResponse.setErrorMessage(statusMessage);
    }

    /**
     * Sends the same inputs to the current-status endpoint and returns the server's view of the
     * job's status as JobStatusDetails. It uses the same timeout and null-response handling as the
     * other backend calls.
     */
    private ProcessorResponse<JobStatusDetails> checkJobCurrentStatus(UpdateJobStatusInputs updateJobStatusInputs) {
        ProcessorResponse<JobStatusDetails> processorResponse = new ProcessorResponse<>();
        if (!NetworkUtils.isNetworkConnected(context))
            return processorResponse.setErrorMessage("noInternetConnection");
        Response<BackendAPIResponse> backendResponse;
        ResponseData responseData;
        JobsAPI jobsAPI = mBackendAPI.getJobsAPI();
        try {
            backendResponse = jobsAPI.executeCheckJobCurrentStatus(updateJobStatusInputs);
        } catch (IOException e) {
            String errorMessage = e.getMessage();
            if (e instanceof SocketTimeoutException)
                errorMessage = "Timeout : Please check your internet connection.";
            return processorResponse.setErrorMessage(errorMessage);
        }
        responseData = mBackendAPI.getResponse(backendResponse);
        if (responseData != null && (!responseData.isFailure())) {
            JobStatusDetails jobStatusDetails = (JobStatusDetails) responseData.getData(JobStatusDetails.class);
            return processorResponse.setResponse(true, "jobStatusUpdated", jobStatusDetails);
        } else
            return processorResponse.setErrorMessage((responseData == null) ? BaseApplication.getLanguageValueFromKey("somethingWentWrong") : responseData.getMessage());
    }

    /**
     * Maps the returned status id to its cached status row and copies that row's state, id and
     * name, plus the formatted update time, onto jobInfo. The caller's object is changed in place
     * before the job row is written. When the status is not cached, success is still returned but
     * nothing is written.
     */
    private ProcessorResponse<JobStatusDetails> updateDatabase(JobInfo jobInfo, JobStatusDetails jobStatusDetails) {
        ProcessorResponse<JobStatusDetails> processorResponse = new ProcessorResponse<>();
        boolean isUpdated;
        if (jobStatusDetails == null)
            return processorResponse.setErrorMessage("jobStatusInfoCannotBeNull");

        IJobStatusDao jobStatusDao = ((IJobStatusDao) mDatabaseDao.getJobStatusCache().getType());
        JobStatusTable jobStatusTable = jobStatusDao.getJobsStatusByStateId(jobStatusDetails.getJobStatus());
        if (jobStatusTable != null) {
            JobStatusInfo jobStatusInfo = jobStatusTable.getJobStatusInfoObject();
            jobInfo.setJobState(jobStatusInfo.getJobState());
            jobInfo.setJobStatusId(jobStatusInfo.getId());
            jobInfo.setJobStatus(jobStatusInfo.getName());
            // The update time is stored with milliseconds and zone. A null details object never
            // reaches this point, because it was rejected above.
            String updatedAt = DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, jobStatusDetails.getUpdatedAt());
            jobInfo.setStatusUpdatedTime(updatedAt);
            JobTable jobTable = new JobTable(jobInfo);
            //Update Jobs Table
            isUpdated = ((IJobCacheDao) mDatabaseDao.getJobCache().getType()).update(jobTable) >= 1;
            AnalyticsLogger.logVerboseWithTag(TAG, "UpdateJobStatus : !!!! DB Response : isUpdated : " + isUpdated);
            processorResponse.setResponse(true, "jobStatusUpdated", jobStatusDetails);
        } else
            processorResponse.setResponse(true, "jobStatusUpdated", jobStatusDetails);

        return processorResponse;
    }

    /**
     * True only when the current status row exists and its next-allowed list contains changeState.
     * Example: allowed [4, 7] with a change to 7 gives true, while a missing row or an empty list
     * gives false.
     */
    private boolean isStatusChangeIsAllowed(Long currentState, Long changeState) {
        boolean isAllowedState = false;
        JobStatusTable jobStatusTable = ((IJobStatusDao) mDatabaseDao.getJobStatusCache().getType()).getJobsStatusByStateId(currentState);
        List<Long> jobsAllowedStateList = (jobStatusTable == null) ? null : jobStatusTable.getNextAllowedStates();
        if (AndroidHelpers.isNotEmptyList(jobsAllowedStateList))
            if (jobsAllowedStateList.contains(changeState))
                isAllowedState = true;
        return isAllowedState;
    }

    /**
     * Queues the change, then applies it to the cached job as if the server had accepted it, using
     * the row's final updatedAt as the status time. When online, it also starts the worker that
     * replays the queue. It always reports success, and the message key tells an online queue
     * apart from an offline one.
     */
    private ProcessorResponse<JobStatusDetails> addPendingJobTransactions(JobInfo jobInfo, JobStatusInfo jobStatusInfo, UpdateJobStatusInputs updateJobStatusInputs) {
        ProcessorResponse<JobStatusDetails> processorResponse = new ProcessorResponse<>();
        ProcessorResponse<JobStatusDetails> localUpdateResponse;
        JobTransactionTable jobTransactionTable = new JobTransactionTable(jobInfo, updateJobStatusInputs);
        IJobTransactionDao jobTransactionDao = mDatabaseDao.getJobTransactionCache().getType();
        // The row is keyed by its updatedAt second, and an insert in a second already taken would
        // replace the change queued there, so this one moves on to the next free second.
        while (jobTransactionDao.getJobTransactionByDate(DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_HH_mm_ss, jobTransactionTable.getUpdatedAt())) != null)
            jobTransactionTable.setUpdatedAt(new Date(jobTransactionTable.getUpdatedAt().getTime() + 1000));
        AnalyticsLogger.logVerboseWithTag(TAG, "addPendingJobTransactions : Job Transaction Inserted : " + (jobTransactionDao.insert(jobTransactionTable) >= 1));
        // The details are built locally from the target status, because no server response exists
        // yet. Their time is the row's updatedAt after any shift, which keeps the local status
        // time equal to the queue key.
        JobStatusDetails jobStatusDetails = new JobStatusDetails(null, jobInfo.getJobId(), jobStatusInfo.getId(), jobStatusInfo.getJobState(), "Job Status Updated.", jobTransactionTable.getUpdatedAt());
        localUpdateResponse = updateDatabase(jobInfo, jobStatusDetails);
        AnalyticsLogger.logVerboseWithTag(TAG, "addPendingJobTransactions : updateDatabase : " + JsonUtils.INSTANCE.toJson(localUpdateResponse));
        boolean isInternetConnectionAvailable = NetworkUtils.isNetworkConnected(context);
        // Being online here means the change was queued behind older rows or after a failed send,
        // so the worker is started to drain the queue now rather than waiting.
        if (isInternetConnectionAvailable)
            BaseApplication.getBaseApplication().initializePendingJobTransactionsWorker();
        return processorResponse.setResponse(true, BaseApplication.getLanguageValueFromKey(isInternetConnectionAvailable ? "jobTransaction" : "jobTransactionDoneOffline"), localUpdateResponse.getData());
    }

    /**
     * True when the DAO returns any row at all; a null or empty list means nothing is queued.
     */
    private boolean isPendingJobTransactionAvailable() {
        boolean isPendingJobTransactionAvailable = false;
        IJobTransactionDao jobTransactionDao = mDatabaseDao.getJobTransactionCache().getType();
        List<JobTransactionTable> jobTransactionTableList = jobTransactionDao.getJobTransactions();
        if (jobTransactionTableList != null && !jobTransactionTableList.isEmpty())
            isPendingJobTransactionAvailable = true;
        return isPendingJobTransactionAvailable;
    }


}
