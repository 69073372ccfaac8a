/*
 * Sends route boarding, job fetch and job status requests to the backend and applies each reply to
 * the local job cache. Each request registers this view model under a numeric id, and
 * onBackendAPICallback switches on it: 9019 to 9022 from boardCustomer update one trip inside a
 * cached job, 9008 from fetchOngoingJobs inserts the returned jobs, and 9013 from a status update
 * deletes the job and tells the navigator. Cache work runs on the RxJava io scheduler, with
 * results delivered on the main thread; failed replies and other ids go to the parent class.
 */
package app.melrara;

import android.app.Application;
import android.location.Location;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.firebaseAPI.firestore.models.FirebaseJob;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.TripData;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.backend.jobsAPI.models.UpdateJobStatusInputs;
import dataRepository.backend.jobsAPI.models.melraRa.TripMaster;
import dataRepository.database.dao.IJobCacheDao;
import dataRepository.database.models.JobTable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import app.config.JobEventViewModel;

import analytics.AnalyticsLogger;

import app.json.JsonUtils;

import retrofit2.Call;

public class MelraRaViewModel extends JobEventViewModel<MelraRaListener> {
    private static final String TAG = "cn.r";

    public MelraRaViewModel(Application app) {
        super(app);
    }

    /**
     * Finds the cached job whose id equals the reply's shuttle id, then the trip whose id equals
     * the reply's id, copies the actual pickup and drop points, booking status and manual flag
     * onto it, and saves the job. Returns false when the job is not cached, has no trip list, or
     * no trip matches, so no toast is shown in those cases.
     */
    private
    Boolean updateTripMaster(TripMaster tripMaster) throws Exception {

        IJobCacheDao jobDao = (IJobCacheDao) getCacheManager().getJobCache().getType();
        JobTable jobTable = jobDao.getJobByJobId(tripMaster.getShuttleId());
        if (jobTable == null) {
            return false;
        }
        FirebaseJob job = jobTable.getJobsObject();
        List<TripData> tripsData = job.getJobOtherDetailsData().getTripData();
        if (tripsData == null) {
            return false;
        }

        for (TripData trip : tripsData) {
            if (trip.getTripId().equals(tripMaster.getId())) {
                trip.setActualBoardPointId(tripMaster.getActualPickupPointId());
                trip.setActualDeboardPointId(tripMaster.getActualDropPointId());
                trip.setBookingStatus(tripMaster.getBookingStatus());
                trip.setManual(tripMaster.getManual());

                // The trips are objects inside the job, so the edits persist only by wrapping the
                // modified job in a new JobTable and passing it to update.
                jobTable = new JobTable(job);
                ((IJobCacheDao) getCacheManager().getJobCache().getType()).update(jobTable);
                return true;
            }

        }
        return false;
    }

    /**
     * Shows the server's message only when a trip was actually changed in the cache.
     */
    private
    void onTripMasterUpdated(BackendAPIResponse response, Boolean updated) throws Exception {
        if (updated) {
            Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private static
    void onTripMasterError(Throwable t) throws Exception {
        AnalyticsLogger.logError(t.getMessage());

    }

    /**
     * Returns null rather than false when the job is not cached; RxJava 2 signals a null from
     * fromCallable as a NullPointerException, so that case ends in onJobDeleteError and the
     * navigator is not told.
     */
    private
    Boolean deleteJobByDetails(JobStatusDetails jobStatusDetails) throws Exception {
        JobTable job = ((IJobCacheDao) getCacheManager().getJobCache().getType()).getJobByJobId(jobStatusDetails.getJobId());
        if (job == null) {
            return null;
        } else {
            ((IJobCacheDao) getCacheManager().getJobCache().getType()).deleteByJobId(job.getJobId());
            return true;
        }
    }

    /**
     * The navigator gets onJobsUpdated only after a job was deleted.
     */
    private
    void onJobDeleted(Boolean deleted) throws Exception {
        if (deleted) {
            getNavigator().onJobsUpdated();
        }
    }

    private static
    void onJobDeleteError(Throwable t) throws Exception {
        AnalyticsLogger.logError(t.getMessage());

    }

    private static
    void logJobInserted(Boolean inserted) throws Exception {
        AnalyticsLogger.logVerbose("**** DashboardViewModel : onBackendAPICallback : JobTable Inserted : " + inserted);
    }

    private static
    void onJobInsertError(Throwable t) throws Exception {
        AnalyticsLogger.logError(t.getMessage());

    }

    /**
     * Builds the status update from the session's asset id and a message such as "Job is X" for a
     * state named X, and registers id 9013 so the reply reaches the delete branch of
     * onBackendAPICallback.
     */
    private
    void updateJobStatusRemote(Long jobId, Location location, JobState status, Long statusId) throws Exception {
        Long assetId = getAssetSession().getAssetInfo().getAssetId();
        UpdateJobStatusInputs updateJobStatusInputs = new UpdateJobStatusInputs(assetId, jobId,
                statusId, location, "Job is " + status.name());
        getBackendAPI().setBackendAPICallback(this, 9013).getJobsAPI().updateJobStatus(updateJobStatusInputs);
    }

    private static
    void onJobStatusError(Throwable t) throws Exception {
        AnalyticsLogger.logError("*** DashboardViewModel : " + t.getMessage());

    }

    @Override
    public void onBackendAPICallback(BackendAPIResponse backendAPIResponse, Call call, int apiId) {
        // Hidden before branching, so every reply ends the spinner from boardCustomer or
        // fetchOngoingJobs.
        hideProgressDialog();

        // failed responses fall through to the default handling
        int requestId = apiId;
        if (backendAPIResponse.isFailure())
            requestId = -1;
        // Ids 9019 to 9022 are the four boardCustomer operations and share one handler, since each
        // reply carries a TripMaster.
        switch (requestId) {
            case 9019:
            case 9020:
            case 9021:
            case 9022:
                final TripMaster tripMasterResponse = (TripMaster) backendAPIResponse.getData(TripMaster.class);
                AnalyticsLogger.logDebug(TAG + "**onBackendAPICallback() tripMasterResponse: " + JsonUtils.serializer.toJson(tripMasterResponse));

                // The cache update runs on the io scheduler, and the toast is shown after
                // switching back to the main thread.
                Observable
                        .fromCallable(() -> updateTripMaster(tripMasterResponse))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(updated -> onTripMasterUpdated(backendAPIResponse, updated),
                                t -> onTripMasterError(t));
                break;

            case 9008:

                // Arrays.asList wraps the parsed array as a fixed-size list before it is handed to
                // the cache.
                List<FirebaseJob> jobs = Arrays.asList((FirebaseJob[]) backendAPIResponse.getData(FirebaseJob[].class));

                getCacheManager().getJobCache()
                        .insert(jobs, true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(inserted -> logJobInserted(inserted),
                                t -> onJobInsertError(t));
                break;

            case 9013:
                // A successful 9013 reply follows a job status update, so the job named in the
                // reply is removed from the cache.
                JobStatusDetails jobStatusDetails = (JobStatusDetails) backendAPIResponse.getData(JobStatusDetails.class);
                Observable
                        .fromCallable(() -> deleteJobByDetails(jobStatusDetails))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(deleted -> onJobDeleted(deleted),
                                t -> onJobDeleteError(t));
                break;

            default:
                super.onBackendAPICallback(backendAPIResponse, call, apiId);
                break;
        }

    }


    // <editor-fold desc="MELRARA">
    public
    void boardCustomer(int dataType,
                        RoutePointData routePoint,
                        Long boardId,
                        Long deboardId,
                        Long customerId,
                        boolean manualOperation,
                        String customerType) {

        // dataType picks the call and its request id: 1 is onboarding (9019), 2 is deboarding
        // (9020), 3 cancels a manual onboarding (9021), 4 cancels a manual deboarding (9022). The
        // two cancel calls do not send customerType. The progress dialog is hidden again in
        // onBackendAPICallback.
        AnalyticsLogger.logVerbose(TAG + "**boardCustomer() boardType: " + dataType + " tripId : " + customerId);

        showProgressDialog();

        switch (dataType) {
            case 1:
                getBackendAPI().setBackendAPICallback(this, 9019).getRouteAPI()
                        .customerOnboarding(routePoint.getRoutePointId(), manualOperation, boardId, deboardId, customerId, customerType);

                break;
            case 2:
                getBackendAPI().setBackendAPICallback(this, 9020).getRouteAPI()
                        .customerDeboarding(routePoint.getRoutePointId(), manualOperation, boardId, deboardId, customerId, customerType);

                break;

            case 3:
                getBackendAPI().setBackendAPICallback(this, 9021).getRouteAPI()
                        .cancelManualCustomerOnboarding(routePoint.getRoutePointId(), manualOperation, boardId, deboardId, customerId);
                break;


            case 4:
                getBackendAPI().setBackendAPICallback(this, 9022).getRouteAPI()
                        .cancelManualCustomerDeboarding(routePoint.getRoutePointId(), manualOperation, boardId, deboardId, customerId);
                break;

        }
    }

    public
    void fetchOngoingJobs() {
        // Request 9008 asks for the jobs assigned to this session's asset; the reply is inserted
        // through the same job cache whose DAO getLiveJobs reads.
        showProgressMessage("fetchingOngoingJobs");
        getBackendAPI().setBackendAPICallback(this, 9008).getJobsAPI().getAssignedJobs(getAssetSession().getAssetId());
    }

    public
    LiveData<JobTable> getLiveJobs() {
        // Returns the DAO's live query of cached jobs sorted by expected time, for callers to
        // observe rather than read once.
        return ((IJobCacheDao) getCacheManager().getJobCache().getType()).getLiveJobsSortedByExpectedTime();
    }

    public
    void notifyRoutePoint(RoutePointData routePoint) {
        getNavigator().onRoutePointChanged(routePoint);
    }

    public
    void notifyType(Integer type) {
        getNavigator().onTypeChanged(type);
    }

    /**
     * Maps to the navigator's onNavigationRefresh, not to onJobsUpdated.
     */
    public
    void notifyJobsUpdated() {
        getNavigator().onNavigationRefresh();
    }

    // </editor-fold>


    // <editor-fold desc="JOB_MANAGE">
    public
    void updateJobStatus(Long id,
                          JobState state,
                          Location location) {

        // Resolves the state's name to a cached status id on the io scheduler; there is no
        // observeOn, so updateJobStatusRemote and the request it sends also run on that io thread.
        getCacheManager().getJobStatusCache().getStatusIdByState(state.name())
                .subscribeOn(Schedulers.io())
                .subscribe(statusId -> updateJobStatusRemote(id, location, state, (Long) statusId),
                        t -> onJobStatusError(t));
    }

    // </editor-fold>
}
