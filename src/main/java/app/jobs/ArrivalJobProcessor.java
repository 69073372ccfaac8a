/*
 * Watches STARTED jobs against the device's current location and moves a job to ARRIVING once the
 * device is inside that job's configured drop radius. Subscribing to performStaticJobActions runs
 * runStaticJobActions, which reads cached jobs in sequence order. For each STARTED job it looks up
 * the ARRIVING update parameters and measures the distance to the drop location. The first job
 * close enough goes to the inherited updateJobStatusByState. The inherited
 * isExecutingStaticJobsActions flag marks a run in progress and is cleared in a finally block
 * whatever the outcome.
 */
package app.jobs;

import android.app.Application;
import android.location.Location;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.coreAPI.configurations.jobConfig.StatusUpdateParams;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.database.dao.IJobCacheDao;
import dataRepository.database.dao_Impl.interfaces.IJobCache;
import dataRepository.database.models.JobTable;

import io.reactivex.Observable;

import java.util.List;

import app.helpers.AndroidHelpers;
import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor;

import analytics.AnalyticsLogger;

@SuppressWarnings("ConstantConditions")
public class ArrivalJobProcessor extends StaticJobProcessor {

    /**
     * Job cache handle fetched once at construction from the inherited database DAO; its getType()
     * result is cast to IJobCacheDao on every run.
     */
    private final IJobCache jobCache;

    private ArrivalJobProcessor(Application application) {
        super(application);
        jobCache = mDatabaseDao.getJobCache();
    }

    /**
     * To Get a new Instance of this Job Processor
     */
    public static IBaseJobStatusProcessor getInstance(Application application) {
        // Each call builds a new processor rather than reusing one.
        return new ArrivalJobProcessor(application);
    }

    /*
     *******************************************************************************************************************
     Job Operation Methods
     *******************************************************************************************************************
     */

    @Override
    public Observable<ProcessorResponse<JobStatusDetails>> performStaticJobActions(Location location) {
        // fromCallable defers the work until subscription and reruns it for each subscriber; an
        // exception thrown inside reaches the subscriber as onError, not the caller.
        return Observable.fromCallable(() -> runStaticJobActions(location));
    }

    /*** ** ** ** ** ** ** ** **
     *   Executing Statics     *
     ** ** ** ** ** ** ** ** ***/
    private ProcessorResponse runStaticJobActions(Location location) throws Exception {

        ProcessorResponse<JobStatusDetails> response = new ProcessorResponse<>();

        try {
            // Job Operation should not be parallely
            if (isExecutingStaticJobsActions) {
                return response.setErrorMessage("DelhiDoorStepJobProcessor : performStaticJobActions : Already Executing Static Job Actions.");
            }
            isExecutingStaticJobsActions = true;

            IJobCacheDao jobCacheDao = (IJobCacheDao) jobCache.getType();
            // Jobs come back in job-sequence order, so the earliest qualifying STARTED job wins
            // when several are near their drop points.
            List<JobTable> jobTableList = jobCacheDao.getJobsSortedByJobSequence();

            // Guarding against Null and Empty List
            if (jobTableList == null || jobTableList.isEmpty()) {
                return response.setErrorMessage("DelhiDoorStepJobProcessor : performJobOperation : No Job available for operation.");
            }

            for (JobTable jobTable : jobTableList) {

                JobInfo jobInfo = jobTable.getJobInfoObject();
                JobState state = jobInfo.getJobState();

                // Only STARTED jobs are acted on; every other state falls through the switch and
                // the loop moves to the next job.
                switch (state) {

                    case STARTED: {

                        // Parameters are looked up for the target ARRIVING state combined with the
                        // job's type, customer job type and current status.
                        StatusUpdateParams updateParams = mSharedPref.getStateUpdateParams(jobInfo.getJobType(), jobInfo.getCustomerJobType(), JobState.ARRIVING , jobInfo.getJobStatus());
                        Coordinate coordinate = jobInfo.getDropLocation();

                        // A STARTED job lacking a drop location or parameters ends the whole run
                        // with an error, so later jobs in the list are not checked.
                        if (coordinate == null) {
                            return response.setErrorMessage("**** DelhiDoorStepJobProcessor : performJobOperation : STARTED : Drop Location is Null");
                        }

                        if(updateParams == null) {
                            return response.setErrorMessage("**** DelhiDoorStepJobProcessor : performJobOperation : STARTED : Drop Radius is Null");
                        }

                        // getAuto supplies the radius that is compared against the distance in
                        // metres below.
                        Float dropRadius = updateParams.getAuto();

                        if (dropRadius == null) {
                            return response.setErrorMessage("**** DelhiDoorStepJobProcessor : performJobOperation : STARTED : Drop Radius is Null");
                        }

                        float distanceInMeters = location.distanceTo(AndroidHelpers.coordinateToLocation(coordinate));
                        AnalyticsLogger.logVerbose("DelhiDoorStepJobProcessor : UpdateJobStatus : Arriving Job : distanceInMeters :" + distanceInMeters + " dropRadius : " + dropRadius);

                        // Mark the job as arriving once it is within the drop radius of the drop location
                        if (distanceInMeters < dropRadius) {
                            // Strict comparison: with radius 200, a distance of 200 keeps the job
                            // STARTED, while 199.5 triggers ARRIVING and ends the run with the
                            // update's response.
                            return updateJobStatusByState(JobState.ARRIVING, jobInfo, location, mSharedPref.getAssetId());
                        }
                    }
                    break;
                }
            }

        } finally {
            isExecutingStaticJobsActions = false;
        }

        // Reached when no STARTED job was within its radius, or the list held no STARTED job at
        // all.
        return response.setErrorMessage("No Operation Performed");
    }
}
