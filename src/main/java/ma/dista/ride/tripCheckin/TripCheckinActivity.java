/*
 * Takes a driver's job through check-in and trip start. It observes the current job from the view
 * model, switches the screen between a check-in state and a start-trip state by job state, and
 * fills a countdown ring toward the job's expected time. Both actions, the check-in request from
 * the view and a full right slide of the toolbar control, go through requestJobStateChange, which
 * marks work in progress, fetches the driver's location and then asks the view model to update the
 * job status; a status reply or an error re-enables the slide and redraws. Location events between
 * onStart and onStop decide whether check-in is allowed, and a STARTED job hands over to the ride
 * dashboard.
 */
package ma.dista.ride.tripCheckin;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.firebaseAPI.firestore.models.DynamicJobs;
import dataRepository.backend.firebaseAPI.firestore.models.FirebaseJob;
import dataRepository.backend.firebaseAPI.firestore.models.StaticJobs;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.models.melraRa.JobStatusDetails_MelraRa;
import dataRepository.database.models.JobTable;

import app.checkin.TripCheckInState;
import app.checkin.TripCheckInView;
import app.checkin.TripCheckInViewModel;

import java.io.IOException;
import java.util.Date;
import java.util.Locale;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;
import ma.dista.ride.dashboard.RideDashboardActivity;

import app.BR;
import app.databinding.PersonListBindingBase;

import processors.coreProcessors.eventReceivers.AbstractEventObserver;

import app.json.JsonUtils;

import services.WalkingIconService;

import utils.customView.CircleDisplay;

import views.MASlideView;

import analytics.AnalyticsLogger;
import analytics.NetworkUtils;

import app.helpers.AndroidHelpers;

public class TripCheckinActivity extends NavigationActivity<PersonListBindingBase, TripCheckInViewModel>
        implements TripCheckInView, SwipeRefreshLayout.OnRefreshListener {

    private PersonListBindingBase binding;
    private LiveData<JobTable> jobsLiveData;
    private TextToSpeech textToSpeech;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing copy of this screen in the
     * task, and the calling activity finishes after its transition.
     */
    public static void start(AppCompatActivity activity) {
        Intent intent = new Intent(activity, TripCheckinActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.supportFinishAfterTransition();
    }

    @Override
    protected int getNavigationType() {
        // Phones get navigation type 1 and tablets get 0.
        return !AndroidHelpers.isTablet(this) ? 1 : 0;
    }

    @Override
    protected String getScreenTag() {
        return "TripCheckinActivity";
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.viewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trip_checkin;
    }

    /**
     * Used for both pull to refresh and the first load in onCreate; the spinner is stopped in
     * onLoaderStatusChanged.
     */
    @Override
    public void onRefresh() {
        createViewModel().fetchOngoingJobs();
    }

    @Override
    protected TripCheckInViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(TripCheckInViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        // The engine starts up asynchronously; onTtsInit sets the language and pitch once it
        // reports.
        textToSpeech = new TextToSpeech(this, this::onTtsInit);
        binding = getBinding();
        createViewModel().attachView(this);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.toolbar.slideView.setCenterText(getLanguageValue("slideRightToBegin"));
        binding.toolbar.slideView.setCenterTextAfterReached(getLanguageValue("pleaseWait"));
        binding.toolbar.slideView.setMASlideViewListner(new MASlideView.IMASlideViewListner() {
            @Override
            public void onReachedAtRight() {
                AnalyticsLogger.logInfo("**onReachedAtRight()");
                startTrip();
            }
        });
        // Kept in a field so the STARTED case can remove this observer.
        jobsLiveData = createViewModel().getLiveJobs();
        jobsLiveData.observe(this, this::onJobTableChanged);
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        // Clears the in-progress flag and re-enables the slide so the user can try again.
        createViewModel().setCheckInInProgress(false);
        binding.toolbar.slideView.setSwipeButtonActive(true);
        refreshUi();
    }

    @Override
    public void onEventReceived(String eventAction, Object item) {
        switch (eventAction) {
            case "ma.dista.action.LOCATION_CHANGED":
                Location location = (Location) item;
                // A null location is ignored and the observer stays registered.
                if (location == null) {
                    return;
                }
                boolean hasValidLocation = createViewModel().updateCheckInAllowed(location);
                refreshUi();
                // Once a location allows check-in, further updates are dropped; onStart registers
                // again the next time the screen starts.
                if (hasValidLocation) {
                    AbstractEventObserver.unregisterLocationChangeObserver(this, this);
                }
                break;
        }
        // Every event, location ones included, still reaches the base class.
        super.onEventReceived(eventAction, item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stops the walking icon on return, since showPickupLocation may start it when handing off
        // to navigation.
        WalkingIconService.stop(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AbstractEventObserver.registerLocationChangeObserver(this, this);
    }

    @Override
    protected void onStop() {
        AbstractEventObserver.unregisterLocationChangeObserver(this, this);
        super.onStop();
    }

    @Override
    public void showJobStatusUpdated(JobStatusDetails_MelraRa jobDetails) {
        AnalyticsLogger.logInfo("**onUpdateJobStatusResponse() " + JsonUtils.converter.toJson(jobDetails));
        // A successful update resets the same flag and slide as onError.
        createViewModel().setCheckInInProgress(false);
        binding.toolbar.slideView.setSwipeButtonActive(true);
        refreshUi();
    }

    @Override
    protected void onLoaderStatusChanged(Boolean isLoading) {
        super.onLoaderStatusChanged(isLoading);
        // Any loader change stops the pull-to-refresh spinner.
        binding.refreshLayout.setRefreshing(false);
        refreshUi();
    }

    @Override
    public void showMessage(String message) {
        AndroidHelpers.speakText(textToSpeech, message);
    }

    public void startTrip() {
        AnalyticsLogger.logInfo("**onActionStartTrip()");
        requestJobStateChange(JobState.STARTED);
    }

    @Override
    public void showPickupLocation(Coordinate coordinate) {
        AndroidHelpers.navigateToCoordinate(this, coordinate);
        // The walking icon is drawn over other apps and needs the overlay permission
        if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.M) &&
                !Settings.canDrawOverlays(this)) {
            // Request code 1711 asks for the overlay permission; on this path the walking icon is
            // not started, because only the else branch starts it.
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())),
                    1711);
        } else {
            WalkingIconService.start(this, TripCheckinActivity.class.getName());
        }
    }

    /**
     * Styles the ring for the current action and starts the countdown to the expected time.
     */
    private void observeJobProgress(Date date) {
        switch (createViewModel().getCurrentAction()) {
            case "UI_TRIP_CHECKIN":
                styleCircleDisplay(binding.content.hourGlassCircle);
                break;
            case "UI_START_TRIP":
                styleCircleDisplay(binding.toolbar.circleDisplay);
                break;
        }
        LiveData<TripCheckInState> progressLiveData = createViewModel().startCountdown(date);
        // When the view model returns a LiveData that is already observed, no second observer is
        // added, so repeated job updates do not stack observers on it.
        if (progressLiveData.hasObservers()) {
            return;
        }
        progressLiveData.observe(this, state -> onProgressUpdated(date, state));
    }

    private void styleCircleDisplay(CircleDisplay circleDisplay) {
        // Turns off text, touch, inner circle, dimming and animation, so the ring works as a plain
        // green progress indicator.
        circleDisplay.setUnit("%");
        circleDisplay.setDrawText(false);
        circleDisplay.setTouchEnabled(false);
        circleDisplay.setDrawInnerCircle(false);
        circleDisplay.setDimAlpha(0);
        circleDisplay.setAnimDuration(0);
        circleDisplay.setColor(ContextCompat.getColor(this, R.color.green_light));
    }

    private void onProgressUpdated(Date date, TripCheckInState state) {
        CircleDisplay circleDisplay;
        refreshUi();
        // The name stays hidden unless the expected time has passed.
        binding.nameText.setVisibility(View.GONE);
        Date currentTime = new Date();
        // Expected time already passed: highlight the screen in red
        if (date.before(currentTime)) {
            setToolbarColor(getString(R.color.red_light));
            setContentBackground(getString(R.color.red_light));
            setStatusBarColor(getString(R.color.red_light));
            binding.nameText.setVisibility(View.VISIBLE);
        }
        switch (createViewModel().getCurrentAction()) {
            case "UI_TRIP_CHECKIN":
                circleDisplay = binding.content.hourGlassCircle;
                break;
            case "UI_START_TRIP":
                circleDisplay = binding.toolbar.circleDisplay;
                break;
            // Any other action leaves both rings untouched.
            default:
                return;
        }
        // Progress is drawn against a total of 100 without animation; for example, 25 fills a
        // quarter of the ring.
        circleDisplay.showValue(state.getProgress(), 100.0F, false);
    }

    private void onJobTableChanged(JobTable jobTable) {
        // A null row is logged and ignored, leaving the screen as it was.
        if (jobTable == null) {
            AnalyticsLogger.logError("*** TripCheckinActivity : getLiveJobsSortedByExpectedTime : " +
                    "JobTable Null");
            return;
        }
        FirebaseJob firebaseJob = jobTable.getJobsObject();
        // Stored on the view model first so refreshUi binds the new job.
        createViewModel().setJob(firebaseJob);
        handleJobDetails(firebaseJob);
        refreshUi();
    }

    private void onTtsInit(int status) {
        // Any status other than ERROR configures the voice; a pitch of 1.1 is slightly above the
        // normal 1.0.
        if (status != TextToSpeech.ERROR) {
            textToSpeech.setLanguage(Locale.getDefault());
            textToSpeech.setPitch((float) 1.1);
        }
    }

    private void onLocationResult(JobState jobState, Location driverLocation,
                                  String errorMsg) throws IOException {
        // Updates are stopped as soon as one result comes back, whether it holds a location or an
        // error.
        contextHelper.stopLocationUpdates();
        if (driverLocation == null) {
            onError(errorMsg);
            createViewModel().setCheckInInProgress(false);
            refreshUi();
        } else {
            createViewModel().updateJobStatus(jobState, driverLocation);
        }
    }


    private void handleJobDetails(FirebaseJob firebaseJob) {
        StaticJobs jobStaticData = firebaseJob.getStaticData();
        DynamicJobs jobDynamicData = firebaseJob.getDynamicData();
        // Jobs missing either part are skipped entirely, so the in-progress flag and slide keep
        // their current state.
        if (jobStaticData != null && jobDynamicData != null) {
            AnalyticsLogger.logInfo("***onShuttleJobDetailsReceive() JobId: " +
                    jobStaticData.getJobId() + " JobState: " +
                    jobDynamicData.getJobState());
            switch (jobDynamicData.getJobState()) {
                // ASSIGNED shows check-in and JOBCHECKIN shows start trip, each with its own
                // countdown ring.
                case ASSIGNED:
                    createViewModel().setCurrentAction("UI_TRIP_CHECKIN");
                    observeJobProgress(jobStaticData.getExpectedTime());
                    break;
                case JOBCHECKIN:
                    createViewModel().setCurrentAction("UI_START_TRIP");
                    observeJobProgress(jobStaticData.getExpectedTime());
                    break;
                case STARTED:
                    // Observers are removed first so later job updates cannot launch the dashboard
                    // again.
                    if (jobsLiveData != null) {
                        jobsLiveData.removeObservers(this);
                    }
                    RideDashboardActivity.launch(this);
                    break;
                // Other states only reset the flag and slide below.
                default:
                    break;
            }
            createViewModel().setCheckInInProgress(false);
            binding.toolbar.slideView.setSwipeButtonActive(true);
            refreshUi();
        }
    }

    private void refreshUi() {
        // Rebinds the whole view model and runs pending bindings at once, so the views show the
        // new state immediately rather than on the next frame.
        binding.setPersonInfo(createViewModel());
        binding.executePendingBindings();
    }

    @Override
    public void onTripActionRequested() {
        // A check-in requested from the view takes the same location-first path as starting the
        // trip.
        requestJobStateChange(JobState.JOBCHECKIN);
    }

    // Fetches the driver's location before sending the new job state
    private void requestJobStateChange(JobState jobState) {
        // The flag is set and the screen redrawn before the location request, which answers later
        // through onLocationResult.
        createViewModel().setCheckInInProgress(true);
        refreshUi();
        contextHelper.requestLocation((driverLocation, errorMsg) -> onLocationResult(jobState, driverLocation, errorMsg)).start();
    }
}
