package processors.coreProcessors.jobProcessor;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dataRepository.DataRepository;
import dataRepository.IDataRepository;
import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.IBackendAPI;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.jobsAPI.models.JobInfo;
import io.reactivex.Observable;
import processors.coreProcessors.ProcessorResponse;

/**
 * Job operations shared by the notification handlers: refreshing the asset's ongoing jobs.
 */
public class BaseJobProcessor {

    public static final BaseJobProcessor INSTANCE = new BaseJobProcessor();

    /**
     * Cache category of the ongoing (open) jobs, the default job listing.
     */
    private static final String ONGOING_JOBS = "11";

    private BaseJobProcessor() {
    }

    /**
     * Fetches the asset's open jobs from the backend and replaces the cached ongoing jobs with them,
     * when subscribed. The response carries the jobs, or fails with the backend's message; the cache
     * is left as it was on failure.
     */
    public Observable<ProcessorResponse<List<JobInfo>>> getOngoingJobsObservale(Context context) {
        return Observable.fromCallable(() -> fetchOngoingJobs(context));
    }

    private ProcessorResponse<List<JobInfo>> fetchOngoingJobs(Context context) throws Exception {
        ProcessorResponse<List<JobInfo>> processorResponse = new ProcessorResponse<>();
        IDataRepository dataRepository = DataRepository.getInstance(context);
        AssetInfo assetInfo = dataRepository.getSharedPref().getAssetInfo();
        if (assetInfo == null) {
            return processorResponse.setErrorMessage("assetInfoCannotBeNull");
        }
        IBackendAPI backendAPI = dataRepository.getBackendAPI();
        BackendAPIResponse response = backendAPI.getResponse(backendAPI.getJobsAPI().executeAssetOpenJobs(assetInfo.getAssetId()));
        if (response == null || response.isFailure()) {
            return processorResponse.setErrorMessage(response == null ? "noResponse" : response.getMessage());
        }
        JobInfo[] jobInfos = (JobInfo[]) response.getData(JobInfo[].class);
        List<JobInfo> jobs = jobInfos == null ? Collections.<JobInfo>emptyList() : Arrays.asList(jobInfos);
        dataRepository.getDatabase().getJobCache().clearAndInsert(jobs, ONGOING_JOBS).blockingFirst();
        return processorResponse.setResponse(true, "ongoingJobsUpdated", jobs);
    }
}
