package ma.dista;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import app.databinding.ActionCardBinding;
import app.databinding.EditFormBinding;
import backend.StandInBackend;
import dataRepository.DataRepository;
import dataRepository.backend.assetAPI.enums.AssetStatus;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;
import ma.dista.activities.checkinV2.CheckinActivityV2;
import ma.dista.activities.loginV2.LoginActivityV2;
import ma.dista.activities.newClientDiscovery.ClientDiscoveryActivity;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.fragments.checkinViewV2.CheckinViewV2Fragment;
import ma.dista.fragments.loginView.LoginViewFragment;
import ma.dista.jobs.listing.JobListingActivity;
import utils.workManagerUtils.AlarmReceiver;

/**
 * Check-in and check-out of the asset, from the app's start, against the stand-in backend. The
 * app keeps its session in singletons across the tests of a class: the first logs in from the
 * launcher, a later one finds the launcher opening check-in at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceLocation.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CheckinTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The app runs in its default process, where WorkManager runs its work. */
    @Before
    public void runInTheAppsProcess() {
        ShadowApplication.setProcessName(app.getApplicationInfo().processName);
    }

    @Test
    public void aCheckedOutUserChecksInToTheConfiguredHomeScreenAndChecksOutBackToCheckIn() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        grantManifestPermissions();
        DeviceLocation.at(app, 12.9716, 77.5946, 10f);
        CheckinActivityV2 checkin = logInAsAlice();

        checkInButton(checkin).performClick();
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("CHECKIN", backend.assetStatus("alice"));
        assertEquals(AssetStatus.CHECKIN, SharedPref.getInstance(app).getAssetStatus());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(SharedPref.getInstance(app).getLauncherActivity(), home.getComponent().getClassName());

        JobListingActivity jobs = Robolectric.buildActivity(JobListingActivity.class, home).setup().get();
        find(jobs.getWindow().getDecorView(), SwitchCompat.class).performClick();
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("CHECKOUT", backend.assetStatus("alice"));
        assertEquals(CheckinActivityV2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whenTheAppRefusesACheckInItAsksForLocationAccessOrShowsItsMessageAndChangesNothing() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        DeviceLocation.at(app, 12.9716, 77.5946, 500f);
        CheckinActivityV2 checkin = logInAsAlice();

        // Without location access the app asks for it and sends nothing.
        checkInButton(checkin).performClick();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(checkin).getLastRequestedPermission().requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app).getNextStartedActivity().getAction());

        // With it, a fix less accurate than the configured threshold is refused with its message.
        grantManifestPermissions();
        checkInButton(checkin).performClick();
        StandInRun.until(() -> "Your location does not meet the criteria".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("CHECKOUT", backend.assetStatus("alice"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withAutoStatusOnTheTimeSlotAlarmChecksTheAssetInWithinItsSlot() throws Exception {
        // Judy's configuration turns auto status on, a check-in slot all day; she logs in (checked out, no place known yet).
        DataRepository.getInstance(app).clearAll();
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        grantManifestPermissions();
        logIn("judy", "judy-pass-1");
        ISharedPref pref = SharedPref.getInstance(app);
        pref.setLastLocation(DeviceLocation.at(app, 12.9716, 77.5946, 10f));
        assertEquals("CHECKOUT", backend.assetStatus("judy"));

        new AlarmReceiver().onReceive(app, new Intent("auto_checkin_checkout"));
        StandInRun.until(() -> "CHECKIN".equals(backend.assetStatus("judy")));
        StandInRun.until(() -> pref.getAssetStatus() == AssetStatus.CHECKIN);
    }

    private void grantManifestPermissions() throws PackageManager.NameNotFoundException {
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    private CheckinActivityV2 logInAsAlice() {
        return logIn("alice", "alice-pass-1");
    }

    /** The app's own start and password login, up to the check-in screen it opens. */
    static CheckinActivityV2 logIn(String user, String password) {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(CustomerSplashActivity.class).setup();
        if (shadowOf(app).peekNextStartedActivity().getComponent().getClassName().equals(CheckinActivityV2.class.getName())) {
            return next(CheckinActivityV2.class);
        }
        next(ClientDiscoveryActivity.class);
        LoginActivityV2 login = next(LoginActivityV2.class);
        EditFormBinding form = (EditFormBinding) ((LoginViewFragment) login.getSupportFragmentManager()
                .getFragments().get(0)).getViewDataBinding();
        form.secondInput.setText(user);
        form.actionButton.performClick();
        StandInRun.until(() -> (form.firstInput.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
        form.firstInput.setText(password);
        form.actionButton.performClick();
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return next(CheckinActivityV2.class);
    }

    private static <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static View checkInButton(CheckinActivityV2 checkin) {
        CheckinViewV2Fragment card = (CheckinViewV2Fragment) checkin.getSupportFragmentManager().getFragments().get(0);
        return ((ActionCardBinding) card.getViewDataBinding()).actionButton;
    }

    static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
