package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.databinding.EditFormBinding;
import app.jobs.StaticJobProcessor;
import app.jobstatus.FrameContent;
import backend.StandInBackend;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.database.DatabaseDao_Impl;
import dataRepository.database.dao.IJobCacheDao;
import dataRepository.database.dao.IJobStatusDao;
import dataRepository.database.dao.IJobTransactionDao;
import dataRepository.database.models.JobTable;
import dataRepository.enums.DataSources;
import dataRepository.enums.DateWrapper;
import dataRepository.preferences.SharedPref;
import processors.coreProcessors.ProcessorResponse;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.fragments.loginView.LoginViewFragment;
import ma.dista.jobs.jobDetails.JobDetailActivity;
import ma.dista.jobs.listing.JobListingActivity;
import ma.dista.activities.loginV2.LoginActivityV2;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceLocation.class)
public class JobDetailTest {

    private Application app;

    /**
     * Carol (checked in) logs in through the app's own screens, from the launcher on (a later test
     * finds her still logged in), until the app starts her job list.
     */
    @Before
    public void carolLogsIn() throws Exception {
        StandInRun.pointAppAtStandIn();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        DeviceLocation.at(app, 12.9721, 77.5933, 10f);
        Robolectric.buildActivity(CustomerSplashActivity.class).setup();
        for (int i = 0; i < 8; i++) {
            StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next.getComponent() == null) continue;
            if (next.getComponent().getClassName().equals(JobListingActivity.class.getName())) return;
            android.app.Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup().get();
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

    /** Opens the job's detail screen with the intent the app builds; the screen stores the job it loads. */
    private JobDetailActivity openDetail(long jobId) throws Exception {
        JobDetailActivity detail = Robolectric.buildActivity(JobDetailActivity.class, JobDetailActivity.createIntent(app, jobId)).setup().get();
        StandInRun.until(() -> {
            try {
                return job(jobId) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return detail;
    }

    /** The job's row the list stored, and a status of the master the login stored, read as the detail screen reads them. */
    private JobTable job(long jobId) throws Exception {
        return onWorker(() -> ((IJobCacheDao) DatabaseDao_Impl.getInstance(app).getJobCache().getType()).getJobByJobId(jobId));
    }

    private JobStatusInfo status(long statusId) throws Exception {
        return onWorker(() -> ((IJobStatusDao) DatabaseDao_Impl.getInstance(app).getJobStatusCache().getType()).getJobsStatusByStateId(statusId).getJobStatusInfoObject());
    }

    /** The step the status buttons reach once the device gives its location (the view model's updateJobStatus2). */
    private ProcessorResponse<JobStatusDetails> moveTo(long jobId, long statusId, Location location, Date rescheduledTo) throws Exception {
        JobInfo jobInfo = job(jobId).getJobInfoObject();
        JobStatusInfo next = status(statusId);
        return onWorker(() -> StaticJobProcessor.getInstance(app).performDynamicJobActions(jobInfo, next, location, rescheduledTo, null, SharedPref.getInstance(app).getAssetId()));
    }

    private static Location here() {
        Location location = new Location("gps");
        location.setLatitude(12.9721);
        location.setLongitude(77.5933);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Database and network calls run off the main thread, as the app runs them. */
    private static <T> T onWorker(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get(20, TimeUnit.SECONDS);
    }

    /** Taps the view showing the text (or its nearest clickable parent), then waits for the backend's job to reach the state. */
    private static void tapAndWait(JobDetailActivity detail, String text, StandInBackend backend, long jobId, String state) {
        StandInRun.until(() -> find(detail.getWindow().getDecorView(), text) != null);
        View view = find(detail.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        org.robolectric.shadows.ShadowLog.stream = System.out;
        System.out.println("== last fix " + RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class).getLastKnownLocation("gps"));
        view.performClick();
        for (int i = 0; i < 100; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try { Thread.sleep(50); } catch (InterruptedException e) { }
        }
        System.out.println("== after tap " + text + ": toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\n" + text(detail)
                + (org.robolectric.shadows.ShadowDialog.getLatestDialog() == null ? "" : "dialog: " + dialogText()));
        StandInRun.until(() -> state.equals(backend.job(jobId).get("jobState").getAsString()));
    }

    @Test
    public void aJobOpensFromItsIntentThenStartsAndFinishesFromItsStatusButtonsAndTheHistoryListsTheChanges() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        JobDetailActivity detail = openDetail(7001);
        assertEquals("Install router at Green Park", job(7001).getJobInfoObject().getSubject());

        tapAndWait(detail, "Started", backend, 7001, "STARTED");
        StandInRun.until(() -> {
            try {
                return "STARTED".equals(job(7001).getJobState());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        tapAndWait(detail, "Finished", backend, 7001, "FINISHED");

        FrameContent history = new FrameContent(app);
        List<HashMap<String, Object>>[] changes = new List[1];
        history.fetchJobStatusHistory(7001L, DataSources.DATASTORE).observeForever(list -> changes[0] = (List) list);
        StandInRun.until(() -> changes[0] != null);
        assertEquals(2, changes[0].size());
        assertEquals("Started", changes[0].get(0).get("jobStatus"));
        assertEquals("Finished", changes[0].get(1).get("jobStatus"));
    }

    @Test
    public void aChangeMadeOfflineIsQueuedAndSentWhenTheNetworkIsBack() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        openDetail(7003);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        ProcessorResponse<JobStatusDetails> offline = moveTo(7003, 3, here(), null);
        assertTrue(offline.getMessage(), offline.isStatus());
        assertEquals("STARTED", job(7003).getJobState());
        assertEquals("ASSIGNED", backend.job(7003).get("jobState").getAsString());
        IJobTransactionDao queue = (IJobTransactionDao) DatabaseDao_Impl.getInstance(app).getJobTransactionCache().getType();
        assertEquals(1, (int) onWorker(queue::getCount));

        shadowOf(connectivity).setActiveNetworkInfo(online);
        onWorker(() -> StaticJobProcessor.getInstance(app).executePendingJobTransactions());
        assertEquals("STARTED", backend.job(7003).get("jobState").getAsString());
        assertEquals(0, (int) onWorker(queue::getCount));
    }

    @Test
    public void aStatusChangeWithoutTheDevicesLocationIsRefusedWithItsMessage() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        openDetail(7002);
        String before = backend.job(7002).get("jobState").getAsString();
        ProcessorResponse<JobStatusDetails> refused = moveTo(7002, 4, null, null);
        assertFalse(refused.isStatus());
        assertEquals("locationCannotBeNull", refused.getMessage());
        assertEquals(before, backend.job(7002).get("jobState").getAsString());
    }

    @Test
    public void aRescheduleMovesTheJobsDateOnTheBackend() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        openDetail(7002);
        Date nextWeek = new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7));
        ProcessorResponse<JobStatusDetails> rescheduled = moveTo(7002, 7, here(), nextWeek);
        assertTrue(rescheduled.getMessage(), rescheduled.isStatus());
        assertEquals("RESCHEDULE", backend.job(7002).get("jobState").getAsString());
        assertEquals(DateWrapper.getServerInputDateFormat(nextWeek), backend.job(7002).get("expectedTime").getAsString());
    }

    private static String dialogText() {
        StringBuilder text = new StringBuilder();
        collect(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        return text.toString();
    }

    private static String text(android.app.Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString().trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder text) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
