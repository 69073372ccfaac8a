/*
 * Drives the trip check-in screen: it holds the selected job, runs a one-second countdown to the
 * job's expected time, and decides whether check-in is allowed from both that time and the asset's
 * distance to pickup. Countdown ticks, onFinish and location updates all write into one shared
 * TripCheckInState, which is posted through a single LiveData. A status change is sent to the
 * backend on an IO thread. The returned details are then written into the local job cache before
 * the view is told. Assigned jobs are fetched through the backend callback and stored in the job
 * cache. setJob has to run first, because the countdown, distance and status methods read the
 * stored job.
 */
package app.checkin;

import android.app.Application;
import android.location.Location;
import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.ResponseStatus;
import dataRepository.backend.firebaseAPI.firestore.models.FirebaseJob;
import dataRepository.backend.firebaseAPI.firestore.models.StaticJobs;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.JobOtherDetailsData;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.models.UpdateJobStatusInputs;
import dataRepository.backend.jobsAPI.models.melraRa.JobStatusDetails_MelraRa;
import dataRepository.database.dao.IJobCacheDao;
import dataRepository.database.dao.IJobStatusDao;
import dataRepository.database.models.JobTable;
import dataRepository.enums.DateWrapper;

import mvp.base.BaseViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.processors.AssetStatusUpdateProcessor;

import processors.coreProcessors.eventProcessor.IAssetStatusUpdateProcessor;

import retrofit2.Call;
import retrofit2.Response;

import app.json.JsonUtils;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;

import analytics.NetworkUtils;
import analytics.AnalyticsLogger;

public class TripCheckInViewModel extends BaseViewModel<TripCheckInView> {
    /**
     * Pickup radius in meters, since Location.distanceTo returns meters; check-in needs a distance
     * at or below this value.
     */
    private final Float maxCheckInDistance = 200f;

    /**
     * Compared with "UI_START_TRIP" on each countdown tick to decide whether the begin-trip
     * reminder is shown. It starts empty, so that comparison never runs on null.
     */
    private String currentAction = "";

    /**
     * One instance is shared by the countdown callbacks and updateCheckInAllowed and changed in
     * place, so every LiveData post carries the same object.
     */
    private TripCheckInState checkInState = new TripCheckInState();
    /**
     * Created on the first startCountdown call and reused after that, so observers attached
     * earlier keep receiving updates from later timers.
     */
    private MutableLiveData<TripCheckInState> remainingTimeLiveData;

    private boolean hasJob;
    private FirebaseJob job;
    private String jobInfoText;
    /**
     * Null until updateCheckInAllowed computes a distance; while it is null, isWithinCheckInWindow
     * reports check-in as not allowed.
     */
    private Float distanceMeters;
    private String distanceText;
    private String pickupAddress;
    private boolean checkInInProgress;
    /**
     * Milliseconds from countdown start to the expected time; calculateProgress divides by this
     * value on every tick.
     */
    private long timeUntilExpected;
    private CountDownTimer countDownTimer;

    private final IAssetStatusUpdateProcessor assetStatusProcessor;

    public TripCheckInViewModel(Application application) {
        super(application);
        assetStatusProcessor = AssetStatusUpdateProcessor.getInstance(application);
    }

    // Region Actions
    public void navigateToPickup() {
        // Needs setJob to have stored a job that has static data, because the pickup location is
        // read from it directly.
        getNavigator().showPickupLocation(job.getStaticData().getPickupLocation());
    }

    public void requestTripAction() {
        getNavigator().onTripActionRequested();
    }


    public void setCurrentAction(String currentAction) {
        this.currentAction = currentAction;
    }

    public void setJob(FirebaseJob jobData) {
        job = jobData;

        if (jobData == null) {
            hasJob = false;
            return;
        }

        hasJob = true;
        StaticJobs staticData = jobData.getStaticData();
        // Without static data the address becomes the literal "pickupAddress", and
        // buildJobInfoText returns an empty string.
        pickupAddress = AndroidHelpers.isNull(staticData) ? "pickupAddress" : staticData.getPickupAddress();
        jobInfoText = buildJobInfoText(jobData);
    }

    public void setCheckInInProgress(boolean checkInInProgress) {
        this.checkInInProgress = checkInInProgress;
    }

    public MutableLiveData<TripCheckInState> startCountdown(Date expectedTime) {
        if (remainingTimeLiveData == null) {
            remainingTimeLiveData = new MutableLiveData<>();
        }

        // Goes negative when the expected time has already passed.
        timeUntilExpected = expectedTime.getTime() - (new Date()).getTime();

        // Each call cancels the previous timer before building and starting a new one, so only
        // one timer posts to the LiveData.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeUntilExpected, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so a tick at 60,400 ms counts as 60 seconds and
                // triggers the reminder check.
                final long totalSeconds = millisUntilFinished / 1000;

                if (totalSeconds == 60 || totalSeconds == 30) {
                    if (currentAction.equals("UI_START_TRIP")) {
                        getNavigator().showMessage("Please, Begin the Trip.");
                    }
                }

                // Check-in is re-checked on every tick because the time condition changes as the
                // clock moves. The distance part uses the last value that updateCheckInAllowed
                // stored.
                checkInState.setTripCheckInAllowed(isWithinCheckInWindow());
                checkInState.setFinished(false);
                checkInState.setRemainingTime(formatCountdown(millisUntilFinished));
                // Progress falls from about 100 toward 0 as the remaining time shrinks; see
                // calculateProgress.
                checkInState.setProgress(calculateProgress(timeUntilExpected, millisUntilFinished));

                // setValue has to run on the main thread. The timer delivers its callbacks on the
                // looper of the thread that started it, so startCountdown is expected to be called
                // from the main thread.
                remainingTimeLiveData.setValue(checkInState);
            }

            @Override
            public void onFinish() {
                // Remaining time and progress keep their values from the last tick; only the
                // finished flag and the check-in permission are updated here.
                checkInState.setTripCheckInAllowed(isWithinCheckInWindow());
                checkInState.setFinished(true);

                remainingTimeLiveData.setValue(checkInState);
            }
        };

        countDownTimer.start();

        return remainingTimeLiveData;
    }

    @Override
    protected void onCleared() {
        // Cancelling here stops ticks from writing to the LiveData after the ViewModel is cleared.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onCleared();
    }

    public void updateJobStatus(JobState jobState, Location location) {
        // Runs the backend work on an IO thread and handles the result on the main thread. If the
        // callable throws, the error is only logged and nothing is shown to the view.
        Observable.fromCallable(() -> executeJobStatusUpdate(jobState, location))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onJobStatusResponse(result), throwable -> logError(throwable));
    }

    private BackendAPIResponse executeJobStatusUpdate(JobState jobState, Location location) throws Exception {
        try {
            // The network check returns a failure result before any database or backend work is
            // done.
            if (!NetworkUtils.isNetworkConnected(getAppContext())) {
                return new BackendAPIResponse<>(ResponseStatus.failure, "noInternetConnection", null);
            }
            // The status id is looked up in the local status cache by the state's string form.
            // Both the arrival call and the status update use it.
            Long statusId = ((IJobStatusDao) getDatabase().getJobStatusCache().getType())
                    .getStatusIdByState(jobState.toString());

            if (jobState.equals(JobState.STARTED)) {
                List<RoutePointData> pointDataList = job.getJobOtherDetailsData()
                        .getRoutePointData();
                // Sorting by ascending sequence makes get(0) the lowest-sequence route point. If
                // the list is empty, get(0) throws, and the general catch turns that into the
                // generic failure result.
                Collections.sort(pointDataList, (first, second) -> first.getSequence().compareTo(second.getSequence()));

                RoutePointData routePointData = pointDataList.get(0);
                AnalyticsLogger.logVerbose("***updateJobStatus() routePointData: " + JsonUtils.INSTANCE.toJson(routePointData));

                Long assetRoutePointId = routePointData.getRoutePointId();
                // When the job is starting, the actual arrival time at that first route point is
                // recorded before the status update is sent.
                Response<BackendAPIResponse> arrivalHttpResponse = getBackend().getRouteAPI().executeActualShuttleArrivalTime(job.getStaticData().getJobId(), statusId, assetRoutePointId);
                BackendAPIResponse arrivalResponse = getBackend().getResponse(arrivalHttpResponse);
                // A failed or missing arrival response stops here and is returned as a failure
                // result, so the status update does not run.
                if (arrivalResponse == null) return new BackendAPIResponse<>(ResponseStatus.failure, BaseApplication.getLanguageValueFromKey("somethingWentWrong"), null);
                if (arrivalResponse.isFailure()) return arrivalResponse;
            }

            Long assetId = getSession().getAssetInfo().getAssetId();
            Long jobId = job.getStaticData().getJobId();

            UpdateJobStatusInputs inputs = new UpdateJobStatusInputs(assetId, jobId, statusId, location, "Job is " + jobState.name());

            Response<BackendAPIResponse> response = getBackend().getJobsAPI().executeUpdateJobStatus(inputs);

            BackendAPIResponse apiResponse = getBackend().getResponse(response);
            // A null parsed response falls through to the generic failure result at the end.
            if (apiResponse != null) return apiResponse;
        } catch (IOException e) {
            e.printStackTrace();

            // An IOException is reported with the connection-timeout text. Any other exception is
            // only printed and leads to the generic failure below.
            return new BackendAPIResponse<>(ResponseStatus.failure, BaseApplication.getLanguageValueFromKey("connectionTimeout"), null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new BackendAPIResponse<>(ResponseStatus.failure, BaseApplication.getLanguageValueFromKey("somethingWentWrong"), null);
    }

    private void onJobStatusResponse(BackendAPIResponse result) throws Exception {
        handleJobStatusResponse(result);
    }

    private static void logError(Throwable throwable) throws Exception {
        AnalyticsLogger.logError(throwable.getMessage());
    }

    private void handleJobStatusResponse(BackendAPIResponse result) {
        // A failed result is reported through onError, and the local cache is not touched.
        if (result.isFailure()) {
            getNavigator().onError(result.getMessage());
            return;
        }

        JobStatusDetails_MelraRa jobStatusDetails = (JobStatusDetails_MelraRa) result.getData(JobStatusDetails_MelraRa.class);
        AnalyticsLogger.logVerbose("**onBackendAPICallback() jobStatusDetails: " + JsonUtils.INSTANCE.toJson(jobStatusDetails));


        // The cache write happens on a second IO hop. The view gets whatever updateLocalJobStatus
        // returns, which can be null.
        Observable.fromCallable(() -> updateLocalJobStatus(jobStatusDetails))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(updatedDetails -> notifyJobStatusUpdated(updatedDetails), throwable -> handleStatusError(throwable));
    }

    private void handleStatusError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        // The view gets null when the local update throws, the same value it gets when no cached
        // job exists.
        getNavigator().showJobStatusUpdated(null);
    }

    private void notifyJobStatusUpdated(JobStatusDetails_MelraRa jobStatusDetails) throws Exception {
        getNavigator().showJobStatusUpdated(jobStatusDetails);
    }

    public boolean updateCheckInAllowed(Location assetLocation) {
        FirebaseJob jobData = getJob();

        // Returns false without changing checkInState, so the state keeps the permission it last
        // computed.
        if (jobData == null || jobData.getStaticData() == null) {
            return false;
        }

        Location pickupLocation = AndroidHelpers.coordinateToLocation(jobData.getStaticData().getPickupLocation());
        if (pickupLocation != null) {
            // The distance is stored in the field before isWithinCheckInWindow reads it. The
            // countdown ticks reuse this stored value later.
            distanceMeters = pickupLocation.distanceTo(assetLocation);
            distanceText = formatDistance(distanceMeters);
        } else return false;

        // update state
        checkInState.setTripCheckInAllowed(isWithinCheckInWindow());

        AnalyticsLogger.logVerbose("**checkIsTripCheckInAllowedByLocation() isTripCheckInAllowed: " + checkInState.isTripCheckInAllowed());
        return checkInState.isTripCheckInAllowed();
    }

    /**
     * tripCheckInAllowed := (expected time passed or at most 5 minutes away) && (distance <= 200m)
     */
    private boolean isWithinCheckInWindow() {
        boolean timeAllowed = false;
        boolean distanceAllowed = false;
        if (job == null || job.getStaticData() == null)
            return false;

        Date currentDate = new Date();
        Date expectedTime = job.getStaticData().getExpectedTime();
        // 5 * 60 * 1000 is 300,000 ms. For example, an expected time 4 minutes ahead is 240,000 ms
        // away, which counts as within the window.
        if (currentDate.after(expectedTime) || (expectedTime.getTime() - currentDate.getTime()) <= 5 * 60 * 1000) {
            timeAllowed = true;
        }

        if (distanceMeters != null && distanceMeters <= maxCheckInDistance) {
            distanceAllowed = true;
        }

        // Both conditions must hold. For example, 3 minutes before the expected time but 250 m
        // from pickup still gives false.
        return timeAllowed && distanceAllowed;
    }

    private String buildJobInfoText(FirebaseJob job) {
        StaticJobs staticData = job.getStaticData();

        if (staticData == null)
            return "";

        DateWrapper dateIputFormat = DateWrapper.yyyy_MM_dd;
        DateWrapper outputFormat;
        Date currentDate = new Date();
        // Both dates go through the same yyyy_MM_dd DateWrapper, so the comparison below looks
        // only at the calendar day.
        Date assignedDate = DateWrapper.getDateFromInput(dateIputFormat, staticData.getExpectedTime());

        // A job expected today shows only the time of day; a job on any other day also shows the
        // month, day and year.
        if (DateWrapper.getDateFromInput(dateIputFormat, currentDate).compareTo(assignedDate) == 0) {
            outputFormat = DateWrapper.hh_mm_a;
        } else {
            outputFormat = DateWrapper.MMM_d_yyyy_hh_mm_a;
        }

        String expectedDate = DateWrapper.getStringFromFormat(outputFormat, staticData.getExpectedTime());

        JobOtherDetailsData jobOtherDetailsData = job.getJobOtherDetailsData();
        String routeName = AndroidHelpers.isNull(jobOtherDetailsData) ? null : jobOtherDetailsData.getRouteName();


        // The result has the form of the localized route label, " # ", the route name, then " | "
        // and the expected date.
        String routeText = BaseApplication.getLanguageValueFromKey("route") + " # " + routeName;

        String timeText = " | " + expectedDate;

        return routeText + timeText;
    }

    private String formatTwoDigits(long value) {
        return String.format("%02d", value);
    }

    private static String formatDistance(float distanceMeters) {
        String distanceText = "";
        try {

            // For example, 1530 m gives "1.5 km", and 850 m gives "850.0 meter".
            if (distanceMeters >= 1000) {
                float distanceKM = distanceMeters / 1000f;
                distanceText = String.format("%.1f", distanceKM) + " km";

            } else
                distanceText = String.format("%.1f", distanceMeters) + " meter";

        } catch (Exception e) {
            e.printStackTrace();
        }
        return distanceText;
    }

    private String timeSeparator(long dayDuration) {
        // Called with the builder's current length, so a colon is added only when an earlier block
        // has already been written.
        return dayDuration > 0 ? ":" : "";
    }

    /**
     * The time is split into days, hours, minutes and seconds, and a block is written only when it
     * or a larger unit is non-zero. For example, 90,061,000 ms gives "01:01:01:01".
     */
    private String formatCountdown(long remainingTime) {
        long remainingSeconds = (remainingTime / 1000) % 60;
        long remainingMinutes = (remainingTime / (1000 * 60)) % 60;
        long remainingHours = (remainingTime / (1000 * 60 * 60)) % 24;
        long remainingDays = remainingTime / (1000 * 60 * 60 * 24);

        StringBuilder countdown = new StringBuilder();
        if (remainingDays > 0) {
            countdown.append(formatTwoDigits(remainingDays));
        }

        if (remainingDays > 0 || remainingHours > 0) {
            countdown.append(timeSeparator(countdown.length()) + formatTwoDigits(remainingHours));
        }

        // An hour value with zero minutes still shows the minutes block, so 3,605,000 ms gives
        // "01:00:05".
        if (remainingHours > 0 || remainingMinutes > 0) {
            countdown.append(timeSeparator(countdown.length()) + formatTwoDigits(remainingMinutes));
        }

        // Exactly 60,000 ms gives "01:00", 5,000 ms gives "05", and 0 ms gives an empty string.
        if (remainingMinutes > 0 || remainingSeconds > 0) {
            countdown.append(timeSeparator(countdown.length()) + formatTwoDigits(remainingSeconds));
        }

        return countdown.toString();
    }

    private float calculateProgress(long timeUntilExpected, long timeDiff) {
        // The arithmetic is done in long before converting to float, so the fraction part is
        // dropped. For example, 60,000 * 100 / 120,000 gives 50.
        return ((timeDiff) * 100) / timeUntilExpected;
    }

    // Region JobTable
    public void fetchOngoingJobs() {
        // The loading indicator shown here is hidden at the start of onBackendAPICallback.
        showLoading("fetchingOngoingJobs");

        Long assetId = getSession().getAssetInfo().getAssetId();
        // Request code 9008 ties the response to this fetch when it arrives in
        // onBackendAPICallback.
        getBackend().setBackendAPICallback(this, 9008)
                .getJobsAPI()
                .getAssignedJobs(assetId);
    }

    /**
     * Handles backend responses and caches the returned jobs on success.
     */
    @Override
    public void onBackendAPICallback(BackendAPIResponse backendAPIResponse, Call call, int requestCode) {
        hideLoading();
        if (requestCode != 9008) super.onBackendAPICallback(backendAPIResponse, call, requestCode);
        if (!backendAPIResponse.isSuccess()) {

            getNavigator().onError(backendAPIResponse.getMessage());
            return;
        }

        // A response with no data gives a null list, and that null list is passed to the cache
        // insert.
        List<FirebaseJob> jobsList = AndroidHelpers.isNull(backendAPIResponse.getData()) ? null : Arrays.asList((FirebaseJob[]) backendAPIResponse.getData(FirebaseJob[].class));

        getDatabase().getJobCache().insert(jobsList, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(inserted -> logJobInserted(inserted), throwable -> logInsertError(throwable));
    }

    private static void logJobInserted(Boolean inserted) throws Exception {
        AnalyticsLogger.logVerbose("**** TripCheckinViewModel : onBackendAPICallback : JobTable Inserted : " + inserted);
    }

    private static void logInsertError(Throwable throwable) throws Exception {
        AnalyticsLogger.logError(throwable.getMessage());

    }


    private JobStatusDetails_MelraRa updateLocalJobStatus(JobStatusDetails_MelraRa jobStatusDetails) throws Exception {
        // Returns null when there are no details or no cached job with that id, and the view
        // receives that null.
        if (jobStatusDetails == null)
            return null;
        JobTable dbJob = ((IJobCacheDao) getDatabase().getJobCache().getType()).getJobByJobId(jobStatusDetails.getJobId());
        if (dbJob == null)
            return null;

        // When the details carry no job state, they are returned unchanged and nothing is written
        // to the cache.
        if (AndroidHelpers.isNull(jobStatusDetails.getJobState()))
            return jobStatusDetails;

        FirebaseJob firebaseJob = dbJob.getJobsObject();
        // The cached job's status id, state and state name are copied from the backend details
        // into its dynamic data.
        firebaseJob.getDynamicData().setJobStatusId(jobStatusDetails.getJobStatus());
        firebaseJob.getDynamicData().setJobState(jobStatusDetails.getJobState());
        firebaseJob.getDynamicData().setJobStatus(jobStatusDetails.getJobState().name());
        dbJob.setJobState(jobStatusDetails.getJobState().toString());

        // The row written back is a new JobTable built from the modified job object.
        JobTable jobTable = new JobTable(firebaseJob);
        ((IJobCacheDao) getDatabase().getJobCache().getType()).update(jobTable);

        return jobStatusDetails;
    }

    // endregion


    public String getDistanceText() {
        return distanceText;
    }

    public String getCurrentAction() {
        return currentAction;
    }

    public TripCheckInState getCheckInState() {
        return checkInState;
    }

    public FirebaseJob getJob() {
        return job;
    }

    public LiveData<JobTable> getLiveJobs() {
        // A LiveData from the job cache, sorted by expected time, that the screen can observe for
        // job changes.
        return ((IJobCacheDao) getDatabase().getJobCache().getType()).getLiveJobsSortedByExpectedTime();
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public String getJobInfoText() {
        return jobInfoText;
    }

    public boolean hasJob() {
        return hasJob;
    }

    public boolean isCheckInInProgress() {
        return checkInInProgress;
    }
}
