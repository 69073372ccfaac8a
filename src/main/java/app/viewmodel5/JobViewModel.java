package app.viewmodel5;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Date;
import java.util.HashMap;

import app.jobs2.JobDetailViewModel;
import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.jobsAPI.models.JobDetails;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.backend.reportingAPI.models.BigQueryResponseData;
import dataRepository.database.models.JobTable;
import dataRepository.database.models.SurveyFormTable;
import dataRepository.preferences.SharedPref;
import retrofit2.Call;

/**
 * View model of the job detail bottom sheet: the job's cached row, its details from the backend
 * (request 9012), its report for the last minutes, and the status changes started from the sheet.
 */
public class JobViewModel extends JobDetailViewModel {

    private MutableLiveData<JobDetails> jobDetailsLiveData;

    public JobViewModel(Application application) {
        super(application);
    }

    @Override
    public void onBackendAPICallback(BackendAPIResponse response, Call call, int networkTaskId) {
        if (networkTaskId == 9012 && jobDetailsLiveData != null) {
            hideLoading();
            // A failed request posts null, which closes the sheet.
            jobDetailsLiveData.setValue(response.isFailure() ? null : (JobDetails) response.getData(JobDetails.class));
            if (!response.isFailure()) {
                return;
            }
        }
        super.onBackendAPICallback(response, call, networkTaskId);
    }

    /** The preferences the sheet reads its asset and view config from. */
    public SharedPref sheetPreferences() {
        return (SharedPref) getSharedPref();
    }

    public LiveData<JobTable> getJobLiveData(Long jobId) {
        return getDatabase().getJobCache().getLiveJobById(jobId);
    }

    /** Requests the job's details; the same holder is returned to every caller. */
    public LiveData<JobDetails> fetchJobDetails(Long assetId, Long jobId) {
        if (jobDetailsLiveData == null) jobDetailsLiveData = new MutableLiveData<>();
        showLoading("fetchingJobDetails");
        getBackendAPI().setBackendAPICallback(this, 9012).getJobsAPI().jobDetail(assetId, jobId);
        return jobDetailsLiveData;
    }

    /** The report of the question for the job over the last given minutes. */
    public LiveData<BigQueryResponseData> fetchReport(String questionId, HashMap<String, Object> filters, Long jobId, Long durationInMinutes) {
        return fetchReport(questionId, filters, jobId, getLastMinutesRange(durationInMinutes), null);
    }

    public void updateJobDetails(JobInfo jobInfo, JobDetails jobDetails) {
        updateJob(jobInfo, jobDetails);
    }

    /** Validates the scanned invoice id for the job; the status name of the answer is posted. */
    public LiveData<String> submitScannerResult(String scanResult, Long jobId) {
        return validateInvoiceId(scanResult, jobId);
    }

    /** Goes on with the status a create-job form returned, with no further event. */
    public void processCreateJobResult(SurveyFormTable surveyFormTable, JobInfo jobInfo, JobStatusInfo statusInfo,
                                       Date executionTime, String remark, Long oldJobId) {
        proceedWithoutEvent(surveyFormTable, jobInfo, statusInfo, executionTime, remark, oldJobId);
    }

    public LiveData<String> fetchOutstandingAmount(String jobCode) {
        return fetchOutstanding(jobCode);
    }
}
