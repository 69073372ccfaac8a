/*
 * Records the asset's actual arrival at route points of the current STARTED job.
 * performStaticJobActions defers performJobActions, which loads the job the cache returns by
 * expected time and, for a STARTED job, calls checkRoutePoints. That method sorts the route points
 * by sequence and tests the first pending stop that follows an already-passed point. When the
 * asset is within 200 metres of it, the method posts the arrival to the backend, broadcasts it,
 * speaks it aloud and starts an unawaited refresh of the cached job through
 * fetchAndCacheAssignedJob. Each instance returns its results through one shared ProcessorResponse
 * and creates its own TextToSpeech engine.
 */
package app.jobs;

import android.app.Application;
import android.location.Location;
import android.speech.tts.TextToSpeech;

import analytics.AnalyticsLogger;

import app.helpers.AndroidHelpers;

import dataRepository.ResponseData;
import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.IBackendAPI;
import dataRepository.backend.firebaseAPI.firestore.models.FirebaseJob;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.JobOtherDetailsData;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.enums.PointType;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.backend.jobsAPI.models.melraRa.JobOtherDetails;
import dataRepository.database.IDatabaseDao;
import dataRepository.database.dao.IJobCacheDao;
import dataRepository.database.models.JobTable;
import dataRepository.preferences.ISharedPref;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.eventReceivers.EventBroadcast;
import processors.coreProcessors.jobProcessor.IBaseJobStatusProcessor;

import retrofit2.Response;

public  class RoutePointArrivalProcessor extends StaticJobProcessor
{
    private static RoutePointArrivalProcessor instance;

    /**
     * Initialised asynchronously; onTtsInit applies language and pitch when initialisation reports
     * back.
     */
    private TextToSpeech tts;
    /**
     * Guards performJobActions against overlapping runs; cleared in its finally block.
     */
    private boolean isExecuting = false;
    /**
     * One ProcessorResponse is reused and mutated for every result this instance returns.
     */
    private final ProcessorResponse responseHolder;

    //region Constructor
    private RoutePointArrivalProcessor(Application application)
    {
        super(application);
        tts = new TextToSpeech(application, status -> onTtsInit(status));
        responseHolder = new ProcessorResponse();
    }

    //endregion Constructor

    //region PrivateMethods

    private void onTtsInit(int status)
    {
        // Any status other than ERROR is treated as success, so the device's default locale and a
        // pitch of 1.1 are applied.
        if (status != TextToSpeech.ERROR)
        {
            tts.setLanguage(Locale.getDefault());
            tts.setPitch(1.1f);
        }
    }

    private ProcessorResponse performJobActions(Location currentLocation) throws Exception
    {
        //region Validation

        if(isExecuting)
            return responseHolder.setErrorMessage("MelraRaJobProcessor : performStaticJobActions : " + "Execution already in progress.");


        isExecuting = true;


        try
        {
            // Only the job chosen by expected time is examined for each fix.
            JobTable jobTable = ((IJobCacheDao) mDatabaseDao.getJobCache().getType()).getCurrentJobByExpectedTime();
            if(jobTable == null)
                return responseHolder.setErrorMessage("MelraRaJobProcessor : performStaticJobActions : " + "No Job Found for arrival operation.");

            // The stored state name is mapped to the enum; an unknown name throws
            // IllegalArgumentException, which the catch below turns into an error message.
            JobState jobState = JobState.valueOf(jobTable.getJobState());

            // Only STARTED jobs have route points checked; any other state returns the holder
            // unchanged.
            switch(jobState)
            {
                case STARTED:
                    return checkRoutePoints(currentLocation, jobTable.getJobsObject());
            }

            return responseHolder;
        }
        catch (Exception e)
        {
            // Every exception, including backend IOExceptions from checkRoutePoints, becomes an
            // error message rather than an Observable error.
            return responseHolder.setErrorMessage("MelraRaAssetTracker : performJobOperation : "+e.getMessage());
        }
        finally
        {
            isExecuting = false;
        }

        //endregion Validation
    }

    //endregion

    //region Public Methods & Getters

    public static IBaseJobStatusProcessor getInstance(Application application)
    {
        // Each call builds a new processor, and with it a new TextToSpeech engine, and replaces
        // the stored instance.
        instance = new RoutePointArrivalProcessor(application);

        return instance;
    }

    //endregion

    //region AbstractMethods

    @Override
    public Observable<ProcessorResponse<JobStatusDetails>> performStaticJobActions(Location location)
    {
        // Deferred until subscription; the arrival check runs on the subscriber's scheduler.
        return Observable.fromCallable(() -> performJobActions(location));
    }

    //endregion AbstractMethods

    //region PublicMethods

    public static Observable<Boolean> fetchAndCacheAssignedJob(IBackendAPI backendAPI,IDatabaseDao dbhelper,ISharedPref pref)
    {
        // The asset id is read when this method is called, not when the returned Observable is
        // subscribed.
        Long assetId = pref.getAssetInfo().getAssetId();

        return Observable.fromCallable(() -> fetchAssignedJobs(backendAPI,assetId,dbhelper));

    }

    /**
     * Fetches the asset's assigned jobs from the backend and writes a JobTable row built from the
     * returned data; true means insert gave a row id of 1 or more.
     */
    private static Boolean fetchAssignedJobs(IBackendAPI backendAPI, Long assetId, IDatabaseDao databaseHelper)
            throws Exception
    {
        try
        {
            Response response = backendAPI.getJobsAPI().executeGetAssignedJobs(assetId);
            ResponseData responseData = backendAPI.getResponse(response);

            if(responseData != null)
            {
                FirebaseJob[] firebaseJobs = (FirebaseJob[]) responseData.getData(FirebaseJob[].class);
                List<FirebaseJob> jobsObjectList = Arrays.asList(firebaseJobs);
                if(jobsObjectList != null && !jobsObjectList.isEmpty())
                {
                    for ( FirebaseJob job : jobsObjectList )
                    {
                        JobTable jobTable = new JobTable(job);

                        IJobCacheDao jobDao = (IJobCacheDao) databaseHelper.getJobCache().getType();


                        long id = jobDao.insert(jobTable);

                        return id >= 1;
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Exceptions are printed and reported as false, so subscribers see false rather than
            // an error.
            e.printStackTrace();

        }

        return false;
    }



    //endregion PublicMethods

    //region Private Methods


    private ProcessorResponse<JobStatusDetails> checkRoutePoints(Location currentLocation, FirebaseJob firebaseJob) throws IOException
    {
        JobOtherDetails jobsObject = null;
        Long jobId = firebaseJob.getStaticData().getJobId();
        Long statusId = firebaseJob.getDynamicData().getJobStatusId();
        JobOtherDetailsData jobOtherDetailsData = firebaseJob.getJobOtherDetailsData();
        List<RoutePointData> actualRoutePoints = AndroidHelpers.isNull(jobOtherDetailsData) ? null : jobOtherDetailsData.getRoutePointData();
        // Sorted in place by ascending sequence so the loop meets the points in route order.
        Collections.sort(actualRoutePoints, (left, right) -> compareBySequence(left, right));
        RoutePointData previousRoutePoint = null;


        for ( RoutePointData routePointData: actualRoutePoints )
        {

            // A candidate has no actual arrival time and is not a WAYPOINT; arrived points and
            // waypoints only become the previous point.
            if(routePointData.getActualArrivalTime() == null && routePointData.getPointType() != PointType.WAYPOINT)
            {
                // A candidate with no earlier point is skipped, and continue also bypasses the
                // assignment below, so candidates are ignored until an arrived point or waypoint
                // has been passed.
                if(previousRoutePoint == null)
                {
                    continue;
                }

                float distanceBetweenNextPointAndCurrentLocation =  currentLocation.distanceTo(AndroidHelpers.geoPointToLocation(routePointData.getLocation()));

                AnalyticsLogger.logVerbose("MelraRaAssetTracker : performRouteArrivalOperation : "+  "Route Sequence : " + routePointData.getSequence());
                AnalyticsLogger.logVerbose("MelraRaAssetTracker : performRouteArrivalOperation : "+  "distanceBetweenNextPointAndCurrentLocation : " + distanceBetweenNextPointAndCurrentLocation);


                // Example: with point 1 arrived and point 2 a pending stop, a fix 150 m from point
                // 2 triggers the arrival call; at 350 m the break below ends the scan without
                // looking at point 3.
                if(distanceBetweenNextPointAndCurrentLocation <= 200)
                {
                    // Blocking backend call; a null result means no usable data came back, and the
                    // arrival is reported as failed.
                    jobsObject = fetchActualArrivalDetails(jobId, statusId, routePointData.getRoutePointId());

                    AnalyticsLogger.logVerbose("JobOtherDetails : " + jobsObject);

                    if(jobsObject != null)
                    {
                        EventBroadcast.sendRoutePointArrivedBroadcast(context,routePointData);

                        AndroidHelpers.speakText(tts,"You have arrived at : " + routePointData.getRoutePointName());

                        // The cache refresh runs on the io scheduler and is not awaited; its
                        // outcome is only logged.
                        fetchAndCacheAssignedJob(mBackendAPI,mDatabaseDao,mSharedPref)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(inserted -> logJobInserted(inserted),error -> logInsertError(error));


                        return responseHolder.setResponse(true, "Actual Arrival Time Updated", jobsObject);
                    }
                    else
                    {
                        return responseHolder.setErrorMessage("Actual Arrival Time Updation Failed." );
                    }
                }
                    // Only the first eligible candidate is tested; if it is farther than 200 m the
                    // scan stops.
                    break;

            }

            previousRoutePoint = routePointData;

        }

        // Reached when the list ends without any candidate being tested.
        return responseHolder.setErrorMessage("No Actual Arrival Updation Done.");

    }





    /**
     * Orders route points by ascending sequence number.
     */
    private static int compareBySequence(RoutePointData o1, RoutePointData o2)
    {
        return o1.getSequence().compareTo((o2.getSequence()));
    }

    private static void logJobInserted(Boolean inserted) throws Exception
    {
        AnalyticsLogger.logVerbose("#### MelraRaJobProcessor : updateActualArrivalTimeOnBackend " + "Job Inserted Inserted : " + inserted );
    }

    private static void logInsertError(Throwable throwable) throws Exception
    {
        AnalyticsLogger.logError("#### " + "MelraRaJobProcessor : updateActualArrivalTimeOnBackend : Exception : " + throwable.getMessage() );
    }


    /**
     * Posts the arrival for the given job, status and route point and parses the reply; returns
     * null when getResponse yields no data.
     */
    public JobOtherDetails fetchActualArrivalDetails(Long jobId, Long statusId,Long routePointId) throws IOException
    {
        Response<BackendAPIResponse> response = mBackendAPI.getRouteAPI().executeActualShuttleArrivalTime(jobId, statusId, routePointId);

        ResponseData responseData = mBackendAPI.getResponse(response);

        if(responseData == null)
            return null;

        return (JobOtherDetails) responseData.getData(JobOtherDetails.class);
    }

    //endregion
}
