/*
 * Advances cached jobs one step by proximity to their drop location. A STARTED job moves to the
 * status row for INTRANSIT labelled "Arriving", and an INTRANSIT job moves to the row for ARRIVING
 * labelled "Has arrived", each once the asset is closer than that transition's auto radius.
 * performStaticJobActions defers processStaticJobs into an Observable. That method reads the job
 * configuration, the cached jobs and shared preferences, then hands the matching status row from
 * the status DAO to the inherited updateJobStatusByState. No state is kept between calls apart
 * from the inherited executing flag, and at most one job is updated per call.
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
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.database.dao.IJobStatusDao;
import dataRepository.database.dao_Impl.interfaces.IJobCache;
import dataRepository.database.models.JobTable;

import io.reactivex.Observable;

import java.util.List;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor;

public class ProximityJobProcessor extends StaticJobProcessor{
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static ProximityJobProcessor instance;
    private final IJobCache jobCache;
    private final IJobStatusDao jobStatusDao;


    private ProximityJobProcessor(Application application)
    {
        super(application);
        jobCache = mDatabaseDao.getJobCache();
        // The status cache is cast to its DAO once here; it supplies the status rows used by both
        // transitions.
        jobStatusDao = (IJobStatusDao) mDatabaseDao.getJobStatusCache().getType();
    }

    //region Abstract Methods

    @Override
    public Observable<ProcessorResponse<JobStatusDetails>> performStaticJobActions(Location lastLocation)
            throws NullPointerException, NetworkOnMainThreadException
    {
        // The work runs when the Observable is subscribed, on the subscriber's scheduler;
        // exceptions from processStaticJobs, including DAO failures, arrive through onError rather
        // than from this call.
        return Observable.fromCallable(() -> processStaticJobs(lastLocation));
    }

    //endregion

    //region Private Methods


    private ProcessorResponse processStaticJobs(Location currentLocation) throws Exception
        {
            //region Validation
            ProcessorResponse response = new ProcessorResponse().setErrorMessage("No Static Job Action Performed");

            // An overlapping call returns immediately; the flag is reset in the finally block
            // however the try exits.
            if(isExecutingStaticJobsActions)
            {
                return response.setErrorMessage("NeedlyJobProcessor performStaticJobActions : Already Executing Static Job Actions.");
            }

            isExecutingStaticJobsActions = true;

            try
            {
                if(mSharedPref.getJobConfig() == null)
                {
                    return response.setErrorMessage("NeedlyJobProcessor performJobOperation : JobConfig Cannot be Null.");

                }

                // Jobs are checked in the order this query returns them; the first job that fails
                // validation or changes state ends the scan.
                List<JobTable> jobTables = ((dataRepository.database.dao.IJobCacheDao) jobCache.getType()).getJobsSortedByJobSequence();

                if(jobTables == null || jobTables.isEmpty())
                {
                    return response.setErrorMessage("NeedlyJobProcessor performJobOperation : No Job available for operation.");
                }

                //endregion

                for (JobTable jobTable : jobTables )
                {
                    JobInfo jobInfo = jobTable.getJobInfoObject();

                    switch (jobInfo.getJobState())
                    {
                        // jobState, updateParams, dropLocation, dropRadius, distanceInMeters and
                        // jobStatusInfo are declared here and reassigned in the INTRANSIT case,
                        // because all cases of a switch share one scope.
                        case STARTED :
                            JobState jobState = JobState.INTRANSIT;
                            StatusUpdateParams updateParams = mSharedPref.getStateUpdateParams(jobInfo.getJobType(),jobInfo.getCustomerJobType(), JobState.INTRANSIT, "Arriving");
                            Coordinate dropLocation = jobInfo.getDropLocation();

                            if(dropLocation == null)
                            {
                                return response.setErrorMessage("NeedlyJobProcessor performJobOperation : INTRANSIT : Drop Location is Null");

                            }
                            else if(updateParams == null)
                            {
                                return response.setErrorMessage("NeedlyJobProcessor performJobOperation : INTRANSIT : Update Params Null is Null");

                            }

                            // The auto value of this transition's parameters is the radius in
                            // metres that the straight-line distance below is compared against.
                            Float dropRadius = updateParams.getAuto();

                            if(dropRadius == null)
                            {
                                return response.setErrorMessage("NeedlyJobProcessor performJobOperation : INTRANSIT : drop Radius is Null");

                            }

                            float distanceInMeters = currentLocation.distanceTo(AndroidHelpers.coordinateToLocation(dropLocation));

                            AnalyticsLogger.logVerboseWithTag("NeedlyJobProcessor","UpdateJobStatus : Starting Job : distanceInMeters :" + distanceInMeters + " dropUpRadius : " + dropRadius);
                            // The status row for the target state and label is resolved before the
                            // distance test and used only if that test passes.
                            JobStatusInfo jobStatusInfo = jobStatusDao.getStatusTableByState(jobInfo.getCustomerJobType(),jobState.name(), "Arriving").getJobStatusInfoObject();

                            // Example: with an auto radius of 100, a fix 80 m from the drop
                            // location moves the job to the INTRANSIT row; at 150 m the break is
                            // reached and the next job is checked.
                            if(distanceInMeters < dropRadius)
                            {//Performing Job Action
                                return updateJobStatusByState(jobStatusInfo, jobInfo,currentLocation,mSharedPref.getAssetId());

                            }
                            break;

                        // Same check with the ARRIVING parameters and the "Has arrived" row; as
                        // the last case it needs no break.
                        case INTRANSIT :
                            jobState = JobState.ARRIVING;
                            updateParams = mSharedPref.getStateUpdateParams(jobInfo.getJobType(), jobInfo.getCustomerJobType(), JobState.ARRIVING, "Has arrived");
                            dropLocation = jobInfo.getDropLocation();

                            if(dropLocation == null)
                            {
                                return response.setErrorMessage("NeedlyJobProcessor performJobOperation : ARRIVING : Drop Location is Null");

                            }
                            else if(updateParams == null)
                            {
                                return response.setErrorMessage("NeedlyJobProcessor performJobOperation : ARRIVING : Update Params Null is Null");

                            }

                            dropRadius = updateParams.getAuto();

                            if(dropRadius == null)
                            {
                                return response.setErrorMessage("NeedlyJobProcessor performJobOperation : ARRIVING : drop Radius is Null");
                            }

                            distanceInMeters = currentLocation.distanceTo(AndroidHelpers.coordinateToLocation(dropLocation));

                            AnalyticsLogger.logVerboseWithTag("NeedlyJobProcessor","UpdateJobStatus : Starting Job : distanceInMeters :" + distanceInMeters + " dropUpRadius : " + dropRadius);
                            jobStatusInfo = jobStatusDao.getStatusTableByState(jobInfo.getCustomerJobType(),jobState.name(), "Has arrived").getJobStatusInfoObject();

                            // Strictly less than, so a fix exactly on the radius leaves the job in
                            // INTRANSIT.
                            if(distanceInMeters < dropRadius)
                            {//Performing Job Action

                                return updateJobStatusByState(jobStatusInfo, jobInfo,currentLocation,mSharedPref.getAssetId());

                            }
                    }
                }
                //region if no Condition meets

            }
            finally
            {
                isExecutingStaticJobsActions = false;

            }

            // Reached when no job matched: the response keeps its initial message, with status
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
            instance = new ProximityJobProcessor(application);
        }

        return instance;
    }


    //endregion
}
