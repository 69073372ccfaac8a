/*
 * Moves cached jobs forward by their distance from pickup and drop locations. An ASSIGNED job
 * becomes STARTED once the asset is farther than the STARTED auto radius from the pickup point,
 * and a STARTED job becomes ARRIVING once it is closer than the ARRIVING auto radius to the drop
 * point. performStaticJobActions defers processStaticJobs into an Observable. That method reads
 * the cached jobs and the per-transition parameters from shared preferences and calls the
 * inherited updateJobStatusByState for the first job that qualifies. Apart from the inherited
 * executing flag, nothing is kept between calls.
 */
package app.jobs;

import android.app.Application;
import android.location.Location;
import android.os.NetworkOnMainThreadException;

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

public class StateAdvanceJobProcessor extends StaticJobProcessor
{
    /**
     * Tag passed to every verbose log call in this class.
     */
    private final static String TAG = "z";

    private final IJobCache jobCache;
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static StateAdvanceJobProcessor instance;

    private StateAdvanceJobProcessor(Application application)
    {
        super(application);
        jobCache = mDatabaseDao.getJobCache();
    }

    //region Abstract Methods

    @Override
    public Observable<ProcessorResponse<JobStatusDetails>> performStaticJobActions(Location lastLocation)
            throws NullPointerException, NetworkOnMainThreadException
    {

        // fromCallable defers the scan to subscription; exceptions from processStaticJobs reach
        // onError instead of this caller.
        return Observable.fromCallable(() -> processStaticJobs(lastLocation));

    }

    private ProcessorResponse processStaticJobs(Location currentLocation) throws Exception
    {
        //region Validation
        ProcessorResponse response = new ProcessorResponse();
        response.setErrorMessage("No Static Job Action Performed");

        // An overlapping call returns at once; the finally block clears the flag on every exit
        // from the try.
        if(isExecutingStaticJobsActions)
        {
            return response.setErrorMessage("YumJobProcessor : performStaticJobActions : Already Executing Static Job Actions.");
        }

        isExecutingStaticJobsActions = true;

        try
        {
            if(mSharedPref.getJobConfig() == null)
            {
                return response.setErrorMessage("YumJobProcessor : performJobOperation : JobConfig Cannot be Null.");

            }

            // Jobs are scanned in the order this query returns them; the first job that fails
            // validation or changes state ends the scan.
            List<JobTable>  jobTables = ((dataRepository.database.dao.IJobCacheDao) jobCache.getType()).getJobsSortedByJobSequence();

            if(jobTables == null || jobTables.isEmpty())
            {
                return response.setErrorMessage("YumJobProcessor : performJobOperation : No Job available for operation.");
            }

            //endregion

            for (JobTable jobTable : jobTables )
            {

                JobInfo jobInfo = jobTable.getJobInfoObject();

                // Each visited job is logged before its state is checked.
                AnalyticsLogger.logVerboseWithTag(TAG,"performStaticJobActions : JobInfo : " + jobInfo.getSecondoryUniqueId());

                switch (jobInfo.getJobState())
                {
                    case ASSIGNED:


                        // Parameters come from the STARTED target state together with the job's
                        // current status.
                        StatusUpdateParams updateParams = mSharedPref.getStateUpdateParams(jobInfo.getJobType(),jobInfo.getCustomerJobType(), JobState.STARTED,jobInfo.getJobStatus());
                        Coordinate pickupLocation = jobInfo.getPickupLocation();


                        if(pickupLocation == null)
                        {
                            return response.setErrorMessage("YumJobProcessor : performJobOperation : ASSIGNED : Pickup Location is Null");
                        }
                        else if(updateParams == null)
                        {
                            return response.setErrorMessage("YumJobProcessor : performJobOperation : ASSIGNED : Update Params Null is Null");
                        }


                        Float pickupRadius = updateParams.getAuto();

                        if(pickupRadius == null)
                        {
                            return response.setErrorMessage("YumJobProcessor : performJobOperation : ASSIGNED : Pickup Radius is Null");

                        }


                        float distanceInMeters = currentLocation.distanceTo(AndroidHelpers.coordinateToLocation(pickupLocation));

                        AnalyticsLogger.logVerboseWithTag(TAG,"UpdateJobStatus : Starting Job : distanceInMeters :" + distanceInMeters + " pickUpRadius : " + pickupRadius);

                        // Greater than: the job starts once the asset has left the pickup area.
                        // Example: with a radius of 100, a fix 150 m away gives STARTED, while 60
                        // m reaches the break and the next job is checked.
                        if(distanceInMeters  > pickupRadius)
                        {
                            //Performing Job Action
                            return updateJobStatusByState(JobState.STARTED, jobInfo,currentLocation,mSharedPref.getAssetId());

                        }
                        break;



                    // STARTED jobs are tested against the drop location with ARRIVING parameters;
                    // as the last case no break is needed.
                    case STARTED:

                        updateParams = mSharedPref.getStateUpdateParams(jobInfo.getJobType(),jobInfo.getCustomerJobType(), JobState.ARRIVING,jobInfo.getJobStatus());
                        Coordinate dropLocation = jobInfo.getDropLocation();


                        if(dropLocation == null)
                        {
                            return response.setErrorMessage("YumJobProcessor : performJobOperation : STARTED : Drop Location is Null");

                        }
                        else if(updateParams == null)
                        {
                            return response.setErrorMessage("YumJobProcessor : performJobOperation : STARTED : Udpate Params is Null");

                        }


                        Float dropRadius = updateParams.getAuto();

                        if(dropRadius == null)
                        {
                            return response.setErrorMessage("YumJobProcessor : performJobOperation : STARTED : Drop Radius is Null");
                        }

                        distanceInMeters = currentLocation.distanceTo(AndroidHelpers.coordinateToLocation(dropLocation));


                        AnalyticsLogger.logVerboseWithTag(TAG,"UpdateJobStatus : Arriving Job : distanceInMeters :" + distanceInMeters + " dropRadius : " + dropRadius);

                        // Example: with a drop radius of 200, a fix 180 m away gives ARRIVING,
                        // while 250 m lets the scan move to the next job.
                        if(distanceInMeters < dropRadius)
                        {
                            //Performing Job Action

                            return updateJobStatusByState(JobState.ARRIVING, jobInfo,currentLocation,mSharedPref.getAssetId());

                        }

                }
            }

            //region if no Condition meets

        }
        finally
        {
            // Runs on every exit, including early returns and exceptions, so later fixes are not
            // blocked.
            isExecutingStaticJobsActions = false;

        }

        // Reached when no job qualified: the response keeps its initial message, with status
        // false.
        return response.setStatus(false);

        //endregion Validation
    }

    //endregion

    //region Public Methods & Getters

    public static IBaseJobStatusProcessor getInstance(Application application)
    {
        // The first instance is kept; later application arguments are not used.
        if(instance == null)
        {
            instance = new StateAdvanceJobProcessor(application);
        }

        return instance;
    }


    //endregion


}
