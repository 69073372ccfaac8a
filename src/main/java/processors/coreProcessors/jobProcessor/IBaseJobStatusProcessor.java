/*
 * Defines the job-status contract that trackers and other callers use to change a job's state, run
 * location-driven job actions, accept or reject, run pending transactions and fetch the status
 * mapping. The abstract methods do the work. The default overloads only fill in missing arguments
 * and feed into the two seven-argument updateJobStatusByState methods, one keyed by a JobState
 * enum and one by a JobStatusInfo. The Observable variants wrap the synchronous calls with
 * Observable.fromCallable, so nothing runs until subscription, and the caller's subscribeOn
 * scheduler picks the thread.
 */
package processors.coreProcessors.jobProcessor;

import android.location.Location;

import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.models.AcceptRejectResponse;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.backend.jobsAPI.models.StatusInfoPaginatedDetails;

import io.reactivex.Observable;

import java.util.Date;
import java.util.concurrent.Callable;

import processors.coreProcessors.ProcessorResponse;

public interface IBaseJobStatusProcessor {

    /**
     * End point of the JobState chain below; when those shorter overloads are used, message is
     * "Mark Job Status to " plus the state, and rescheduledTime and reason arrive as null.
     */
    ProcessorResponse<JobStatusDetails> updateJobStatusByState(JobState jobState, JobInfo jobInfo, Location location, String message, Date rescheduledTime, String reason, Long assetId);

    /**
     * End point of the JobStatusInfo chain below, where the message is built from the status name
     * instead of an enum.
     */
    ProcessorResponse<JobStatusDetails> updateJobStatusByState(JobStatusInfo jobStatusInfo, JobInfo jobInfo, Location location, String message, Date rescheduledTime, String reason, Long assetId);

    ProcessorResponse<JobStatusDetails> performDynamicJobActions(Long jobId, String eventName, Location location);

    Observable<ProcessorResponse<JobStatusDetails>> performStaticJobActions(Location location);

    Observable<ProcessorResponse<JobStatusDetails>> performStaticJobActions(String jobId, Location location);

    ProcessorResponse<AcceptRejectResponse> executeAcceptReject(Long id, String reason);

    ProcessorResponse<JobStatusDetails> executePendingJobTransactions();

    ProcessorResponse<StatusInfoPaginatedDetails> getJobStatusMapping();

    /**
     * Maps a dynamic action onto a status update by resolving to the six-argument JobStatusInfo
     * overload, so the message becomes "Mark Job Status to " plus the status name.
     */
    default ProcessorResponse<JobStatusDetails> performDynamicJobActions(JobInfo jobInfo, JobStatusInfo jobStatusInfo, Location location, Date rescheduled, String reason, Long asset){
        return updateJobStatusByState(jobStatusInfo, jobInfo, location, rescheduled, reason, asset);
    }

    /**
     * Example: updateJobStatusByState(state, info, loc, 7L) calls the Date overload with
     * rescheduled null, then the reason overload with reason null, then the abstract method with
     * message "Mark Job Status to " + state and asset 7.
     */
    default ProcessorResponse<JobStatusDetails> updateJobStatusByState(JobState jobState, JobInfo jobInfo, Location location, Long asset){
        // The null binds to the Date parameter, because the only five-argument overload whose
        // first parameter is a JobState takes (Date, Long).
        return updateJobStatusByState(jobState, jobInfo, location, null, asset);
    }

    default ProcessorResponse<JobStatusDetails> updateJobStatusByState(JobState jobState, JobInfo jobInfo, Location location, Date rescheduled, Long asset){
        return updateJobStatusByState(jobState, jobInfo, location, rescheduled, null, asset);
    }

    default ProcessorResponse<JobStatusDetails> updateJobStatusByState(JobState jobState, JobInfo jobInfo, Location location, Date rescheduled, String reason, Long asset){
        // Concatenation uses the enum's toString, which is the constant name unless JobState
        // overrides it.
        return updateJobStatusByState(jobState, jobInfo, location,"Mark Job Status to "+jobState, rescheduled, reason, asset);
    }

    /**
     * Same chain as the JobState one, but jobStatusInfo must be non-null because the last step
     * calls getName on it.
     */
    default ProcessorResponse<JobStatusDetails> updateJobStatusByState(JobStatusInfo jobStatusInfo, JobInfo jobInfo, Location location, Long asset){
        return updateJobStatusByState(jobStatusInfo, jobInfo, location, null, asset);
    }

    default ProcessorResponse<JobStatusDetails> updateJobStatusByState(JobStatusInfo jobStatusInfo, JobInfo jobInfo, Location location, Date rescheduled, Long asset){
        return updateJobStatusByState(jobStatusInfo, jobInfo, location, rescheduled, null, asset);
    }

    default ProcessorResponse<JobStatusDetails> updateJobStatusByState(JobStatusInfo jobStatusInfo, JobInfo jobInfo, Location location, Date rescheduled, String reason, Long asset){
        // A null jobStatusInfo throws NullPointerException here before the abstract update runs; a
        // null name gives the text "Mark Job Status to null".
        return updateJobStatusByState(jobStatusInfo, jobInfo, location,"Mark Job Status to "+jobStatusInfo.getName(), rescheduled, reason, asset);
    }

    default Observable<ProcessorResponse<AcceptRejectResponse>> executeAcceptRejectObservable(Long assetId, String acceptOrRejectNote) {
        // Deferred until subscription and emits one item then completes; in RxJava 2 a null
        // ProcessorResponse reaches the subscriber as an error, not an item.
        return Observable.fromCallable(()->{
            return executeAcceptReject(assetId, acceptOrRejectNote);
        });
    }

    default Observable<ProcessorResponse<JobStatusDetails>> executePendingJobTransactionsObservale() {
        // Each subscription runs executePendingJobTransactions again, so subscribing twice calls
        // it twice.
        return Observable.fromCallable(()->{
            return executePendingJobTransactions();
        });
    }

    default Observable<ProcessorResponse<JobStatusDetails>> performDynamicJobActionsObservable(JobInfo jobInfo,
                                                     JobStatusInfo statusInfo,
                                                     Location location,
                                                     Date rescheduleTime,
                                                     String reason,Long assetId){
        // The anonymous Callable behaves like the lambdas above; it goes through the six-argument
        // performDynamicJobActions default, so the message comes from statusInfo's name.
        return Observable.fromCallable(new Callable<ProcessorResponse<JobStatusDetails>>() {
            @Override
            public ProcessorResponse<JobStatusDetails> call() throws Exception {
                return performDynamicJobActions(jobInfo,
                        statusInfo,
                        location,
                        rescheduleTime,
                        reason, assetId);
            }
        });
    }
}
