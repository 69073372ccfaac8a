/*
 * Moves a job to the ARRIVING state once the device comes within a configured radius of that job's
 * drop location. The public entry wraps the scan in an Observable, so the cached-job query and any
 * status update run only when subscribed, and a thrown exception reaches the subscriber as an
 * error. The scan walks cached jobs in job-sequence order and looks only at STARTED ones. It hands
 * the first one inside its radius to the inherited updateJobStatusByState. The inherited
 * isExecutingStaticJobsActions flag keeps a second scan from starting while one is running.
 */
package app.jobs;

import android.app.Application;
import android.location.Location;

import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.database.dao.IJobCacheDao;
import dataRepository.database.dao_Impl.interfaces.IJobCache;

import io.reactivex.Observable;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor;

import analytics.AnalyticsLogger;
import app.helpers.AndroidHelpers;

public class ArrivingJobProcessor extends StaticJobProcessor {

    /**
     * Field initializers run after super(context) returns, so mDatabaseDao must already be set by
     * the superclass constructor when this line runs.
     */
    private final IJobCache jobCache = mDatabaseDao.getJobCache();

    private ArrivingJobProcessor(Application context) {
        super(context);
    }

    /**
     * Builds a fresh processor on every call; nothing is cached here.
     */
    public static IBaseJobStatusProcessor createInstance(Application context) {
        return new ArrivingJobProcessor(context);
    }

    @Override
    public Observable<ProcessorResponse<JobStatusDetails>> performStaticJobActions(final Location location) {
        return Observable.fromCallable(() ->
                performArrivingJobs(location)
        );

    }

    private ProcessorResponse performArrivingJobs(Location location) throws Exception {

        var response = new ProcessorResponse<>();

        // Returning before the flag is set means the finally block below never clears a flag that
        // belongs to a scan already in progress.
        if (isExecutingStaticJobsActions) {
            return response.setErrorMessage("ICICI_DSMGJobProcessor : performStaticJobActions : Already Executing Static Job Actions.");
        }
        isExecutingStaticJobsActions = true;

        try {

            var allJobs = ((IJobCacheDao) jobCache.getType())
                    .getJobsSortedByJobSequence();

            if (allJobs == null || allJobs.isEmpty()) {
                return response.setErrorMessage("ICICI_DSMGJobProcessor : performJobOperation : No Job available for operation.");
            }

            // Any return inside the loop ends the whole scan, so a STARTED job with no drop
            // location or radius stops later jobs from being checked.
            for (var job : allJobs) {

                var jobInfo = job.getJobInfoObject();

                // Jobs in any other state fall through the switch with no action.
                switch (jobInfo.getJobState()) {
                    case STARTED -> {
                        // Looks up the configured parameters for moving this job type to ARRIVING;
                        // their auto value is used below as the radius in meters.
                        var updateParams = mSharedPref.getStateUpdateParams(
                                jobInfo.getJobType(),
                                jobInfo.getCustomerJobType(),
                                JobState.ARRIVING,
                                jobInfo.getJobStatus());

                        var dropofLocation = jobInfo.getDropLocation();
                        if (dropofLocation == null)
                            return response.setErrorMessage("ICICI_DSMGJobProcessor : performJobOperation : STARTED : Drop Location is Null");

                        if (updateParams == null)
                            return response.setErrorMessage("ICICI_DSMGJobProcessor : performJobOperation : STARTED : Drop Radius is Null");

                        var dropRadius = updateParams.getAuto();
                        if (dropRadius == null)
                            return response.setErrorMessage("ICICI_DSMGJobProcessor : performJobOperation : STARTED : Drop Radius is Null");

                        var dropofLoc = AndroidHelpers.coordinateToLocation(dropofLocation);

                        var distanceInMeters = location.distanceTo(dropofLoc);

                        AnalyticsLogger.logVerbose("ICICI_DSMGJobProcessor : UpdateJobStatus : Arriving Job : " + "distanceInMeters :" + distanceInMeters + " dropRadius : " + dropRadius);

                        // Only a distance strictly inside the radius triggers the update. With a
                        // radius of 200, a distance of 150.5 updates the job, while exactly 200
                        // does not. At most one job is updated per call.
                        if (distanceInMeters < dropRadius) {
                            return updateJobStatusByState(
                                    JobState.ARRIVING,
                                    jobInfo,
                                    location,
                                    mSharedPref.getAssetId()
                            );
                        }
                    }
                }
            }

        } finally {
            // Cleared on every exit from the try, including early returns and exceptions, so a
            // failed scan never leaves the processor marked busy.
            isExecutingStaticJobsActions = false;
        }

        // Reached only when no STARTED job was within its radius.
        return response.setErrorMessage("No Operation Performed");
    }

}
