/*
 * Uploads completed survey forms one at a time through a lazily created singleton, moving each
 * form through the COMPLETED, SYNCING and SYNCED statuses in the survey-form table. execute()
 * blocks re-entry and clears per-pass state, then syncSurveys() prunes old SYNCED forms, picks a
 * COMPLETED form, hands it to execute(table), and calls itself again until nothing is left or the
 * retry limit is hit. execute(table) uploads the form's media, then the form itself through an
 * uploader chosen by entity name. Every status change goes through updateSurveyFormStatus, which
 * also updates the linked cached job, deletes job transactions and broadcasts the status.
 */
package templateupload;

import android.app.Application;

import dataRepository.DataRepository;
import dataRepository.IDataRepository;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.backend.poiAPI.enums.EAVEntityNames;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.backend.templateAPI.models.FormOutput;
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

import app.processors.MediaUploaderProcessor;
import io.reactivex.Observable;

import java.io.SyncFailedException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sync.uploaders.DistaEntityUploader;
import sync.uploaders.JobMasterUploader;
import sync.uploaders.PoiUploader;
import sync.uploaders.ShopMasterUploader;
import sync.uploaders.WallMasterSaver;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.eventProcessor.IMediaUploaderProcessor;
import processors.coreProcessors.eventReceivers.EventBroadcast;
import processors.coreProcessors.templateProcessor.ITemplateUploaderProcessor;

import data.template.TemplateUploads;

import app.json.JsonUtils;

import app.helpers.AndroidHelpers;

import analytics.NetworkUtils;
import analytics.AnalyticsLogger;

import static analytics.AnalyticsLogger.logError;
import static analytics.AnalyticsLogger.logErrorWithTag;
import static analytics.AnalyticsLogger.logVerboseWithTag;
import static app.helpers.AndroidHelpers.isNonZero;
import static app.helpers.AndroidHelpers.isNotEmptyList;
import static app.helpers.AndroidHelpers.isNotNull;
import static app.helpers.AndroidHelpers.isNull;
import static app.helpers.AndroidHelpers.isNullOrEmptyList;

public class RequestExecutor implements ITemplateUploaderProcessor {

    /**
     * Shared instance; reset() clears it, after which getInstance builds a fresh one with new
     * per-pass state.
     */
    private static RequestExecutor instance;

    private final Application application;
    private final IDatabaseDao database;
    private final ISharedPref sharedPref;
    private final IMediaUploaderProcessor mediaUploader;
    private final ISurveyFormDao surveyFormDao;

    /**
     * True while execute() runs; a second call during that time returns an error instead of
     * starting another pass.
     */
    private boolean executing;
    /**
     * Failed attempts since the last successful form upload; it is shared across forms, so a
     * success on any form sets it back to 0.
     */
    private int uploadRetryCount = 0;
    /**
     * Set when any form reaches SYNCED during the current execute() pass; it gates the completion
     * broadcasts.
     */
    private boolean hasSyncedForm;
    /**
     * Entity names of forms synced in the current pass, sent with every status broadcast; cleared
     * at the start of execute().
     */
    private final Set<EAVEntityNames> entityNames;
    /**
     * Result of the last pass or upload attempt; syncSurveys returns it when the retry limit is
     * exceeded.
     */
    private ProcessorResponse<String> response;

    /**
     * Resolves the database, preferences and survey-form DAO once from the data repository, so all
     * later calls reuse them.
     */
    private RequestExecutor(Application application) {
        this.application = application;
        final IDataRepository dataRepository = DataRepository.getInstance(application);
        this.database = dataRepository.getDatabase();
        this.sharedPref = dataRepository.getSharedPref();
        this.entityNames = new HashSet<>();
        this.mediaUploader = MediaUploaderProcessor.create(application);
        this.surveyFormDao = database.getSurveyCache().getType();
        this.response = new ProcessorResponse<>();
    }

    /**
     * Formats updateTime with the yyyy_MM_dd_HH_mm_ss pattern and hands that string to the DAO's
     * date-based delete; a null time deletes nothing.
     */
    private void deleteJobTransactionsByDate(Date updateTime) {
        if (isNull(updateTime))
            return;

        final IJobTransactionDao jobTransactionDao = database.getJobTransactionCache().getType();
        String date = DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_HH_mm_ss, updateTime);
        int result = jobTransactionDao.deleteJobTransactionByDate(date);
        AnalyticsLogger.logVerboseWithTag("TemplateUploaderProcessor", "deleteJobTransactionsByUpdatedAt : Job Deletion Status : " + (result >= 1));
    }

    /**
     * Lazily creates the single instance on the first call; later calls ignore the argument and
     * return the same object until reset().
     */
    public static ITemplateUploaderProcessor getInstance(Application application) {
        if (instance == null) {
            instance = new RequestExecutor(application);
        }
        return instance;
    }

    /**
     * Works recursively: each call handles at most one COMPLETED form and then calls itself, so
     * call depth grows with the number of forms and retries. It returns once no COMPLETED or
     * SYNCING forms remain, or when the retry limit is exceeded.
     */
    private synchronized ProcessorResponse<String> syncSurveys() {
        // Without a connection the shared response comes back as an error and no form status
        // changes.
        if (!NetworkUtils.isNetworkConnected(application)) {
            return response.setErrorMessage("No Internet Connection");
        }


        List<SurveyFormTable> syncedForms = surveyFormDao.getSurveyFormsByStatus(SurveyStatus.SYNCED.getValue());
        if (isNotEmptyList(syncedForms)) {
            logErrorWithTag("TemplateUploaderProcessor", "SurveyForms Found with SurveyStatus SYNCED");
            // Synced forms are removed only when no upload time is recorded or the current epoch
            // millis exceed the configured cache-clear interval value; recording the time makes
            // the first condition false on later passes.
            if(sharedPref.getLastSurveyUploadingTime() == null || new Date().getTime() > sharedPref.getSurveyCacheClearInterval()) {
                for (SurveyFormTable surveyForm : syncedForms) {
                    surveyFormDao.deleteSurveyFormById(surveyForm.getId());
                    logErrorWithTag("TemplateUploaderProcessor", "SurveyForms " + surveyForm.getId() + " deleted");
                }
                sharedPref.setLastSurveyUploadingTime();
            }
        }

        // Only one COMPLETED form is fetched per call; the recursive call picks up the next one.
        SurveyFormTable table = surveyFormDao.getSurveyFormByStatus(SurveyStatus.COMPLETED.getValue());
        if (table == null) {
            logErrorWithTag("TemplateUploaderProcessor", "No SurveyForms Found with SurveyStatus COMPLETED");
            // SYNCING forms at this point are left over from an interrupted attempt; they are set
            // back to COMPLETED and the recursion retries them.
            final List<SurveyFormTable> syncingForms = surveyFormDao.getSurveyFormsByStatus(SurveyStatus.SYNCING.getValue());
            if (isNullOrEmptyList(syncingForms)) {
                logErrorWithTag("TemplateUploaderProcessor", "No SurveyForms Found with SurveyStatus SYNCING");

                // Completion broadcasts go out only if this pass actually synced a form.
                if (hasSyncedForm) {
                    EventBroadcast.sendEntityStatusUpdateBroadcast(application, entityNames, "SYNC_COMPLETED");
                    EventBroadcast.sendRefreshScreenBroadcast(application, true, 0L);
                }

                return response.setResponse(true, "No Data Found for syncing, All Forms already Synced", "No Data Found for syncing, All Forms already Synced");
            } else {
                logVerboseWithTag("TemplateUploaderProcessor", syncingForms.size() + " SurveyForms found with SurveyStatus SYNCING");
                for (SurveyFormTable surveyForm : syncingForms) {
                    surveyForm.setStatus(SurveyStatus.COMPLETED);
                    updateSurveyFormStatus(surveyForm);
                }
                return syncSurveys();
            }
        }

        logErrorWithTag("TemplateUploaderProcessor", "*** numOfSURVEYUploadRetry : " + uploadRetryCount);
        int numOfRetry = sharedPref.getNumOfRetryCountFromRetryConstant("SURVEY_UPLOAD", "retryCount");
        // With a configured retry count of 3, attempts run at counter values 0, 1, 2 and 3; the
        // fourth failure makes it 4 and the pass ends with reset(). Only attempts after the first
        // wait the configured delay.
        if (uploadRetryCount <= numOfRetry) {
            if (isNonZero(uploadRetryCount)) {
                long retryDelay = sharedPref.getMediaUploadRetryDelay("SURVEY_UPLOAD", "delay");
                AndroidHelpers.sleepMillis(retryDelay);
            }

            // Success marks the form SYNCED so it is not fetched again; failure leaves it
            // COMPLETED, which is retried, or PENDING, which this loop skips.
            response = execute(table);
            if (!response.isStatus()) {
                uploadRetryCount++;
                logErrorWithTag("TemplateUploaderProcessor", "startSyncing : " + response.getMessage());
            }
            return syncSurveys();
        }
        logErrorWithTag("TemplateUploaderProcessor", "*** Form Syncing : Retry limit exceeded, please try again after some time..");
        // reset() clears the shared instance as well as the counters, so the next getInstance call
        // builds a new executor.
        reset();
        return response;
    }

    /**
     * Copies only the state, status id, status name and timestamp of the stored status row onto
     * the cached job's record. An unknown status id or an uncached job updates nothing.
     */
    private void updateJobStatus(final Long jobId, final Long jobStatusId, final Date updatedTime) {
        if(jobStatusId == null) {
            logError("jobStatusInfoCannotBeNull");
            return;
        }
        final IJobStatusDao jobStatusDao = (IJobStatusDao) database.getJobStatusCache().getType();
        final JobStatusTable jobsStatusTable = jobStatusDao.getJobsStatusByStateId(jobStatusId);
        IJobCacheDao jobCache = (IJobCacheDao) database.getJobCache().getType();
        final JobTable cachedJob = jobCache.getJobByJobId(jobId);
        if(jobsStatusTable != null && cachedJob != null) {
            JobStatusInfo jobStatusInfo = jobsStatusTable.getJobStatusInfoObject();
            JobInfo jobInfo = cachedJob.getJobInfoObject();
            jobInfo.setJobState(jobStatusInfo.getJobState());
            jobInfo.setJobStatusId(jobStatusInfo.getId());
            jobInfo.setJobStatus(jobStatusInfo.getName());
            // The job's status time is the form's creation time, formatted with the
            // yyyy_MM_dd_T_HH_mm_ss_SSS_Z pattern.
            jobInfo.setStatusUpdatedTime(DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, updatedTime));
            // A new row is built from the updated info, and the cached job details are copied over
            // so they survive the update.
            final JobTable jobTable = new JobTable(jobInfo);
            jobTable.setJobDetails(cachedJob.getJobDetails());
            boolean isUpdated = jobCache.update(jobTable) >= 1;
            logVerboseWithTag("TemplateUploaderProcessor", "UpdateJobStatus : !!!! DB Response : isUpdated : " + isUpdated);
        }
    }

    /**
     * Persists the form's current status and broadcasts it. For a SYNCED form it first records the
     * entity name for the pass and, when the form has both a temp id and a job status id, moves
     * the cached job to that status and deletes job transactions by the matching transaction's
     * updated date.
     */
    private void updateSurveyFormStatus(SurveyFormTable table) {
        if (table.getStatus() == SurveyStatus.SYNCED) {
            // Enum.valueOf throws IllegalArgumentException for a name that is not an
            // EAVEntityNames constant and NullPointerException for null; inside execute(table)
            // that lands in its catch.
            entityNames.add(EAVEntityNames.valueOf(table.getEntityName()));
            hasSyncedForm = true;

            if (table.getTempId() != null && table.getJobStatusId() != null) {
                final IJobTransactionDao transactionDao = database.getJobTransactionCache().getType();
                // The transaction is looked up before the job status changes; its updatedAt then
                // selects which transactions to delete.
                final JobTransactionTable jobTransactionTable = transactionDao.getJobTransactionByJobIdAndJobState(table.getTempId(), table.getJobStatusId());
                updateJobStatus(table.getTempId(), table.getJobStatusId(), table.getCreatedAt());
                if (jobTransactionTable != null)
                    deleteJobTransactionsByDate(jobTransactionTable.getUpdatedAt());
            }
        }
        int result = surveyFormDao.update(table);
        logVerboseWithTag("TemplateUploaderProcessor", "updateSurveyTable : " + result + " - " + table.getStatus());
        // Broadcasts the whole accumulated entity-name set, not just this form's entity.
        EventBroadcast.sendEntityStatusUpdateBroadcast(application, entityNames, table.getStatus().name());
    }

    @Override
    public synchronized ProcessorResponse<String> execute() {
        // Re-entry check; the flag is cleared in finally, so an exception from syncSurveys does
        // not block later runs.
        if (executing) {
            logVerboseWithTag("TemplateUploaderProcessor", "TemplateUploaderProcessor already executing");
            return response.setErrorMessage("Processor already executing");
        }
        executing = true;
        // Per-pass state is cleared here, but uploadRetryCount is not, so it carries over unless a
        // success or reset() cleared it.
        hasSyncedForm = false;
        entityNames.clear();
        try {
            response = syncSurveys();
        } finally {
            logVerboseWithTag("TemplateUploaderProcessor", "TemplateUploaderProcessor execute finally");
            executing = false;
        }
        return response;
    }

    /**
     * Uploads a single form. A PENDING form is reported as a success without being uploaded;
     * otherwise the form is marked SYNCING, its media is uploaded, then the form itself goes
     * through an entity-specific uploader, and it is marked SYNCED. Any exception along the way
     * sets it back to PENDING or COMPLETED and returns an error response.
     */
    @Override
    public ProcessorResponse<String> execute(SurveyFormTable table) {
        // A local response, separate from the shared field, so each attempt reports its own
        // result.
        ProcessorResponse<String> response = new ProcessorResponse<>();

        try {
            if (table.getStatus().equals(SurveyStatus.PENDING)) {
                return response.setResponse(true, "Survey Form Sync Pending!!!", "Survey Form Sync Pending!!!");
            }

            table.setStatus(SurveyStatus.SYNCING);
            logErrorWithTag("TemplateUploaderProcessor", "Survey Form SYNCING!!!");
            updateSurveyFormStatus(table);
            logVerboseWithTag("TemplateUploaderProcessor", "execute sycning form createAt: " + table.getCreatedAt());
            final FormOutput formOutput = table.getFormOutput();
            final List<FieldInfo> fieldInfoList = table.getFieldInfoList(formOutput);
            final ProcessorResponse<?> processorResponse = mediaUploader.executeUploading(fieldInfoList);
            if (!processorResponse.isStatus()) {
                logErrorWithTag("TemplateUploaderProcessor", "execute : processorResponse : " + processorResponse.getMessage());
                // Thrown to reach the catch below, which rolls the form's status back.
                throw new SyncFailedException(processorResponse.getMessage());
            }
            // Form data is rewritten from formOutput after the media upload and saved while the
            // form is still SYNCING.
            table.setFormData(JsonUtils.converter.toJson(formOutput));
            updateSurveyFormStatus(table);

            // Pick the uploader matching the form's entity type and store the id it returns
            table.setId((EAVEntityNames.DistaEntity.name().equals(table.getEntityName()) ? new DistaEntityUploader(application)
                    : EAVEntityNames.WallMaster.name().equals(table.getEntityName()) ? new WallMasterSaver(application)
                    : EAVEntityNames.ShopMaster.name().equals(table.getEntityName()) ? new ShopMasterUploader(application)
                    : EAVEntityNames.JobMaster.name().equals(table.getEntityName()) ? new JobMasterUploader(application)
                    : new PoiUploader(application))
                    .upload(table, fieldInfoList));

            // Any entity name not matched above, including null, falls through to the POI
            // uploader; the form is saved as SYNCED with the id that uploader returned.
            table.setStatus(SurveyStatus.SYNCED);
            updateSurveyFormStatus(table);
            // A success resets the shared retry counter, so the next form starts with the full
            // number of attempts.
            uploadRetryCount = 0;
            response.setResponse(true, "Survey Form Synced Successfully!!!", "Survey Form Synced Successfully!!!");
        } catch (Exception e) {
            logErrorWithTag("TemplateUploaderProcessor", "executeUploadOnBackend : " + e.getMessage());
            // Forms with job status inputs go to PENDING, which syncSurveys never picks up; the
            // others return to COMPLETED and are retried.
            table.setStatus(isNotNull(table.getJobStatusInputsObject()) ? SurveyStatus.PENDING : SurveyStatus.COMPLETED);
            updateSurveyFormStatus(table);
            response.setErrorMessage(e.getMessage());
        }
        return response;
    }

    /**
     * Delegates to TemplateUploads, passing this executor and the form.
     */
    @Override
    public Observable executeObservable(SurveyFormTable table) {
        return TemplateUploads.uploadTemplate(this, table);
    }

    /**
     * Clears the counters and flags and drops the singleton; entityNames and the shared response
     * are left as they are.
     */
    @Override
    public void reset() {
        logVerboseWithTag("TemplateUploaderProcessor", "reset()");
        uploadRetryCount = 0;
        executing = false;
        hasSyncedForm = false;
        instance = null;
    }
}
