/*
 * Watches the ARRIVING job in the local job cache and marks it PSEUDOCOMPLETE once the asset,
 * after first coming within 1000 metres of the drop location, has travelled more than the
 * transition's auto radius. Each location fix enters through performStaticJobActions, which wraps
 * processStaticJobs in a deferred Observable. That method walks the cached jobs and, for an
 * ARRIVING job, feeds the fix into the tracking fields before deciding whether to call the
 * inherited updateJobStatusByState. Because one shared instance is used, the tracking fields carry
 * over between fixes; they are reset when the tracked drop location changes and after a
 * completion.
 */
package app.jobs;

import android.app.Application;
import android.location.Location;

import analytics.AnalyticsLogger;

import app.helpers.AndroidHelpers;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.coreAPI.configurations.jobConfig.StatusUpdateParams;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.database.dao_Impl.interfaces.IJobCache;
import dataRepository.database.models.JobTable;

import io.reactivex.Observable;

import java.util.List;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor;

public class AutoCompletionJobProcessor extends StaticJobProcessor{
    /**
     * Created lazily by getInstance, so one processor holds the tracking state for every caller.
     */
    private static AutoCompletionJobProcessor instance;

    /**
     * This state persists across calls and belongs to the ARRIVING job whose drop location is
     * tracked, since the processor is a singleton.
     */
    private boolean wasWithinRadius = false;

    /**
     * Metres travelled between successive fixes since the asset first came within 1000 metres;
     * compared against the auto radius.
     */
    private float accumulatedDistance = 0;
    /**
     * Previous fix, the start point of the next distance step; overwritten on every ARRIVING pass.
     */
    private Location lastLocation;
    /**
     * Drop location that the tracking fields belong to; a different value forces a reset on the
     * next ARRIVING pass.
     */
    private Coordinate trackedDropLocation;

    private final IJobCache jobCache;

    private AutoCompletionJobProcessor(Application application)
    {
        super(application);
        jobCache = mDatabaseDao.getJobCache();
    }

    //region Abstract Methods

    @Override
    public Observable<ProcessorResponse<JobStatusDetails>> performStaticJobActions(Location location)
    {
        // fromCallable defers the scan until subscription, so it runs on the subscriber's
        // scheduler and any exception from processStaticJobs reaches onError.
        return Observable.fromCallable(() -> processStaticJobs(location));
    }

    //endregion

    //region Private Methods


    private ProcessorResponse processStaticJobs(Location currentLocation) throws Exception
        {
            //region Validation
            ProcessorResponse response = new ProcessorResponse();
            response.setErrorMessage("******No Static Job Action Performed");

            // An overlapping call returns at once; the flag is cleared in the finally block
            // however the try exits.
            if(isExecutingStaticJobsActions)
            {
                return response.setErrorMessage("*****SigmaDriverJobProcessor : performStaticJobActions : Already Executing Static Job Actions.");
            }

            isExecutingStaticJobsActions = true;

            try
            {
                if(mSharedPref.getJobConfig() == null)
                {
                    return response.setErrorMessage("******SigmaDriverJobProcessor : performJobOperation : JobConfig Cannot be Null.");

                }

                // Jobs are scanned in the order this query returns them; the first ARRIVING job
                // that fails validation or completes ends the scan.
                List<JobTable>  jobTables = ((dataRepository.database.dao.IJobCacheDao) jobCache.getType()).getJobsSortedByJobSequence();

                if(jobTables == null || jobTables.isEmpty())
                {
                    return response.setErrorMessage("SigmaDriverJobProcessor : performJobOperation : No Job available for operation.");
                }

                //endregion

                boolean arrivingSeen = false;

                for (JobTable jobTable : jobTables )
                {

                    JobInfo jobInfo = jobTable.getJobInfoObject();

                    switch (jobInfo.getJobState())
                    {


                        // Only ARRIVING jobs are acted on; jobs in any other state pass through
                        // the switch untouched.
                        case ARRIVING:
                            arrivingSeen = true;

                            StatusUpdateParams updateParams = mSharedPref.getStateUpdateParams(jobInfo.getJobType(),jobInfo.getCustomerJobType(), JobState.ARRIVING,jobInfo.getJobStatus());
                            Coordinate dropLocation = jobInfo.getDropLocation();


                            if(dropLocation == null)
                            {
                                return response.setErrorMessage("**** SigmaDriverJobProcessor : performJobOperation : STARTED : Drop Location is Null");

                            }
                            else if(updateParams == null)
                            {
                                return response.setErrorMessage("**** SigmaDriverJobProcessor : performJobOperation : STARTED : Drop Radius is Null");

                            }


                            Float dropRadius = updateParams.getAuto();

                            if(dropRadius == null)
                            {
                                return response.setErrorMessage("**** SigmaDriverJobProcessor : performJobOperation : STARTED : Drop Radius is Null");

                            }


                            // A new drop location means a new stop, so the flag, total and last
                            // fix start over; by the equals contract, a cleared (null)
                            // trackedDropLocation also differs and triggers this reset.
                            if(!dropLocation.equals(trackedDropLocation))
                            {
                                wasWithinRadius = false;
                                accumulatedDistance = 0;
                                lastLocation = null;
                                trackedDropLocation = dropLocation;
                            }

                            float distanceInMeters;

                            // Until the asset is inside 1000 metres, each fix measures
                            // straight-line distance to the drop point and nothing is accumulated;
                            // the fix that crosses inside only sets the flag.
                            if(!wasWithinRadius)
                            {
                                distanceInMeters = currentLocation.distanceTo(AndroidHelpers.coordinateToLocation(dropLocation));

                                AnalyticsLogger.logVerbose("SigmaDriverJobProcessor : UpdateJobStatus : FINISHED Job : distanceInMeters :" + distanceInMeters + " dropRadius : " + dropRadius);

                                wasWithinRadius = distanceInMeters < 1000;
                            }
                            else
                            {
                                // Once inside, each fix adds the step from the previous fix, so
                                // the total grows with distance driven, not with closeness to the
                                // drop point.
                                distanceInMeters = currentLocation.distanceTo(AndroidHelpers.coordinateToLocation(new Coordinate(lastLocation)));

                                accumulatedDistance += distanceInMeters;

                                AnalyticsLogger.logVerbose("SigmaDriverJobProcessor : UpdateJobStatus : FINISHED Job : currentDistanceInMeters :" + accumulatedDistance + " dropRadius : " + dropRadius);

                            }

                            lastLocation = currentLocation;

                            AnalyticsLogger.logVerbose("autoJobStateChange : Activated : " + wasWithinRadius);


                            // Example with an auto radius of 50: a fix 800 m away sets the flag
                            // with 0 accumulated; the next fix 30 m on gives 30; one 25 m further
                            // gives 55, which exceeds 50 and marks the job PSEUDOCOMPLETE.
                            if(wasWithinRadius && accumulatedDistance > dropRadius)
                            {
                                //Performing Job Action
                                wasWithinRadius = false;
                                // Flag and total are cleared before returning so the next stop
                                // starts fresh; lastLocation and trackedDropLocation keep their
                                // values.
                                accumulatedDistance = 0;

                                return updateJobStatusByState(JobState.PSEUDOCOMPLETE, jobInfo,currentLocation,mSharedPref.getAssetId());

                            }
                            break;

                    }
                }


                // Reached only when the loop ends without returning; clearing the tracked location
                // makes a later ARRIVING job reset the counters even if it shares the old drop
                // location.
                if(!arrivingSeen)
                {
                    trackedDropLocation = null;
                }
            }
            finally
            {
                isExecutingStaticJobsActions = false;

            }

            // No job qualified: the response keeps its initial message, with status false.
            return response.setStatus(false);

            //endregion Validation
        }


    //endregion

    //region Public Methods & Getters

    public static IBaseJobStatusProcessor getInstance(Application application)
    {
        // Later calls return the first instance and do not use their application argument.
        if(instance == null)
        {
            instance = new AutoCompletionJobProcessor(application);
        }

        return instance;
    }


    //endregion

}
