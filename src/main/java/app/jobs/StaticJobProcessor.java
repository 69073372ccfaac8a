/*
 * Drives automatic job status changes from the device's location. It uses status-update event
 * rules read through mSharedPref for each job's type, customer type, state and status. Both public
 * entries wrap the work in an Observable, so it runs on subscription. The all-jobs path filters
 * the location through LocationHandler and then evaluates each cached job's automatic rules. For
 * each rule it finds a target coordinate from a job field or an injected entity field, measures
 * the distance, and either applies the rule's target status or returns the rule's message. The
 * single-job path looks a job up by ID and applies the first rule whose target status is among the
 * current status row's next allowed states. Both paths share the inherited busy flag and send
 * changes through updateJobStatusByState.
 */
package app.jobs;

import android.content.Context;
import android.location.Location;
import android.os.NetworkOnMainThreadException;

import dataRepository.DataRepository;
import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.assetAPI.models.LocationFilteringInfo;
import dataRepository.backend.coreAPI.configurations.jobConfig.StatusUpdateEventParams;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.enums.JobType;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.database.dao.IJobCacheDao;
import dataRepository.database.dao.IJobStatusDao;
import dataRepository.database.dao_Impl.interfaces.IJobCache;
import dataRepository.database.models.JobStatusTable;
import dataRepository.database.models.JobTable;
import dataRepository.repository.DataStatus;

import io.reactivex.Observable;

import java.util.Map;

import processors.coreProcessors.ActionType;
import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.assetTracker.LocationHandler;
import processors.coreProcessors.jobProcessor.BaseJobStatusProcessor;
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor;

import analytics.AnalyticsLogger;
import app.helpers.AndroidHelpers;
import app.json.AppConstants;

public class StaticJobProcessor extends BaseJobStatusProcessor {

    /**
     * Cached by getInstance; subclasses keep their own separate static instance fields.
     */
    private static StaticJobProcessor instance;

    private final IJobCache jobCache = mDatabaseDao.getJobCache();
    private final IJobStatusDao jobStatusDao = (IJobStatusDao) mDatabaseDao.getJobStatusCache().getType();


    /**
     * Protected so that subclasses can chain to it while outside callers go through getInstance.
     */
    protected StaticJobProcessor(Context context) {
        super(context);
    }

    /**
     * Lazy single instance; the context passed on later calls is ignored.
     */
    public static IBaseJobStatusProcessor getInstance(Context context) {
        if (instance == null) {
            instance = new StaticJobProcessor(context);
        }
        return instance;
    }

    /*----------------------------------------------------------------
     * Perform Static JOB Actions.
     *----------------------------------------------------------------*/

    /**
     * Perform and update status of all Jobs being performed By Asset Machine
     *
     * @param location Current Location of the Asset
     * @return ProcessorResponse<JobStatusDetails>
     */
    @Override
    public Observable<ProcessorResponse<JobStatusDetails>> performStaticJobActions(final Location location)
            throws NullPointerException, NetworkOnMainThreadException {
        // fromCallable defers performJobActions until subscription and delivers any thrown
        // exception as onError.
        return Observable.fromCallable(() -> performJobActions(location)
        );
    }

    /**
     * Perform and update status of Job being performed By Asset Machine
     *
     * @param jobId    Id of the Job to update
     * @param location Current Location of the Asset
     * @return ProcessorResponse<JobStatusDetails>
     */
    @Override
    public Observable<ProcessorResponse<JobStatusDetails>> performStaticJobActions(String jobId, final Location location)
            throws NullPointerException, NetworkOnMainThreadException {
        // Same deferral as above, for the single-job path keyed by jobId.
        return Observable.fromCallable(() -> performJobActionForJobId(jobId, location)
        );
    }

    /**
     * Evaluates the automatic rules of each cached job in sequence order and applies at most one
     * status change per call. Rules without a usable target are skipped. The first rule that
     * yields a target location ends the scan, returning either the updated status or that rule's
     * message.
     */
    private ProcessorResponse performJobActions(Location location) throws Exception {
        var errorMsg = "No Static Job Action Performed";

        var jobStatusDetails = new ProcessorResponse<JobStatusDetails>()
                .setErrorMessage(errorMsg);

        if (isExecutingStaticJobsActions) {
            errorMsg = "DistaJobProcesssor performStaticJobActions : Already Executing Static Job Actions.";
            return jobStatusDetails.setErrorMessage(errorMsg);
        }

        isExecutingStaticJobsActions = true;

        try {
            var jobInfos = ((IJobCacheDao) jobCache.getType())
                    .getJobsSortedByJobSequence();

            // A null or empty job list stops the scan before the location is filtered.
            if (AndroidHelpers.isNullOrEmptyList(jobInfos)) {
                errorMsg = "DistaJobProcesssor performJobOperation : No Job available for operation.";
                return jobStatusDetails.setErrorMessage(errorMsg);
            }

            // Location filtering runs only once jobs exist. An Error result returns its exception
            // message and stops the scan before any job is examined.
            var locationFilterResponse = new LocationHandler(context, DataRepository.getInstance(context))
                    .filterLocationInfo(location);

            if (locationFilterResponse instanceof DataStatus.Error) {
                errorMsg = ((DataStatus.Error) locationFilterResponse)
                        .getException()
                        .getMessage();
                return jobStatusDetails.setErrorMessage(errorMsg).setStatus(false);
            }

            // Any result that is not an Error is treated as a Success here.
            var response = (DataStatus.Success<LocationFilteringInfo>) locationFilterResponse;

            var locationFiltration = response.getData();

            // isLiveLocation is a Boolean; null and false both stop the scan, so only a confirmed
            // live fix can change a job.
            if (!Boolean.TRUE.equals(locationFiltration.isLiveLocation())) {
                errorMsg = "failedToRetrieveLocation";
                return jobStatusDetails.setErrorMessage(errorMsg).setStatus(false);
            }

            for (var job : jobInfos) {

                var jobInfo = job.getJobInfoObject();

                // Skips jobs with no automatic rules for their current type, state and status; the
                // same lookup is repeated below to get the rules themselves.
                if (!hasStatusUpdateEventParams(jobInfo, ActionType.AUTOMATIC)) {
                    continue;
                }
                var statusUpdateEventParams = mSharedPref.getStatusUpdateEventParams(

                        jobInfo.getJobType(),
                        jobInfo.getCustomerJobType(),
                        jobInfo.getJobState(),
                        jobInfo.getJobStatus(),
                        ActionType.AUTOMATIC);


                for (StatusUpdateEventParams eventParams : statusUpdateEventParams) {

                    // A null rule entry is logged and skipped rather than ending the scan.
                    if (AndroidHelpers.isNull(eventParams)) {
                        var message = "DistaJobProcesssor performJobOperation : statusUpdateEventParams is Null " + jobInfo.getJobId();
                        AnalyticsLogger.logError(message);
                        continue;
                    }

                    // Maps the entity field names the rule asks for to values taken from this job.
                    // These feed the comparison-value fallback and the geofence flag check.
                    var injectedFields = buildInjectedFields(job, eventParams);

                    var toState = eventParams.getToState();

                    var updateParams = eventParams.getUpdateParams();

                    // A rule without update parameters or without an auto threshold cannot be
                    // evaluated, so it is logged and skipped.
                    if (AndroidHelpers.isNull(updateParams) || AndroidHelpers.isNull(updateParams.getAuto())) {
                        var message = "DistaJobProcesssor performJobOperation : " + toState.getJobState().name()
                                + " : Update Params Null is Null " + jobInfo.getJobId();
                        AnalyticsLogger.logError(message);
                        continue;
                    }

                    var compareOperator = updateParams.getCompareOperator();
                    var comparisonKey = updateParams.getComparisonkey();
                    var geoFenceRequiredKey = updateParams.getGeoFenceRequiredKey();
                    var distanceThreshold = updateParams.getAuto();

                    // Take the value from the job itself, else from the injected fields
                    var comparisonValue = AndroidHelpers.getFieldValue(jobInfo, comparisonKey, null);
                    // When the job has no value for comparisonKey, the injected value is turned
                    // into text; a key absent from the map becomes the text "null" through string
                    // concatenation.
                    if (!AndroidHelpers.isNotNull(comparisonValue)) {
                        comparisonValue = "" + injectedFields.get(comparisonKey);
                    }

                    // Skip the event when its geofence flag is present but not enabled
                    if (AndroidHelpers.isNotEmptyString(geoFenceRequiredKey)
                            && !String.valueOf(injectedFields.get(geoFenceRequiredKey)).equalsIgnoreCase("true")) {
                        continue;
                    }

                    Coordinate targetCoordinate = null;
                    // The value is parsed as a JSON Coordinate only when it is non-empty and
                    // differs from the key name itself. Otherwise there is no target, and the
                    // check below skips the rule.
                    if (AndroidHelpers.isNotEmptyString(comparisonValue) && !comparisonValue.equalsIgnoreCase(comparisonKey)) {
                        targetCoordinate = AppConstants.jsonConverter.fromJson(comparisonValue, Coordinate.class);
                    }

                    Location targetLocation = null;
                    if (targetCoordinate != null) {
                        targetLocation = AndroidHelpers.coordinateToLocation(targetCoordinate);
                    }

                    // Only here does a rule decide the outcome. From this point the method always
                    // returns, so later rules and jobs are not examined.
                    if (AndroidHelpers.isNotNull(targetLocation) && AndroidHelpers.isNotNull(distanceThreshold)) {

                        var distanceInMetres = location.distanceTo(targetLocation);

                        // The target status row is resolved from the rule's toState, by customer
                        // job type, state name and status text, before the distance test.
                        var newJobStatusInfo = jobStatusDao.getStatusTableByState(
                                jobInfo.getCustomerJobType(),
                                toState.getJobState().name(),
                                toState.getJobStatus())
                                .getJobStatusInfoObject();

                        // When compareDistance returns false, the job is left unchanged and the
                        // rule's configured message is returned as the error.
                        if (!compareDistance(compareOperator, distanceInMetres, distanceThreshold)) {
                            return jobStatusDetails.setErrorMessage(updateParams.getMessage());
                        }

                        return updateJobStatusByState(
                                newJobStatusInfo,
                                jobInfo,
                                location,
                                mSharedPref.getAssetId());
                    }
                }
                }
        } finally {
            // Cleared on every exit from the try, including returns and exceptions.
            isExecutingStaticJobsActions = false;
        }

        // Reached when no job had a rule with a usable target location.
        return jobStatusDetails.setStatus(false);
    }


    /**
     * Applies one automatic transition to the job with the given ID. Each rule's target status is
     * looked for among the current status row's next allowed states, and the first match is
     * applied. The location must pass the same live-location filter as the all-jobs path.
     */
    private ProcessorResponse performJobActionForJobId(String jobId, Location location) throws Exception {

        var errorMsg = "No Static Job Action Performed";

        var jobStatusDetails = new ProcessorResponse<JobStatusDetails>()
                .setErrorMessage(errorMsg);

        // A null ID returns before the busy flag is touched.
        if (AndroidHelpers.isNull(jobId)) {

            errorMsg = "jobIdCannotBeNull";
            return jobStatusDetails.setErrorMessage(errorMsg);
        } else {
            // The flag is set only in the else branch, so the finally block below clears it only
            // for the call that set it.
            if (isExecutingStaticJobsActions) {
                errorMsg = "DistaJobProcesssor performStaticJobActions : Already Executing Static Job Actions.";
                return jobStatusDetails.setErrorMessage(errorMsg);

            } else {

                isExecutingStaticJobsActions = true;

                try {
                    // Long.parseLong throws NumberFormatException for a non-numeric ID. The
                    // exception passes through the finally block, which clears the flag, and
                    // reaches the subscriber as an error.
                    var jobTable = ((IJobCacheDao) mDatabaseDao.
                            getJobCache()
                            .getType())
                            .getJobByJobId(Long.parseLong(jobId));

                    if (AndroidHelpers.isNull(jobTable)) {

                        errorMsg = "jobInfoCannotBeNull";
                        return jobStatusDetails.setErrorMessage(errorMsg);

                    } else {

                        var locationFilterResponse = new LocationHandler(context, DataRepository.getInstance(context))
                                .filterLocationInfo(location);

                        // Here a location error does not return at once; it falls through to the
                        // final return, which adds status false to the message.
                        if (locationFilterResponse instanceof DataStatus.Error) {

                            errorMsg = ((DataStatus.Error) locationFilterResponse)
                                    .getException()
                                    .getMessage();

                            jobStatusDetails.setErrorMessage(errorMsg);
                        } else {

                            var response = (DataStatus.Success<LocationFilteringInfo>) locationFilterResponse;

                            var locationFiltration = response.getData();

                            if (!Boolean.TRUE.equals(locationFiltration.isLiveLocation())) {

                                errorMsg = "failedToRetrieveLocation";

                                jobStatusDetails.setErrorMessage(errorMsg);

                            } else if (hasStatusUpdateEventParams(jobTable.getJobInfoObject(), ActionType.AUTOMATIC)) {

                                // The stored type and state strings are converted with valueOf,
                                // which throws IllegalArgumentException if a stored name has no
                                // matching constant.
                                var statusUpdateEventParams = mSharedPref.getStatusUpdateEventParams(

                                        JobType.valueOf(jobTable.getJobType()),
                                        jobTable.getCustomerJobType(),
                                        JobState.valueOf(jobTable.getJobState()),
                                        jobTable.getJobStatus(),
                                        ActionType.AUTOMATIC);


                                for (StatusUpdateEventParams eventParams : statusUpdateEventParams) {

                                    if (AndroidHelpers.isNull(eventParams)) {

                                        var message = "DistaJobProcesssor performJobOperation : statusUpdateEventParams is Null " + jobTable.getJobId();
                                        AnalyticsLogger.logError(message);
                                        continue;
                                    }

                                    var toState = eventParams.getToState();

                                    // A null target state ends the whole call rather than skipping
                                    // to the next rule.
                                    if (AndroidHelpers.isNull(toState)) {

                                        errorMsg = "jobStateCannotBeNull";

                                        return jobStatusDetails.setErrorMessage(errorMsg);

                                    }

                                    // This local DAO shadows the field of the same name; both come
                                    // from the same getJobStatusCache lookup.
                                    final var jobStatusDao = (IJobStatusDao) mDatabaseDao
                                            .getJobStatusCache().getType();

                                    // The current status row supplies the IDs of the states the
                                    // job may move to next; a missing row is treated like an empty
                                    // list.
                                    JobStatusTable currentState = jobStatusDao.getStatusTableByState(jobTable.getCustomerJobType(), jobTable.getJobState(), jobTable.getJobStatus());

                                    var allowedStates = AndroidHelpers.isNull(currentState)
                                            ? null
                                            : currentState.getNextAllowedStates();

                                    // With no allowed next states, the call ends with an error
                                    // even if later rules exist.
                                    if (AndroidHelpers.isNullOrEmptyList(allowedStates)) {

                                        errorMsg = "noStatusInfoFoundForJobState";

                                        return jobStatusDetails.setErrorMessage(errorMsg);
                                    }

                                    // Candidates are matched to the rule only by status text,
                                    // ignoring case; their state is not compared.
                                    for (var allowedState : allowedStates) {

                                        JobStatusTable requestCurrentState = jobStatusDao.getJobsStatusByStateId(allowedState);

                                        if (requestCurrentState != null && requestCurrentState.getJobStatus().equalsIgnoreCase(toState.getJobStatus())) {

                                            var currentJobStatusInfo = requestCurrentState.getJobStatusInfoObject();

                                            return updateJobStatusByState(
                                                    currentJobStatusInfo,
                                                    jobTable.getJobInfoObject(),
                                                    location,
                                                    mSharedPref.getAssetId());
                                        } else {
                                            // A non-match records the message, and the search
                                            // moves on to the next allowed state and then to the
                                            // next rule.
                                            jobStatusDetails.setErrorMessage("No matching state for the event");
                                        }
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    isExecutingStaticJobsActions = false;
                }
            }
        }
        // Every path that neither updated the job nor returned early ends here with status false
        // and the last message set.
        return jobStatusDetails.setStatus(false);
    }

    /**
     * Delegates to AndroidHelpers.getEntityFieldValues with the field-name mapping from the rule's
     * getInjectedFieldsByEntityName.
     */
    private Map<String, Object> buildInjectedFields(JobTable job, StatusUpdateEventParams eventParams) {

        var fieldNameValues = eventParams.getInjectedFieldsByEntityName();

        return AndroidHelpers.getEntityFieldValues(job, fieldNameValues);
    }

    /**
     * True when at least one rule is configured for the job's current type, customer type, state
     * and status and the given action type.
     */
    private boolean hasStatusUpdateEventParams(JobInfo jobInfo, ActionType actionType) {
        return AndroidHelpers
                .isNotEmptyList(mSharedPref.getStatusUpdateEventParams(
                        jobInfo.getJobType(),
                        jobInfo.getCustomerJobType(),
                        jobInfo.getJobState(),
                        jobInfo.getJobStatus(),
                        actionType));
    }

    /**
     * compareOperator is used directly, so a rule with no operator throws NullPointerException. A
     * true result lets performJobActions apply the rule's target status.
     */
    private boolean compareDistance(String compareOperator, float distanceInMetres, float distanceThreshold) {
        if (compareOperator.contains(">")) {
            return (distanceInMetres < distanceThreshold);
        } else {
            return (distanceInMetres > distanceThreshold);
        }
    }

}
