package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInBackend;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.firebaseAPI.FirebaseAPI;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;
import ma.dista.activities.checkinV2.CheckinActivityV2;
import ma.dista.jobs.listing.JobListingActivity;
import processors.customProcessor.assetTracker.DistaAssetTracker;
import utils.workManagerUtils.LocationServiceReceiver;
import utils.workManagerUtils.workers.AssetLocationTrackerWorker;
import utils.workManagerUtils.workers.HeartBeatInfoWorker;

/**
 * Location tracking and the background work, from check-in, against the stand-in backend. The
 * device has Play services (DeviceLocation); the tracker service the app starts at check-in is run
 * as the system runs it, and the places the device reports reach the asset's document in the
 * (stand-in) Firestore. The app keeps its session in singletons across the tests of the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceLocation.class, DeviceLocation.PlayServicesConnection.class})
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TrackingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The app runs in its default process, where WorkManager runs its work. */
    @Before
    public void runInTheAppsProcess() throws Exception {
        ShadowApplication.setProcessName(app.getApplicationInfo().processName);
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    @Test
    public void aCheckInStartsTrackingWhosePlacesReachTheStandInUntilCheckOutStopsIt() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        DeviceLocation.at(app, 12.9716, 77.5946, 10f);
        CheckinActivityV2 checkin = CheckinTest.logIn("ivan", "ivan-pass-1");
        ISharedPref pref = SharedPref.getInstance(app);

        CheckinTest.checkInButton(checkin).performClick();
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("CHECKIN", backend.assetStatus("ivan"));
        JobListingActivity jobs = Robolectric.buildActivity(JobListingActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // The system runs the tracker the check-in started; it shows its foreground notification.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(pref.getTrackerProcesserName(), started.getComponent().getClassName());
        ServiceController<DistaAssetTracker> tracker = Robolectric.buildService(DistaAssetTracker.class, started).create().startCommand(0, 1);
        assertNotNull(shadowOf(tracker.get()).getLastForegroundNotification());

        // Each place the device reports (a few metres on, seconds apart) reaches the stand-in.
        for (int i = 1; i <= 3; i++) {
            double latitude = 12.9716 + i * 0.0006;
            DeviceLocation.at(app, latitude, 77.5946, 10f);
            StandInRun.until(() -> latitude == trackedLatitude(pref));
            idleFor(2000);
        }
        // A fix less accurate than the configured threshold is not sent.
        DeviceLocation.at(app, 12.9800, 77.5946, 5000f);
        idleFor(2000);
        assertEquals(12.9734, trackedLatitude(pref), 1e-9);

        // A mock fix is flagged on the open screen and not sent.
        DeviceLocation.mockAt(app, 12.9740, 77.5946);
        StandInRun.until(() -> shows(ShadowDialog.getLatestDialog(), "mockLocationNotAllowed"));
        assertEquals(12.9734, trackedLatitude(pref), 1e-9);

        // Checking out (from the last tracked place) stops the tracker: the place reported next is not sent.
        DeviceLocation.at(app, 12.9734, 77.5946, 10f);
        idleFor(1000);
        CheckinTest.find(jobs.getWindow().getDecorView(), SwitchCompat.class).performClick();
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("CHECKOUT", backend.assetStatus("ivan"));
        assertEquals(DistaAssetTracker.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        tracker.destroy();
        DeviceLocation.at(app, 12.9746, 77.5946, 10f);
        idleFor(2000);
        assertEquals(12.9734, trackedLatitude(pref), 1e-9);
    }

    @Test
    public void bTheHeartbeatWorkerSendsTheAssetsRecordWhenRun() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        DeviceLocation.at(app, 12.9716, 77.5946, 10f);
        CheckinTest.logIn("ivan", "ivan-pass-1");

        // Its periodic run comes due; his configuration names the heartbeat's table.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(HeartBeatInfoWorker.class));
        StandInRun.until(() -> !backend.bigQueryRows("demo-org", "APP_HEARTBEAT").isEmpty());
        JsonObject row = backend.bigQueryRows("demo-org", "APP_HEARTBEAT").get(0);
        assertEquals("5009", row.get("assetId").getAsString());
        assertEquals("ivan", row.get("uniqueId").getAsString());
    }

    @Test
    public void cInTheBackgroundTheTrackerWorkerSendsThePlaceTheDeviceReports() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        DeviceLocation.at(app, 12.9716, 77.5946, 10f);
        CheckinActivityV2 checkin = CheckinTest.logIn("ivan", "ivan-pass-1");
        CheckinTest.checkInButton(checkin).performClick();
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("CHECKIN", backend.assetStatus("ivan"));
        ISharedPref pref = SharedPref.getInstance(app);
        idleFor(2500);

        // The device moves on; the worker's run (scheduled while the app is in the background) comes due.
        DeviceLocation.at(app, 12.9722, 77.5946, 10f);
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(AssetLocationTrackerWorker.class));
        StandInRun.until(() -> 12.9722 == trackedLatitude(pref));

        // Back in the foreground with the worker's next run queued, the tracker's alarm starts the
        // tracker service and cancels the queued run.
        OneTimeWorkRequest queued = new OneTimeWorkRequest.Builder(AssetLocationTrackerWorker.class)
                .addTag("asset_location_tracker").setInitialDelay(15, TimeUnit.MINUTES).build();
        WorkManager.getInstance(app).enqueue(queued).getResult().get();
        while (shadowOf(app).getNextStartedService() != null) {
        }
        new LocationServiceReceiver().onReceive(app, new Intent("LocationServiceReceiver"));
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(pref.getTrackerProcesserName(), started.getComponent().getClassName());
        StandInRun.until(() -> new EventLogTest().stateOf(queued) == WorkInfo.State.CANCELLED);
    }

    /** The latitude of the asset's place in its (stand-in) Firestore document, or 0 for none. */
    private static double trackedLatitude(ISharedPref pref) {
        AssetInfo asset = pref.getAssetInfo();
        FirebaseAPI api = FirebaseAPI.getInstance();
        Map<String, Object> document = api.getAssetDocumentReference(api.getFirebaseFirestore(), asset.getClientId(),
                asset.getLevel(), asset.getModuleId(), asset.getAssetId()).get().getResult().getData();
        Object place = document == null ? null : ((Map<?, ?>) ((Map<?, ?>) document.get("dynamicData")).get("location")).get("latitude");
        return place == null ? 0 : ((Number) place).doubleValue();
    }

    static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static boolean shows(Dialog dialog, String text) {
        return dialog != null && dialog.isShowing() && showsText(dialog.getWindow().getDecorView(), text);
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
