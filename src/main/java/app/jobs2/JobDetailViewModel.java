/*
 * Job details view model: each fetch method registers itself as the backend callback under a task
 * id, sends a request and returns a LiveData holder that onBackendAPICallback later fills by
 * matching that id. Holders are created lazily and reused, so repeated fetches feed the same
 * observers until clearState or resetReport drops them. Local cache writes run on an io thread and
 * report back on the main thread. Status and enabled-action queries are forwarded to the screen's
 * JobDetailListener, and job-level field config comes from a map the screen supplies.
 */
package app.jobs2;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.coreAPI.configurations.jobConfig.EnabledActions;
import dataRepository.backend.jobsAPI.models.GetOutStandingForWellnessOutput;
import dataRepository.backend.jobsAPI.models.JobDetails;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.backend.reportingAPI.models.BigQueryResponseData;
import dataRepository.backend.reportingAPI.models.MobileDeviceReportInputs;
import dataRepository.backend.poiAPI.enums.EAVEntityNames;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.database.models.JobTable;
import dataRepository.enums.DateWrapper;

import mvp.base.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.DatePair;

import retrofit2.Call;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;

import analytics.AnalyticsLogger;
import analytics.NetworkUtils;

public class JobDetailViewModel extends BaseViewModel<JobDetailListener> {
    private MutableLiveData<BigQueryResponseData> reportLiveData;
    private MutableLiveData<String> outstandingLiveData;
    private MutableLiveData<String> invoiceLiveData;
    private MutableLiveData<JobDetails> jobDetailsLiveData;
    private Map<String, FieldInfo> fieldNameInfo;
    private String outstandingLabel = "GET OUTSTANDING";

    public JobDetailViewModel(Application application) {
        super(application);
    }

    @Override
    public void onBackendAPICallback(BackendAPIResponse response, Call call, int networkTaskId) {
        // Every response first closes any loading indicator, whatever its task.
        hideLoading();
        // Failed responses are handed to the default handler
        int taskId = response.isFailure()? -1: networkTaskId;

        // Each case matches the task id its fetch method registered, and that method created the
        // holder before sending the request.
        switch (taskId) {
            case 9025:
                GetOutStandingForWellnessOutput outstanding = (GetOutStandingForWellnessOutput) response.getData(GetOutStandingForWellnessOutput.class);
                // Only the amount is published, as a string, to the holder returned by
                // fetchOutstanding.
                outstandingLiveData.setValue(outstanding.getAmount());

                break;
            case 9054:
                // Reaching this case means the response succeeded, so observers see the status
                // enum's name rather than any body data.
                invoiceLiveData.setValue(response.getStatus().name());
                break;
            case 9068:
                reportLiveData.setValue((BigQueryResponseData) response.getData(BigQueryResponseData.class));
                break;
            case 9012:
                // clearState may have dropped the holder while the request was in flight; the
                // response then goes to the base handler instead of a holder that no longer
                // exists.
                if (jobDetailsLiveData == null) {
                    super.onBackendAPICallback(response, call, networkTaskId);
                    break;
                }
                jobDetailsLiveData.setValue((JobDetails) response.getData(JobDetails.class));
                break;
            default:
                super.onBackendAPICallback(response, call, networkTaskId);
        }

        // The check uses the raw id, not taskId, so for task 9074 the server message is shown on
        // failure as well as success, looked up as a key in the language table.
        if (networkTaskId == 9074) {
            getListener().showSnackbarMessage(BaseApplication.getLanguageValueFromKey(response.getMessage()));
        }
    }

    @Override
    public void onJobStatusReady(JobStatusInfo data) {
        getListener().onJobStatusReceived(data);
    }

    /**
     * Variables are added in this order: job_id (a null jobId gives the text "null"), then the
     * account's uniqueId, then every attribute as String.valueOf its value; the date pair supplies
     * from and to.
     */
    private MobileDeviceReportInputs buildReportInputs(String reportID, HashMap<String, Object> serverInputs, Long jobId, DatePair<String, String> reportDatePair, HashMap<String, Object> attributes) {
        MobileDeviceReportInputs inputs = new MobileDeviceReportInputs();
        inputs.setQuestionId(reportID);
        inputs.setVariableInfo("job_id", "" + jobId);
        inputs.setVariableInfo("uniqueId", String.valueOf(getActiveAccount().getUniqueId()));
        inputs.setFromDate(reportDatePair.getFirst());
        inputs.setToDate(reportDatePair.getSecond());

        if (AndroidHelpers.isNotEmptyMap(attributes))
            for (Map.Entry<String, Object> attribute : attributes.entrySet()) {
                inputs.setVariableInfo(attribute.getKey(), String.valueOf(attribute.getValue()));
            }

        return inputs;
    }

    public DatePair<String, String> getLastMinutesRange(Long minutes) {
        // The current time in millis, read through the given pattern; for example minutes = 15
        // subtracts 1000 * 60 * 15 = 900,000 ms to get the start.
        long currentDate = DateWrapper.getCurrentDateInFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z.getValue()).getTime();
        return getDateRange(currentDate - (1000 * 60 * minutes), currentDate);
    }

    public DatePair<String, String> getDateRange(Long from, Long to) {
        // Both ends are converted from epoch millis and formatted for server input, with from
        // first in the pair and to second.
        Date toDate = DateWrapper.getDateFromMillis(to);
        Date fromDate = DateWrapper.getDateFromMillis(from);
        return new DatePair<>(DateWrapper.getServerInputDateFormat(fromDate), DateWrapper.getServerInputDateFormat(toDate));
    }

    public LiveData<BigQueryResponseData> fetchReport(String reportID, HashMap<String, Object> serverInputs, Long jobId, DatePair<String, String> reportDatePair, HashMap<String, Object> attributes) {
        // An existing report is kept as is when the network is not available
        if (reportLiveData == null) reportLiveData = new MutableLiveData<>();
        else if (!NetworkUtils.isNetworkConnected(getContext())) return reportLiveData;


        // On the first call the request goes out even when offline, because the holder was just
        // created; the response arrives as task 9068.
        getBackendAPI().setBackendAPICallback(this, 9068)
                .getReportingAPI().androidDeviceReport(buildReportInputs(reportID, serverInputs, jobId, reportDatePair, attributes));
        showLoading("fetchingJobDetails");

        return reportLiveData;
    }

    public MutableLiveData<String> fetchOutstanding(String tianId) {
        // The holder is reused across calls, and unlike the other fetches this request is sent
        // without a network check or loading indicator.
        if (outstandingLiveData == null) outstandingLiveData = new MutableLiveData<>();
        getBackendAPI().setHeader("SECRET_ID", "YOUR_SECRET_ID")
                .setBackendAPICallback(this, 9025)
                .getCSquareAPI().getoutstanding(tianId);
        return outstandingLiveData;
    }

    public void insertJob(JobTable jobTable) {
        // The insert runs on an io thread, and its result and the listener callback come back on
        // the main thread.
        getDatabase().getJobCache().insert(jobTable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean inserted) throws Exception {
                        AnalyticsLogger.logVerboseWithTag("JobDetailViewModel","insertjobDetails : Job Inserted"+inserted);
                        // The listener is told on any successful completion, whatever the inserted
                        // flag says; errors are only logged.
                        getListener().onJobInserted(jobTable);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AnalyticsLogger.logErrorWithTag("JobDetailViewModel","insertjobDetails : " + throwable.getMessage());
                    }
                });
    }

    /**
     * Requests the job's details for the signed-in asset; the same holder is returned until
     * clearState, so a later request (after a sync) reaches the screen's observer.
     */
    public LiveData<JobDetails> fetchJobDetails(Long jobId) {
        if (jobDetailsLiveData == null) jobDetailsLiveData = new MutableLiveData<>();
        showLoading("fetchingJobDetails");
        // Task 9012 routes the response into jobDetailsLiveData through onBackendAPICallback.
        getBackendAPI().setBackendAPICallback(this, 9012).getJobsAPI().jobDetail(getSession().getAssetId(), jobId);
        return jobDetailsLiveData;
    }

    /**
     * The job's row in the local job cache, updated whenever the row changes.
     */
    public LiveData<JobTable> fetchLocalJob(Long jobId) {
        return getDatabase().getJobCache().getLiveJobById(jobId);
    }

    /**
     * Moves the job to the chosen next status (the status buttons and the status forms).
     */
    public void updateJobStatus(JobTable jobTable, JobStatusInfo nextStatusInfo, Date executionTime, String remark,
                                boolean isHybrid, Long oldJobId, HashMap<String, Object> jobFieldsMap) {
        // onJobEventClick is inherited, and this method passes every argument through unchanged.
        onJobEventClick(jobTable, nextStatusInfo, executionTime, remark, isHybrid, oldJobId, jobFieldsMap);
    }

    /** The job's fields by name, used to resolve the config of a job field. */
    @SuppressWarnings("unchecked")
    public void setFieldNameInfo(Map fieldNameInfo) {
        // The cast is unchecked, so a value that is not a FieldInfo fails only when getFieldInfo
        // returns it.
        this.fieldNameInfo = (Map<String, FieldInfo>) fieldNameInfo;
    }

    @Override
    public FieldInfo getFieldInfo(Object entityName, String fieldName) {
        // Only JobMaster lookups, matched case-insensitively on the entity's string form, use the
        // supplied map; a name missing from it returns null and does not fall back to the base
        // lookup.
        if (entityName != null && fieldNameInfo != null
                && EAVEntityNames.JobMaster.name().equalsIgnoreCase(entityName.toString())) {
            return fieldNameInfo.get(fieldName);
        }
        return super.getFieldInfo(entityName, fieldName);
    }

    /**
     * Drops the job details holder, so the next fetchJobDetails starts a new one and the observers
     * of the previous load get no more values.
     */
    public void clearState() {
        jobDetailsLiveData = null;
    }

    public void resetReport() {
        // With the holder gone, the next fetchReport creates a new one and always sends its
        // request, even when offline.
        reportLiveData=null;
    }

    public void updateJob(JobInfo jobInfo, JobDetails jobDetails) {
        // The row is rebuilt from jobInfo with the new details attached and then written as an
        // update; success and failure are only logged.
        JobTable jobTable = new JobTable(jobInfo).setJobDetails(jobDetails);
        getDatabase().getJobCache().update(jobTable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean updated) throws Exception {
                            AnalyticsLogger.logVerboseWithTag("JobDetailViewModel", "updatejobDetails : Job Status Updated " + updated);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                                AnalyticsLogger.logErrorWithTag("JobDetailViewModel", "updatejobDetails : " + throwable.getMessage());
                    }
                });
    }

    @Override
    public List<EnabledActions> getEnabledActions() {
        // The screen's listener decides which actions are enabled.
        return getListener().getEnabledActions();
    }

    public MutableLiveData<String> validateInvoiceId(String invoiceId, Long jobId) {
        // This follows the same pattern as fetchReport: after the first call, an offline call
        // returns the existing holder without a request; the response arrives as task 9054.
        if (invoiceLiveData==null)
            invoiceLiveData=new MutableLiveData<>();
        else if (!NetworkUtils.isNetworkConnected(getContext()))
            return invoiceLiveData;
        showLoading("validateInvoiceId");
        getBackendAPI()
                .setBackendAPICallback(this, 9054)
                .getJobsAPI().validateInvoiceIdForWellness(invoiceId, jobId);
        return invoiceLiveData;
    }
}
