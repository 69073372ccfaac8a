package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.InputType;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.databinding.ChangePasswordBinding;
import app.databinding.EditFormBinding;
import backend.StandInBackend;
import ma.dista.activities.changeLangauge.ChangeLangActivity;
import ma.dista.activities.changePassword.ChangePasswordActivity;
import ma.dista.activities.companyList.CompanyListActivity;
import ma.dista.activities.loginV2.LoginActivityV2;
import ma.dista.activities.newClientDiscovery.ClientDiscoveryActivity;
import ma.dista.activities.settings.SettingsActivity;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.fragments.loginView.LoginViewFragment;
import ma.dista.jobs.listing.JobListingActivity;
import utils.BaseApplication;

/** Grace, checked in, from her home screen to settings, language, password and company list. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = DeviceLocation.class)
public class AccountTest {

    private Application app;
    private StandInBackend backend;
    private Intent home;

    /** Grace logs in through the app's login, on an app whose data was cleared as settings clears it. */
    @Before
    public void graceLogsIn() throws Exception {
        backend = StandInRun.pointAppAtStandIn();
        app = RuntimeEnvironment.getApplication();
        dataRepository.DataRepository.getInstance(app).clearAll();
        BaseApplication.resetLanguageSetting();
        StandInRun.pointAppAtStandIn();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Robolectric.buildActivity(CustomerSplashActivity.class).setup();
        if (JobListingActivity.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName())) {
            // An answer to the previous test's grace arrived after the clearing: she is logged in already.
            home = shadowOf(app).getNextStartedActivity();
            return;
        }
        next(ClientDiscoveryActivity.class);
        LoginActivityV2 login = next(LoginActivityV2.class);
        EditFormBinding form = (EditFormBinding) ((LoginViewFragment) login.getSupportFragmentManager()
                .getFragments().get(0)).getViewDataBinding();
        form.secondInput.setText("grace");
        form.actionButton.performClick();
        StandInRun.until(() -> (form.firstInput.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
        form.firstInput.setText("grace-pass-1");
        form.actionButton.performClick();
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        home = shadowOf(app).getNextStartedActivity();
        assertEquals(JobListingActivity.class.getName(), home.getComponent().getClassName());
    }

    private <T extends Activity> T next(Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void changingTheLanguageRelabelsTheScreensFromTheDownloadedMap() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.createIntent(app)).setup().get();
        assertNotNull(first(laidOut(settings), android.widget.TextView.class, "Change language"));
        settings.onChangeLanguageClicked();
        ChangeLangActivity languages = next(ChangeLangActivity.class);
        View screen = laidOut(languages);
        ((View) first(screen, android.widget.TextView.class, "Français").getParent()).performClick();
        StandInRun.completeDownloads();

        SettingsActivity relabelled = next(SettingsActivity.class);
        assertNotNull(first(laidOut(relabelled), android.widget.TextView.class, "Changer de langue"));
        assertNotNull(first(laidOut(relabelled), android.widget.TextView.class, "Paramètres"));
        assertEquals("Changer de langue", BaseApplication.getLanguageValueFromKey("changeLanguage"));
    }

    @Test
    public void logoutFromTheDrawerChecksOutLogsOutAndReturnsToDiscovery() throws Exception {
        DeviceLocation.at(app, 12.9716, 77.5946, 10f);
        tapInDrawer("Logout");

        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ClientDiscoveryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("CHECKOUT", backend.assetStatus("grace"));

        // Grace logs in again and checks in, as the other tests find her.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the logout started go away with the app's restart
        }
        CheckinTest.checkInButton(CheckinTest.logIn("grace", "grace-pass-1")).performClick();
        StandInRun.until(() -> "CHECKIN".equals(backend.assetStatus("grace")));
    }

    /** Opens the drawer on grace's home screen, scrolls down to its last entries and taps the entry. */
    private void tapInDrawer(String entry) {
        JobListingActivity jobs = Robolectric.buildActivity(JobListingActivity.class, home).setup().get();
        View drawer = jobs.findViewById(R.id.nav_view);
        ((androidx.drawerlayout.widget.DrawerLayout) drawer.getParent()).openDrawer(drawer, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView menu = drawer.findViewById(R.id.rv_nav_menus);
        laidOut(jobs);
        menu.scrollToPosition(menu.getAdapter().getItemCount() - 1);
        laidOut(jobs);
        View tapped = StandInRun.find(drawer, entry);
        while (!tapped.isClickable()) tapped = (View) tapped.getParent();
        tapped.performClick();
    }

    @Test
    public void helpAndSupportFromTheDrawerShowsHerSupervisorsContactFromTheLogin() {
        tapInDrawer("Help & support");
        View help = laidOut(next(ma.dista.activities.helpSupport.HelpSupportActivity.class));
        // Grace reports to no one in the seed's team: the organisation's contact person is her supervisor.
        assertNotNull(first(help, android.widget.TextView.class, "Demo Admin"));
        assertNotNull(first(help, android.widget.TextView.class, "9000000000"));
        assertNotNull(first(help, android.widget.TextView.class, "Alex Carter (WEST)"));
    }

    @Test
    public void clearingTheAppDataFromSettingsReturnsToDiscovery() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.createIntent(app)).setup().get();
        settings.onClearAppDataClicked();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("AppDataClearDialogFragment");
        dialog.requireView().findViewById(R.id.btn_submit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(ClientDiscoveryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(dataRepository.preferences.SharedPref.getInstance(app).getAssetInfo());
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedAndTheRightOneChangesTheLoginPassword() throws Exception {
        ChangePasswordActivity screen = changePassword("not-her-password", "grace-pass-2", "grace-pass-2");
        StandInRun.until(() -> "The current password is wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue(logsIn("grace-pass-1"));

        StandInRun.until(changePassword("grace-pass-1", "grace-pass-2", "grace-pass-2")::isFinishing);
        assertTrue(logsIn("grace-pass-2"));
        assertFalse(logsIn("grace-pass-1"));
        StandInRun.until(changePassword("grace-pass-2", "grace-pass-1", "grace-pass-1")::isFinishing);
    }

    @Test
    public void aNewPasswordTypedTwiceDifferentlyIsNotSent() throws Exception {
        changePassword("grace-pass-1", "grace-pass-2", "grace-pass-3");
        assertEquals("The passwords do not match", ShadowToast.getTextOfLatestToast());
        assertTrue(logsIn("grace-pass-1"));
    }

    @Test
    public void theChangePasswordFormReadsEachPasswordFromTheFieldOfItsName() {
        ChangePasswordBinding binding = androidx.databinding.DataBindingUtil.inflate(
                android.view.LayoutInflater.from(app), R.layout.activity_change_password, null, false);
        assertEquals(R.id.et_current_password, binding.oldPasswordInput.getId());
        assertEquals(R.id.et_new_password, binding.newPasswordInput.getId());
        assertEquals(R.id.et_confirm_password, binding.confirmPasswordInput.getId());
    }

    @Test
    public void theResetPasswordFormReadsTheNewPasswordFromItsNewPasswordField() {
        app.databinding.ResetPasswordBinding binding = androidx.databinding.DataBindingUtil.inflate(
                android.view.LayoutInflater.from(app), R.layout.activity_reset_password, null, false);
        assertEquals(R.id.et_new_password, binding.newPasswordField.getId());
        assertEquals(R.id.et_confirm_password, binding.confirmPasswordField.getId());
    }

    @Test
    public void theCompanyListSearchesItsAssetAndShowsTheEmptyStateForNoMatch() {
        View screen = laidOut(Robolectric.buildActivity(CompanyListActivity.class, CompanyListActivity.createIntent(app)).setup().get());
        androidx.recyclerview.widget.RecyclerView list = first(screen, androidx.recyclerview.widget.RecyclerView.class, null);
        StandInRun.until(() -> list.getAdapter().getItemCount() == 3);
        android.widget.EditText search = first(screen, android.widget.EditText.class, null);
        search.setText("cedar");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("Kerala");
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void theProfileShowsTheUser() {
        // The screen reads what the login stored; a login answer may still be on its way, so the
        // profile is opened again until it is there.
        View[] profile = new View[1];
        StandInRun.until(() -> {
            Activity screen = Robolectric.buildActivity(ma.dista.activities.profile.ProfileActivity.class,
                    ma.dista.activities.profile.ProfileActivity.createIntent(app)).setup().get();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            profile[0] = laidOut(screen);
            return first(profile[0], android.widget.TextView.class, "Grace Example") != null;
        });
        assertNotNull(first(profile[0], android.widget.TextView.class, "9000000016"));
    }

    @Test
    public void theConfiguredEntitySearchFindsTheStandInsEntitiesAndNoneForAnUnmatchedValue() {
        View found = searchedEntities(true);
        assertNotNull(first(found, android.widget.TextView.class, "Acme Stores"));
        assertNotNull(first(found, android.widget.TextView.class, "Cedar Textiles"));
        assertNull(first(found, android.widget.TextView.class, "Blue River Foods"));

        dataRepository.preferences.ISharedPref pref = dataRepository.preferences.SharedPref.getInstance(app);
        dataRepository.backend.coreAPI.configurations.Configurations configurations = pref.getConfigurations();
        configurations.getEventConfig().getEvents().stream().filter(e -> e.getToState().getSearchParams() != null)
                .findFirst().get().getToState().getSearchParams().get("SEARCH_ENTITY")
                .getFields().get(0).setInputValue("Delhi");
        pref.setConfigurations(configurations);
        View none = searchedEntities(false);
        assertNull(first(none, android.widget.TextView.class, "Acme Stores"));
        assertNull(first(none, android.widget.TextView.class, "Pune"));
    }

    /** The entity search screen as the entity notification opens it, once its search has answered. */
    private View searchedEntities(boolean anyFound) {
        ma.dista.activities.searchEntity.SearchEntityActivity screen = Robolectric.buildActivity(
                ma.dista.activities.searchEntity.SearchEntityActivity.class,
                ma.dista.activities.searchEntity.SearchEntityActivity.createIntent(app)).setup().get();
        View root = laidOut(screen);
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.rv_sections);
        if (anyFound) {
            StandInRun.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        } else {
            // No match: the answer holds no result list and the screen shows its empty state.
            StandInRun.until(() -> screen.findViewById(R.id.linear_no_data).getVisibility() == View.VISIBLE
                    && list.getVisibility() == View.GONE);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return laidOut(screen);
    }

    /** Opens the change-password screen and submits the three entries. */
    private ChangePasswordActivity changePassword(String current, String newPassword, String confirm) {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class,
                ChangePasswordActivity.getStartIntent(app)).setup().get();
        ChangePasswordBinding binding = (ChangePasswordBinding) androidx.databinding.DataBindingUtil.getBinding(
                ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        binding.oldPasswordInput.setText(current);
        binding.newPasswordInput.setText(newPassword);
        binding.confirmPasswordInput.setText(confirm);
        binding.submitButton.performClick();
        return screen;
    }

    /** Whether the stand-in's login accepts grace with this password. */
    private boolean logsIn(String password) throws java.io.IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "userLoginV2").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(("hiddenUserId=grace&hiddenLoginType=USERNAME_PASSWORD_LOGIN&hiddenPassword=" + password)
                .getBytes(StandardCharsets.UTF_8));
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"status\":\"success\"");
        }
    }

    private static View laidOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** The first view of the type (showing text that starts with the text, if one is given) under the view. */
    private static <T extends View> T first(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || ((android.widget.TextView) view).getText().toString().startsWith(text))) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = first(((android.view.ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
