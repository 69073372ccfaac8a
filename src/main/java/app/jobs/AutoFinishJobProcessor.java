/*
 * Finishes STARTED jobs automatically once the device reaches their drop location, using the
 * radius configured for the FINISHED transition. Subscribing to performStaticJobActions runs
 * runStaticJobActions, which first checks the job configuration and then reads cached jobs in
 * sequence order. The first STARTED job within range goes to the inherited updateJobStatusByState
 * with FINISHED. The inherited isExecutingStaticJobsActions flag blocks overlapping runs: it is
 * claimed before the try block and released in finally.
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
public class AutoFinishJobProcessor extends StaticJobProcessor {

    /**
     * Cache handle taken from the inherited database DAO at construction and cast to IJobCacheDao
     * on each run.
     */
    private final IJobCache jobCache;

    private AutoFinishJobProcessor(Application context) {
        super(context);
        jobCache = mDatabaseDao.getJobCache();
    }

    /**
     * To Get a new Instance of this Job Processor
     */
    public static IBaseJobStatusProcessor getInstance(Application application) {
        // A new processor is built on every call; no instance is cached.
        return new AutoFinishJobProcessor(application);
    }

    /*
     *******************************************************************************************************************
     Job Operation Methods
     *******************************************************************************************************************
     */

    @Override
    public Observable<ProcessorResponse<JobStatusDetails>> performStaticJobActions(Location location) {
        // Nothing runs until subscription; each subscriber triggers a separate pass and receives
        // thrown exceptions through onError.
        return Observable.fromCallable(() -> runStaticJobActions(location));
    }

    /*** ** ** ** ** ** ** ** **
     *   Executing Statics     *
     ** ** ** ** ** ** ** ** ***/
    private ProcessorResponse runStaticJobActions(Location location) throws Exception {

        ProcessorResponse<JobStatusDetails> response = new ProcessorResponse<>();
        // Default message kept when the run ends without any status change.
        response.setErrorMessage("No Static Job Action Performed");

        // Job Operation should not be parallely
        if (isExecutingStaticJobsActions) {
            // The flag check and claim sit outside the try, so this early return leaves the
            // running pass's flag untouched and only the run that claimed it clears it.
            return response.setErrorMessage("CapitalFirstJobProcessor : performStaticJobActions : Already Executing Static Job Actions.");
        }
        isExecutingStaticJobsActions = true;

        try {

            // Without a job configuration the run stops here, before the job list is read.
            if (mSharedPref.getJobConfig() == null) {
                return response.setErrorMessage("CapitalFirstJobProcessor : performJobOperation : JobConfig Cannot be Null.");
            }

            IJobCacheDao jobCacheDao = (IJobCacheDao) jobCache.getType();
            List<JobTable> jobTableList = jobCacheDao.getJobsSortedByJobSequence();

            // Guarding against Null and Empty List
            if (jobTableList == null || jobTableList.isEmpty()) {
                return response.setErrorMessage("CapitalFirstJobProcessor : performJobOperation : No Job available for operation.");
            }

            for (JobTable jobTable : jobTableList) {

                JobInfo jobInfo = jobTable.getJobInfoObject();
                JobState state = jobInfo.getJobState();

                // Only STARTED jobs are examined; other states are skipped and the loop continues.
                switch (state) {

                    case STARTED: {

                        // Parameters are fetched for the FINISHED target state together with the
                        // job's type, customer job type and current status.
                        StatusUpdateParams updateParams = mSharedPref.getStateUpdateParams(jobInfo.getJobType(), jobInfo.getCustomerJobType(), JobState.FINISHED , jobInfo.getJobStatus());
                        Coordinate coordinate = jobInfo.getDropLocation();

                        // A missing drop location or missing parameters on any STARTED job aborts
                        // the run with an error, leaving later jobs unchecked.
                        if (coordinate == null) {
                            return response.setErrorMessage("CapitalFirstJobProcessor : performJobOperation : STARTED : Drop Location is Null");
                        }

                        if(updateParams == null) {
                            return response.setErrorMessage("CapitalFirstJobProcessor : performJobOperation : STARTED : Drop Radius is Null");
                        }

                        Float dropRadius = updateParams.getAuto();
                        if (dropRadius == null) {
                            return response.setErrorMessage("CapitalFirstJobProcessor : performJobOperation : STARTED : Drop Radius is Null");
                        }

                        // distanceTo yields the metres between the current fix and the drop point,
                        // which the helper converts to a Location.
                        float distanceInMeters = location.distanceTo(AndroidHelpers.coordinateToLocation(coordinate));
                        AnalyticsLogger.logVerbose("CapitalFirstJobProcessor : UpdateJobStatus : FINISHED Job : distanceInMeters :" + distanceInMeters + " *dropRadius : " + dropRadius);

                        // Finish the job once it is within the drop radius of the drop location
                        if (distanceInMeters <= dropRadius) {
                            // Inclusive: at exactly the radius the job finishes. With
                            // radius 200 and distance 150 the job finishes.
                            return updateJobStatusByState(JobState.FINISHED, jobInfo, location, mSharedPref.getAssetId());
                        }
                    }
                    break;
                }
            }

        } finally {
            isExecutingStaticJobsActions = false;
        }

        // Reached when no STARTED job was within range; the response carries status false and the
        // default message set at its creation.
        return response.setStatus(false);
    }
}
