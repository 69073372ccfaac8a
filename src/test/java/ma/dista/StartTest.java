package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.InputType;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.EditFormBinding;
import app.databinding.FormBinding2;
import app.databinding.LoginViewV3FragmentBinding;
import app.json.AppConstants;
import backend.StandInBackend;
import dataRepository.backend.authAPI.ClientDetails;

import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;
import ma.dista.activities.checkinV2.CheckinActivityV2;
import ma.dista.activities.forgotPasswordActivity.ForgotPasswordActivity;
import ma.dista.activities.loginV2.LoginActivityV2;
import ma.dista.activities.newClientDiscovery.ClientDiscoveryActivity;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.fragments.loginView.LoginViewFragment;
import ma.dista.fragments.loginViewV3.LoginViewV3Fragment;
import ma.dista.utils.DistaApplication;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theAppStartsForANewUserWithItsBundledConfiguration() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DistaApplication);
        ISharedPref pref = SharedPref.getInstance(app);
        assertEquals("ma.dista.jobs.listing.JobListingActivity", pref.getLauncherActivity());
        assertEquals("http://127.0.0.1:8080/_ah/api/", pref.getEndpointUrl());
        assertNull(pref.getAssetStatus());
    }

    /** Builds the screen the app started last, checking it is the expected one. */
    private static <T extends Activity> T next(Application app, Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void aNewUserGoesFromTheLauncherThroughLoginWhereOnlyTheirPasswordLetsThemInToCheckIn() throws Exception {
        StandInRun.pointAppAtStandIn();
        Application app = RuntimeEnvironment.getApplication();
        CustomerSplashActivity splash = Robolectric.buildActivity(CustomerSplashActivity.class).setup().get();
        ArrayList<View> versionLine = new ArrayList<>();
        splash.getWindow().getDecorView().findViewsWithText(versionLine, "Version : 1.0", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, versionLine.size());
        next(app, ClientDiscoveryActivity.class);
        LoginActivityV2 login = next(app, LoginActivityV2.class);
        LoginViewFragment form = (LoginViewFragment) login.getSupportFragmentManager().getFragments().get(0);
        EditFormBinding binding = (EditFormBinding) form.getViewDataBinding();

        binding.secondInput.setText("alice");
        binding.actionButton.performClick();
        StandInRun.until(() -> (binding.firstInput.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
        binding.firstInput.setText("not-her-password");
        binding.actionButton.performClick();
        StandInRun.until(() -> ShadowDialog.getLatestDialog() != null);
        assertNull(SharedPref.getInstance(app).getAssetInfo());
        ShadowDialog.getLatestDialog().dismiss();

        binding.firstInput.setText("alice-pass-1");
        binding.actionButton.performClick();
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Long.valueOf(5001), SharedPref.getInstance(app).getAssetInfo().getAssetId());
        assertEquals(CheckinActivityV2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** An organisation on the second auth engine shows the V3 form, whose forgot-password link asks the backend. */
    @Test
    public void aUserOfTheDiscoveredOrganisationAsksForANewPassword() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        Application app = RuntimeEnvironment.getApplication();
        ClientDetails discovered = StandInRun.discoverDemoOrg(backend);
        discovered.setAuthEngine("2");
        discovered.setLegacyLoginSupported(true);
        Intent intent = new Intent(app, LoginActivityV2.class).putExtra("clientDetails", AppConstants.gson.toJson(discovered));
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class, intent).setup().get();
        LoginViewV3Fragment form = (LoginViewV3Fragment) login.getSupportFragmentManager().getFragments().get(0);
        ((LoginViewV3FragmentBinding) form.getViewDataBinding()).subtitleText.performClick();

        ForgotPasswordActivity forgot = next(app, ForgotPasswordActivity.class);
        java.lang.reflect.Method content = base.activities.BaseActivity.class.getDeclaredMethod("getBinding");
        content.setAccessible(true);
        FormBinding2 binding = (FormBinding2) content.invoke(forgot);
        binding.submitButton.performClick();
        assertTrue(backend.forgotPasswordRequests().isEmpty());
        binding.inputField.setText("alice");
        binding.submitButton.performClick();
        // The app tells the user the answer in a dialog (its late answer would land in the next test).
        StandInRun.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals("alice", backend.forgotPasswordRequests().get(0).get("userId").getAsString());
    }

    /** The discovery screen listens for the network's changes (its offline line) until it is closed. */
    @Test
    public void aClosedScreenNoLongerListensForTheNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        long before = networkListeners(app);
        ActivityController<ClientDiscoveryActivity> discovery = Robolectric.buildActivity(ClientDiscoveryActivity.class).setup();
        assertEquals(before + 1, networkListeners(app));
        discovery.pause().stop().destroy();
        assertEquals(before, networkListeners(app));
    }

    private static long networkListeners(Application app) {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.getIntentFilter().hasAction("android.net.conn.CONNECTIVITY_CHANGE")).count();
    }
}
