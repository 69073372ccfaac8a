package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.EditFormBinding;
import app.jobs.StaticJobProcessor;
import app.jobs2.JobMapper;
import app.jobstatus.FrameContent;
import app.json.AppConstants;
import app.search.SearchFilterDataHolder;
import backend.StandInBackend;
import dataRepository.backend.clientDesignationHierarchyAPI.models.ClientDesignationHierarchyBQOutput;
import dataRepository.backend.BackendAPI;
import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.coreAPI.configurations.eventConfig.endPointConfigs.EndPointConfigs;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.backend.templateAPI.models.FormOutput;
import dataRepository.beans.SurveyStatus;
import dataRepository.database.DatabaseDao_Impl;
import dataRepository.database.dao.IJobCacheDao;
import dataRepository.database.dao.IJobStatusDao;
import dataRepository.database.dao.IJobTransactionDao;
import dataRepository.database.models.JobTable;
import dataRepository.database.models.SurveyFormTable;
import dataRepository.enums.DataSources;
import dataRepository.enums.DateWrapper;
import dataRepository.preferences.SharedPref;
import ma.dista.activities.jobReschedule.JobRescheduleActivity;
import ma.dista.activities.loginV2.LoginActivityV2;
import ma.dista.activities.poi.fragment.DynamicFormFragment;
import ma.dista.activities.searchFilters.SearchFilterActivity;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.fragments.job.JobDetailFragmentV2;
import ma.dista.fragments.loginView.LoginViewFragment;
import ma.dista.jobs.JobFinishReasonDialog;
import ma.dista.jobs.jobDetails.JobDetailActivity;
import ma.dista.jobs.jobStatusHistory.JobStatusHistoryActivity;
import ma.dista.jobs.listing.JobListingActivity;
import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.eventReceivers.EventBroadcast;
import templateupload.RequestExecutor;

/**
 * Job detail and status changes for carol (checked in) against the stand-in backend: the detail
 * screen opened with the intent the app builds, its status buttons, the status history, a
 * reschedule, a change made offline and sent later, and a change the app refuses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceLocation.class)
public class JobDetailTest {

    private Application app;
    /** The stored jobs as the tests found them, put back after each (other tests read them too). */
    private final java.util.Map<Long, com.google.gson.JsonObject> found = new java.util.HashMap<>();

    /** Carol logs in through the app's own screens from the launcher (a later test finds her logged in) until it starts her job list. */
    @Before
    public void carolLogsIn() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        for (long jobId = 7001; jobId <= 7003; jobId++) found.put(jobId, backend.job(jobId).deepCopy());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        DeviceLocation.at(app, 12.9721, 77.5933, 10f);
        Robolectric.buildActivity(CustomerSplashActivity.class).setup();
        for (int i = 0; i < 8; i++) {
            StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next.getComponent() == null) continue;
            if (next.getComponent().getClassName().equals(JobListingActivity.class.getName())) return;
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            if (screen instanceof LoginActivityV2) {
                EditFormBinding form = (EditFormBinding) ((LoginViewFragment) ((LoginActivityV2) screen).getSupportFragmentManager().getFragments().get(0)).getViewDataBinding();
                form.secondInput.setText("carol");
                form.actionButton.performClick();
                StandInRun.until(() -> (form.firstInput.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
                form.firstInput.setText("carol-pass-1");
                form.actionButton.performClick();
            }
        }
        throw new AssertionError("the job list was not reached");
    }

    @After
    public void putTheJobsBack() throws Exception {
        for (java.util.Map.Entry<Long, com.google.gson.JsonObject> job : found.entrySet()) {
            com.google.gson.JsonObject stored = StandInRun.pointAppAtStandIn().job(job.getKey());
            stored.keySet().clear();
            job.getValue().entrySet().forEach(field -> stored.add(field.getKey(), field.getValue()));
        }
    }

    /** Opens the job's detail screen with the intent the app builds; the screen stores the job it loads. */
    private JobDetailActivity openDetail(long jobId) {
        // The database is one instance for the whole JVM: a row an earlier test left is dropped, as on a fresh device.
        onWorker(() -> ((IJobCacheDao) DatabaseDao_Impl.getInstance(app).getJobCache().getType()).deleteByJobId(jobId));
        JobDetailActivity detail = Robolectric.buildActivity(JobDetailActivity.class, JobDetailActivity.createIntent(app, jobId)).setup().get();
        StandInRun.until(() -> job(jobId) != null);
        return detail;
    }

    /** Taps the status button showing the text, as a user would. */
    static void tap(Activity screen, String text) {
        StandInRun.until(() -> StandInRun.find(screen.getWindow().getDecorView(), text) != null || scrollOn(screen.getWindow().getDecorView()));
        View view = StandInRun.find(screen.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** Scrolls each list on the screen on by one item (or back to its top at its end), as a user looks for a button; never done. */
    private static boolean scrollOn(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() != null) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            int count = list.getAdapter().getItemCount();
            if (count > 0) list.scrollToPosition(list.canScrollVertically(1) || list.canScrollHorizontally(1) ? count - 1 : 0);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollOn(((ViewGroup) view).getChildAt(i));
        }
        return false;
    }

    private static BooleanSupplier stored(StandInBackend backend, long jobId, String state) {
        return () -> state.equals(backend.job(jobId).get("jobState").getAsString());
    }

    /** The job's row in the app's database (null when none). */
    private JobTable job(long jobId) {
        return onWorker(() -> ((IJobCacheDao) DatabaseDao_Impl.getInstance(app).getJobCache().getType()).getJobByJobId(jobId));
    }

    /**
     * The step the reschedule screen's submit (and every status button) reaches once the device
     * has given its location: the job status processor, with the status of the master login stored.
     */
    private ProcessorResponse<JobStatusDetails> moveTo(long jobId, long statusId, Location location, Date rescheduledTo) {
        JobInfo jobInfo = job(jobId).getJobInfoObject();
        JobStatusInfo next = onWorker(() -> ((IJobStatusDao) DatabaseDao_Impl.getInstance(app).getJobStatusCache().getType()).getJobsStatusByStateId(statusId).getJobStatusInfoObject());
        return onWorker(() -> StaticJobProcessor.getInstance(app).performDynamicJobActions(jobInfo, next, location, rescheduledTo, null, SharedPref.getInstance(app).getAssetId()));
    }

    /** Database and network calls run off the main thread, as the app runs them. */
    private static <T> T onWorker(Callable<T> call) {
        try {
            return Executors.newSingleThreadExecutor().submit(call).get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aJobOpensFromItsIntentThenStartsAndFinishesFromItsStatusButtonsAndTheHistoryListsTheChanges() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        JobDetailActivity detail = openDetail(7001);
        assertEquals("Install router at Green Park", job(7001).getJobInfoObject().getSubject());

        tap(detail, "Started");
        StandInRun.until(stored(backend, 7001, "STARTED"));
        StandInRun.until(() -> "STARTED".equals(job(7001).getJobState()));
        tap(detail, "Finished");
        StandInRun.until(stored(backend, 7001, "FINISHED"));

        List<HashMap<String, Object>>[] changes = new List[1];
        new FrameContent(app).fetchJobStatusHistory(7001L, DataSources.DATASTORE).observeForever(list -> changes[0] = (List) list);
        StandInRun.until(() -> changes[0] != null);
        assertEquals(2, changes[0].size());
        assertEquals("Started", changes[0].get(0).get("jobStatus"));
        assertEquals("Finished", changes[0].get(1).get("jobStatus"));
    }

    /** The device goes offline and the user starts job 7003; answers the network to bring back. */
    private NetworkInfo startedOffline(JobDetailActivity detail) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(detail, "Started");
        StandInRun.until(() -> "STARTED".equals(job(7003).getJobState()));
        return online;
    }

    /** The network is back, and what PendingJobTransactionsWorker runs then. */
    private void sendQueued(NetworkInfo online) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online);
        onWorker(() -> StaticJobProcessor.getInstance(app).executePendingJobTransactions());
    }

    @Test
    public void aChangeMadeOfflineIsQueuedAndSentWhenTheNetworkIsBack() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        JobDetailActivity detail = openDetail(7003);
        NetworkInfo online = startedOffline(detail);
        assertEquals("ASSIGNED", backend.job(7003).get("jobState").getAsString());
        IJobTransactionDao queue = DatabaseDao_Impl.getInstance(app).getJobTransactionCache().getType();
        assertEquals(1, (int) onWorker(queue::getCount));

        sendQueued(online);
        assertEquals("STARTED", backend.job(7003).get("jobState").getAsString());
        assertEquals(0, (int) onWorker(queue::getCount));
    }

    @Test
    public void twoChangesMadeOfflineReachTheServerInTheOrderTheyWereMade() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        JobDetailActivity detail = openDetail(7003);
        NetworkInfo online = startedOffline(detail);
        Thread.sleep(1000); // queued changes are keyed by their second; a user's next tap comes later
        tap(detail, "Finished");
        StandInRun.until(() -> "FINISHED".equals(job(7003).getJobState()));
        IJobTransactionDao queue = DatabaseDao_Impl.getInstance(app).getJobTransactionCache().getType();
        assertEquals(2, (int) onWorker(queue::getCount));

        sendQueued(online);
        assertEquals("FINISHED", backend.job(7003).get("jobState").getAsString());
        assertEquals(0, (int) onWorker(queue::getCount));
    }

    @Test
    public void twoChangesMadeOfflineInTheSameSecondAreBothQueuedAndSent() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        openDetail(7003);
        NetworkInfo online = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Location here = DeviceLocation.at(app, 12.9721, 77.5933, 10f);
        Thread.sleep(1000 - System.currentTimeMillis() % 1000); // both changes at the start of one second
        assertTrue(moveTo(7003, 3, here, null).isStatus());
        assertTrue(moveTo(7003, 4, here, null).isStatus());
        IJobTransactionDao queue = DatabaseDao_Impl.getInstance(app).getJobTransactionCache().getType();
        assertEquals(2, (int) onWorker(queue::getCount));

        sendQueued(online);
        assertEquals("FINISHED", backend.job(7003).get("jobState").getAsString());
        assertEquals(0, (int) onWorker(queue::getCount));
    }

    @Test
    public void aRescheduleMovesTheJobsDateOnTheBackendAndAChangeWithoutALocationIsRefused() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        openDetail(7002);
        String before = backend.job(7002).get("jobState").getAsString();
        ProcessorResponse<JobStatusDetails> refused = moveTo(7002, 7, null, new Date());
        assertFalse(refused.isStatus());
        assertEquals("locationCannotBeNull", refused.getMessage());
        assertEquals(before, backend.job(7002).get("jobState").getAsString());

        Location here = DeviceLocation.at(app, 12.9721, 77.5933, 10f);
        Date nextWeek = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7));
        ProcessorResponse<JobStatusDetails> rescheduled = moveTo(7002, 7, here, nextWeek);
        assertTrue(rescheduled.getMessage(), rescheduled.isStatus());
        assertEquals("RESCHEDULE", backend.job(7002).get("jobState").getAsString());
        assertEquals(DateWrapper.getServerInputDateFormat(nextWeek), backend.job(7002).get("expectedTime").getAsString());
    }

    /**
     * A status change the OTP screen skipped (its result, as FragmentAuthOTP hands it back) asks
     * for a reason: closing the dialog with no reason picked shows "Please select a reason" and changes
     * nothing; picking one finishes the job with it.
     */
    @Test
    public void aSkippedFinishAsksForAReasonAndFinishesWithTheOneChosen() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        JobDetailActivity detail = openDetail(7002);
        JobStatusInfo finished = onWorker(() -> ((IJobStatusDao) DatabaseDao_Impl.getInstance(app).getJobStatusCache().getType()).getJobsStatusByStateId(4L).getJobStatusInfoObject());
        Intent skipped = new Intent().putExtra("extra_action_type", "SKIP").putExtra("extra_status_info", finished);

        shadowOf(detail).callOnActivityResult(9988, Activity.RESULT_OK, skipped);
        reasonDialog(detail).getView().findViewById(R.id.iv_close).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        StandInRun.until(() -> ShadowDialog.getLatestDialog() != null && StandInRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Please select a reason") != null);
        assertEquals("STARTED", backend.job(7002).get("jobState").getAsString());

        shadowOf(detail).callOnActivityResult(9988, Activity.RESULT_OK, skipped);
        Spinner reasons = reasonDialog(detail).getView().findViewById(R.id.spinner_reasons);
        String reason = (String) reasons.getItemAtPosition(2);
        reasons.setSelection(2);
        StandInRun.until(stored(backend, 7002, "FINISHED"));
        assertEquals(reason, backend.job(7002).get("statusReason").getAsString());
    }


    /**
     * The Rescheduled button opens the reschedule screen; carol picks a day next week and a time
     * in its pickers and submits: the stand-in's job is rescheduled to that moment.
     */
    @Test
    public void theRescheduleScreenFromTheDetailMovesTheJobToThePickedDateAndTime() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        JobDetailActivity detail = openDetail(7002);
        tap(detail, "Rescheduled");
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(JobRescheduleActivity.class.getName(), opened.getComponent().getClassName());
        JobRescheduleActivity reschedule = Robolectric.buildActivity(JobRescheduleActivity.class, opened).setup().get();

        reschedule.findViewById(R.id.et_time).performClick();
        Calendar nextWeek = Calendar.getInstance();
        nextWeek.add(Calendar.DAY_OF_MONTH, 7);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(nextWeek.get(Calendar.YEAR), nextWeek.get(Calendar.MONTH), nextWeek.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInRun.until(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(10, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        reschedule.findViewById(R.id.tv_submit).performClick();

        StandInRun.until(stored(backend, 7002, "RESCHEDULE"));
        nextWeek.set(Calendar.HOUR_OF_DAY, 10);
        nextWeek.set(Calendar.MINUTE, 30);
        String expected = backend.job(7002).get("expectedTime").getAsString();
        assertEquals(DateWrapper.getServerInputDateFormat(nextWeek.getTime()).substring(0, 16), expected.substring(0, 16));
    }

    /** The reschedule screen, given the job as an action builds it (its ids and state), reads the stored job by its id. */
    @Test
    public void theRescheduleScreenReadsTheStoredJobByItsId() throws Exception {
        openDetail(7002);
        JobRescheduleActivity reschedule = Robolectric.buildActivity(JobRescheduleActivity.class, JobRescheduleActivity.createIntent(app,
                JobMapper.createJobInfo(7002L, 3L, JobState.STARTED), new JobStatusInfo(7L, null, JobState.RESCHEDULE))).setup().get();
        TrackingTest.idleFor(2000);
        assertEquals("Repair water meter", ((JobInfo) JobListTest.field(reschedule, "jobInfo")).getSubject());
    }

    /** A form filled for a job's status, once uploaded, moves the job's stored row to that status and keeps its details. */
    @Test
    public void anUploadedFormOfAJobsStatusMovesTheStoredJobToItAndKeepsItsDetails() throws Exception {
        openDetail(7003);
        StandInRun.until(() -> job(7003).getJobDetails() != null);
        String details = job(7003).getJobDetails();
        SurveyFormTable form = new SurveyFormTable("Shop visit", "ShopMaster", null, 701L, 7003L, AppConstants.gson.fromJson(
                "{sectionList:[{fields:[{name:shopName,fieldType:TEXT,inputValue:'Corner Store'},{name:shopType,fieldType:TEXT,inputValue:retail}]}]}", FormOutput.class),
                new Event(), new Date(), SurveyStatus.COMPLETED);
        form.setJobStatusId(3L);
        onWorker(() -> DatabaseDao_Impl.getInstance(app).getSurveyCache().getType().insert(form));
        ProcessorResponse<String> uploaded = onWorker(() -> RequestExecutor.getInstance(app).execute(form));
        assertTrue(uploaded.getMessage(), uploaded.isStatus());
        assertEquals(3L, (long) job(7003).getJobStatusId());
        assertEquals("STARTED", job(7003).getJobState());
        assertEquals(details, job(7003).getJobDetails());
    }

    /** The reschedule screen's asset search hands the hierarchy rows, each with its reporting list, to the search screen. */
    @Test
    public void theHierarchyRowsWithTheirReportingListGoToTheSearchScreen() {
        ClientDesignationHierarchyBQOutput[] rows = AppConstants.gson.fromJson(
                "[{\"id\":\"1\",\"name\":\"Carol\",\"reportingTo\":[{\"id\":\"2\",\"name\":\"Heidi\"}]}]", ClientDesignationHierarchyBQOutput[].class);
        SearchFilterDataHolder holder = new SearchFilterDataHolder();
        holder.setSearchFilterData(Arrays.asList((Object[]) rows));
        Parcel parcel = Parcel.obtain();
        new Intent(app, SearchFilterActivity.class).putExtra("SearchFilterDataHolder", holder).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SearchFilterDataHolder passed = (SearchFilterDataHolder) Intent.CREATOR.createFromParcel(parcel).getSerializableExtra("SearchFilterDataHolder");
        assertEquals("Heidi", ((ClientDesignationHierarchyBQOutput) passed.getSearchFilterData().get(0)).getReportingTo().get(0).getName());
    }

    /** The detail's status history entry opens the history screen for the job, listing its change. */
    @Test
    public void theStatusHistoryScreenOpensFromTheDetailAndListsTheJobsChanges() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        JobDetailActivity detail = openDetail(7001);
        tap(detail, "Started");
        StandInRun.until(stored(backend, 7001, "STARTED"));
        StandInRun.until(() -> "STARTED".equals(job(7001).getJobState()));
        while (shadowOf(app).getNextStartedActivity() != null) ;

        tap(detail, "Status history");
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(JobStatusHistoryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(7001L, opened.getLongExtra("job_id", 0));
        JobStatusHistoryActivity history = Robolectric.buildActivity(JobStatusHistoryActivity.class, opened).setup().get();
        StandInRun.until(() -> StandInRun.find(history.getWindow().getDecorView(), "Started") != null);
    }

    /** A status change of another job, as the screen that made it announces it, leaves the open detail on its own job. */
    @Test
    public void anotherJobsStatusChangeLeavesTheOpenDetailOnItsOwnJob() throws Exception {
        openDetail(7002);
        JobDetailActivity detail = openDetail(7001);
        StandInRun.until(() -> StandInRun.find(detail.getWindow().getDecorView(), "Install router at Green Park") != null);

        EventBroadcast.sendJobStatusUpdateBroadcast(app, new JobStatusDetails(null, 7002L, 3L, JobState.STARTED, null, new Date()));
        TrackingTest.idleFor(2000);
        assertNull(StandInRun.find(detail.getWindow().getDecorView(), "Repair water meter"));
        assertNotNull(StandInRun.find(detail.getWindow().getDecorView(), "Install router at Green Park"));
    }

    /** A closed detail no longer reloads its job when a status change of that job is announced. */
    @Test
    public void aClosedDetailNoLongerFollowsItsJobsStatusChanges() throws Exception {
        org.robolectric.android.controller.ActivityController<JobDetailActivity> opened = Robolectric.buildActivity(JobDetailActivity.class, JobDetailActivity.createIntent(app, 7002L)).setup();
        StandInRun.until(() -> job(7002) != null);
        opened.pause().stop().destroy();
        Object loaded = JobListTest.field(opened.get(), "localJob");

        EventBroadcast.sendJobStatusUpdateBroadcast(app, new JobStatusDetails(null, 7002L, 3L, JobState.STARTED, null, new Date()));
        TrackingTest.idleFor(2000);
        assertSame(loaded, JobListTest.field(opened.get(), "localJob"));
    }

    /** A form a job's detail opened for its reference, handed back with its result, is marked completed. */
    @Test
    public void aReferencedFormsResultMarksTheStoredFormCompleted() throws Exception {
        androidx.appcompat.app.AppCompatActivity screen = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        JobDetailFragmentV2 detail = new JobDetailFragmentV2();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();
        SurveyFormTable form = new SurveyFormTable(52081L, "Shop visit", "ShopMaster", null, 701L, null, new FormOutput(), new Event(), new Date(), SurveyStatus.PENDING, null, null);
        onWorker(() -> DatabaseDao_Impl.getInstance(app).getSurveyCache().getType().insert(form));

        detail.onActivityResult(10214, Activity.RESULT_OK, new Intent().putExtra(DynamicFormFragment.Launcher.getJobStatusInfoExtraKey(), "{}")
                .putExtra(DynamicFormFragment.Launcher.getSurveyFormTableExtraKey(), form));
        StandInRun.until(() -> onWorker(() -> DatabaseDao_Impl.getInstance(app).getSurveyCache().getType().getSurveyFormById(52081L)).getStatus() == SurveyStatus.COMPLETED);
    }

    /** The job detail's call view opens its call popup under the call icon, and a tap elsewhere closes it. */
    @Test
    public void theCallViewOpensTheCallPopupAndATapElsewhereClosesIt() throws Exception {
        androidx.appcompat.app.AppCompatActivity screen = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        JobDetailFragmentV2 detail = new JobDetailFragmentV2();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, detail).commitNow();
        View call = new View(screen);
        call.setId(R.id.iv_customer_call);

        detail.onClick(call);
        assertTrue(((android.widget.PopupWindow) JobListTest.field(detail, "popupWindow")).isShowing());
        detail.onClick(detail.getView());
        assertFalse(((android.widget.PopupWindow) JobListTest.field(detail, "popupWindow")).isShowing());
    }

    /** An action's configured endpoint of method DELETE goes to the server as a DELETE. */
    @Test
    public void anActionsDeleteEndpointIsSentAsADelete() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        EndPointConfigs endpoint = new EndPointConfigs("DELETE", null, "jobsApi/v1/job/7001/attachment", null, null, null);
        retrofit2.Response<?> answer = onWorker(() -> new BackendAPI.Builder(app).build().getAPIService(backend.baseUrl(), false)
                .createAPIRequest(endpoint, new HashMap<>(), new HashMap<>()));
        assertEquals("DELETE", answer.raw().request().method());
    }

    /** A job card's list row bound again (as a recycled row is) keeps one divider between its entries. */
    @Test
    public void aListRowBoundAgainKeepsOneDivider() {
        androidx.appcompat.app.AppCompatActivity screen = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        app.databinding2.CardListBinding2 row = androidx.databinding.DataBindingUtil.inflate(
                android.view.LayoutInflater.from(screen), R.layout.item_type_list_view, null, false);
        app.adapters.ListViewHolder<JobInfo> holder = new app.adapters.ListViewHolder<>(row);
        dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo list = new dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo();
        list.setAdapterClass(app.jobdetails.JobOtherDetailsAdapter.class.getName());
        holder.bind(list, new JobInfo(), null);
        holder.bind(list, new JobInfo(), null);
        assertEquals(1, row.rvList.getItemDecorationCount());
    }

    private static DialogFragment reasonDialog(JobDetailActivity detail) {
        StandInRun.until(() -> detail.getSupportFragmentManager().findFragmentByTag(JobFinishReasonDialog.class.getName()) instanceof DialogFragment
                && ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(JobFinishReasonDialog.class.getName())).getView() != null);
        return (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(JobFinishReasonDialog.class.getName());
    }
}
