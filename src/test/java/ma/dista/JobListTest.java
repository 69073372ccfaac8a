package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.databinding.EditFormBinding;
import app.databinding.JobsListBinding;
import backend.StandInBackend;
import dataRepository.database.models.JobTable;
import ma.dista.R;
import ma.dista.activities.dashboard.DashboardActivity;
import ma.dista.activities.dashboard_bottom_navigation.DashBoardActivityV2;
import ma.dista.activities.loginV2.LoginActivityV2;
import ma.dista.activities.newClientDiscovery.ClientDiscoveryActivity;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.fragments.loginView.LoginViewFragment;
import ma.dista.jobs.JobsAdapter;
import ma.dista.jobs.listing.JobListingActivity;
import ma.dista.utils.DistaApplication;

@RunWith(RobolectricTestRunner.class)
public class JobListTest {

    private StandInBackend backend;

    private static <T extends Activity> T next(Application app, Class<T> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Carol, checked in, logs in from the launcher; the app opens its home screen, the job list. */
    private JobListingActivity logInAsCarol() throws Exception {
        return logIn("carol", JobListingActivity.class);
    }

    /** The user (password: their name and "-pass-1") logs in from the launcher; the app opens the home screen. */
    private <T extends Activity> T logIn(String user, Class<T> home) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A user logged in by an earlier test in this process is logged out, as the app does it.
        ((DistaApplication) app).purge();
        backend = StandInRun.pointAppAtStandIn();
        Robolectric.buildActivity(CustomerSplashActivity.class).setup();
        next(app, ClientDiscoveryActivity.class);
        LoginActivityV2 login = next(app, LoginActivityV2.class);
        LoginViewFragment form = (LoginViewFragment) login.getSupportFragmentManager().getFragments().get(0);
        EditFormBinding binding = (EditFormBinding) form.getViewDataBinding();
        binding.secondInput.setText(user);
        binding.actionButton.performClick();
        StandInRun.until(() -> (binding.firstInput.getInputType() & android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
        binding.firstInput.setText(user + "-pass-1");
        binding.actionButton.performClick();
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return next(app, home);
    }

    /** Like StandInRun.until, but the screen's clock runs too (the list reloads after a delay). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the screen did not get there in 15 s");
            }
        }
    }

    static Object field(Object object, String name) throws Exception {
        java.lang.reflect.Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    /** The texts the screen shows now. */
    private static List<String> shownTexts(View view, List<String> texts) {
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
        return texts;
    }

    /** Taps the view showing the text, through the nearest parent that takes clicks. */
    private static void tap(View root, String text) throws InterruptedException {
        waitFor(() -> StandInRun.find(root, text) != null);
        View view = StandInRun.find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> subjects(JobsAdapter adapter) {
        List<String> subjects = new ArrayList<>();
        for (JobTable job : adapter.getDisplayedItems()) {
            subjects.add(job.getJobInfoObject().getSubject());
        }
        return subjects;
    }

    @Test
    public void theHomeScreenListsHerOpenJobsRereadsThemOnRefreshAndSearchNarrowsThem() throws Exception {
        JobListingActivity home = logInAsCarol();
        JobsAdapter adapter = (JobsAdapter) field(home, "jobsAdapter");
        View screen = home.getWindow().getDecorView();
        waitFor(() -> shownTexts(screen, new ArrayList<>()).contains("Inspect fire extinguishers"));
        List<String> texts = shownTexts(screen, new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("Install router at Green Park") && texts.contains("Repair water meter")
                && texts.contains("Assigned") && texts.contains("Started"));
        // Her finished and not-done jobs, the unassigned one and Alice's are not among her open jobs.
        assertEquals(3, adapter.getDisplayedItems().size());

        // Meanwhile the office cancels one job; a pull to refresh reads the list again.
        backend.job(7003).addProperty("jobState", "CANCEL");
        try {
            ((JobsListBinding) field(home, "binding")).refreshLayout.setRefreshing(true);
            home.onRefresh();
            waitFor(() -> !shownTexts(screen, new ArrayList<>()).contains("Inspect fire extinguishers"));
        } finally {
            backend.job(7003).addProperty("jobState", "ASSIGNED");
        }
        assertEquals(List.of("Install router at Green Park", "Repair water meter"), subjects(adapter));

        home.onQueryTextChange("water");
        waitFor(() -> adapter.getDisplayedItems().size() == 1);
        assertEquals(List.of("Repair water meter"), subjects(adapter));

        home.onQueryTextChange("no such job");
        waitFor(() -> adapter.getDisplayedItems().isEmpty());
        assertTrue(shownTexts(screen, new ArrayList<>()).contains("No jobs found"));
    }

    /** Her fetched jobs, once saved, show no error: the list is not loaded again for the save. */
    @Test
    public void aSuccessfulSaveOfHerJobsShowsNoErrorAndKeepsTheListShown() throws Exception {
        JobListingActivity home = logInAsCarol();
        JobsAdapter adapter = (JobsAdapter) field(home, "jobsAdapter");
        waitFor(() -> adapter.getDisplayedItems().size() == 3);
        List<dataRepository.backend.jobsAPI.models.JobInfo> jobs = new ArrayList<>();
        for (JobTable job : adapter.getDisplayedItems()) jobs.add(job.getJobInfoObject());
        TrackingTest.idleFor(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Object shown = field(home, "cachedJobsLiveData");
        ((app.jobs3.JobListViewModel) field(home, "viewModel")).saveJobsToCache(jobs, "11");
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(shown == field(home, "cachedJobsLiveData"));
    }

    @Test
    public void theDrawersCompletedJobsEntryListsHerFinishedAndNotDoneJobsOnly() throws Exception {
        JobListingActivity home = logInAsCarol();
        dataRepository.beans.NavParentBean completed = base.activities.ThemeColors.getDrawerMenu().get(1);
        assertEquals("12", completed.getId());
        home.onParentToggled(1, completed);
        JobListingActivity list = next(RuntimeEnvironment.getApplication(), JobListingActivity.class);
        JobsAdapter adapter = (JobsAdapter) field(list, "jobsAdapter");
        waitFor(() -> adapter.getDisplayedItems().size() == 2);
        assertTrue(subjects(adapter).containsAll(List.of("Replace meter battery", "Survey new connection")));
        assertTrue(shownTexts(list.getWindow().getDecorView(), new ArrayList<>()).containsAll(List.of("Finished", "Not Done")));
    }

    @Test
    public void theJobListsFilterNarrowsHerOpenJobsToThePickedState() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        JobListingActivity list = logInAsCarol();
        JobsAdapter adapter = (JobsAdapter) field(list, "jobsAdapter");
        waitFor(() -> adapter.getDisplayedItems().size() == 3);
        // The organisation gives the job list its filter on the job state; her configuration shows it in the menu.
        assertTrue(((androidx.appcompat.widget.Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_filter).isVisible());
        shadowOf(list).clickMenuItem(R.id.action_filter);
        Intent asked = shadowOf(context).peekNextStartedActivity();
        ma.dista.activities.searchFilters.SearchFilterActivity filter = next(context, ma.dista.activities.searchFilters.SearchFilterActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        View filterScreen = filter.getWindow().getDecorView();
        filterScreen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        filterScreen.layout(0, 0, 1080, 1920);
        assertTrue(shownTexts(filterScreen, new ArrayList<>()).containsAll(List.of("ASSIGNED", "STARTED")));
        View started = StandInRun.find(filterScreen, "STARTED");
        while (!started.isClickable()) started = (View) started.getParent();
        started.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(filter.isFinishing());

        shadowOf(list).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor(() -> adapter.getDisplayedItems().size() == 1);
        assertEquals(List.of("Repair water meter"), subjects(adapter));
    }

    /** The filter screen adds its extra lists to a copy of the rows given to it, once, also when it is recreated. */
    @Test
    public void theFilterScreenAddsItsExtraListsToTheGivenRowsOnceWhenRecreated() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        logInAsCarol();
        java.util.HashMap<String, Object> assigned = new java.util.HashMap<>(java.util.Map.of("jobState", "ASSIGNED"));
        java.util.HashMap<String, Object> started = new java.util.HashMap<>(java.util.Map.of("jobState", "STARTED"));
        app.search.SearchFilterDataHolder rows = new app.search.SearchFilterDataHolder();
        rows.setSearchFilterData(new ArrayList<>(List.of(assigned)));
        java.util.HashMap<String, Object> lists = new java.util.HashMap<>(java.util.Map.of("more", new ArrayList<>(List.of(started))));
        Intent intent = new Intent(context, ma.dista.activities.searchFilters.SearchFilterActivity.class)
                .putExtra("SearchFilterDataHolder", rows).putExtra("searchFiltersData", lists)
                .putExtra("searchFilterInfoName", "JobListingActivity");
        org.robolectric.android.controller.ActivityController<ma.dista.activities.searchFilters.SearchFilterActivity> filter =
                Robolectric.buildActivity(ma.dista.activities.searchFilters.SearchFilterActivity.class, intent).setup();
        filter.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Object shown = field(filter.get(), "searchFilterFragment");
        java.lang.reflect.Field holder = shown.getClass().getDeclaredField("dataHolder");
        holder.setAccessible(true);
        assertEquals(List.of(assigned, started), ((app.search.SearchFilterDataHolder) holder.get(shown)).getSearchFilterData());
        assertEquals(List.of(assigned), rows.getSearchFilterData());
    }

    @Test
    public void theDrawersDashboardEntryShowsTheMenuAsAGridWhoseEntriesOpenTheirScreens() throws Exception {
        JobListingActivity home = logInAsCarol();
        dataRepository.beans.NavParentBean dashboard = base.activities.ThemeColors.getDrawerMenu().get(2);
        assertEquals("6", dashboard.getId());
        home.onParentToggled(2, dashboard);
        DashboardActivity screen = next(RuntimeEnvironment.getApplication(), DashboardActivity.class);
        View grid = ((app.databinding.ScrollListBindingBase) field(screen, "binding")).bottomList;
        StandInRun.until(() -> StandInRun.find(grid, "Completed jobs") != null);
        assertTrue(shownTexts(grid, new ArrayList<>()).containsAll(List.of("Ongoing jobs", "Dashboard", "Shop visits", "Profile")));
        View completed = StandInRun.find(grid, "Completed jobs");
        while (!completed.hasOnClickListeners()) completed = (View) completed.getParent();
        completed.performClick();
        JobListingActivity list = next(RuntimeEnvironment.getApplication(), JobListingActivity.class);
        JobsAdapter adapter = (JobsAdapter) field(list, "jobsAdapter");
        waitFor(() -> adapter.getDisplayedItems().size() == 2);
        assertTrue(subjects(adapter).containsAll(List.of("Replace meter battery", "Survey new connection")));
    }

    /**
     * kate's configuration names the bottom-navigation home screen: her login opens it on the job
     * list (her open alerts); the bar and its "More" list open each entry's screen.
     */
    @Test
    public void theBottomNavigationHomeScreenOpensEachOfItsEntries() throws Exception {
        DashBoardActivityV2 home = logIn("kate", DashBoardActivityV2.class);
        View screen = home.getWindow().getDecorView();
        // The job list entry is selected first: its listing type "10" shows her open alerts, not her other open job.
        waitFor(() -> shownTexts(screen, new ArrayList<>()).contains("Read the depot meters"));
        assertTrue(!shownTexts(screen, new ArrayList<>()).contains("Paint the kiosk"));
        com.google.android.material.bottomnavigation.BottomNavigationView bar = home.findViewById(R.id.bottomNavigationView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.getMenu().size(); i++) titles.add(bar.getMenu().getItem(i).getTitle().toString());
        assertEquals(List.of("More", "Jobs", "Reports", "Notifications"), titles);

        // Each entry: the bar's item (or the "More" list's row to tap), the fragment it shows.
        String[][] entries = {{"1004", "REPORT", "Reports"}, {"1003", "NOTIFICATION", "Notifications"},
                {"1000", "PROFILE", "Profile"}, {"1000", "SETTING", "Settings"}, {"1005", "JOB_LISTING", "Jobs"}};
        for (String[] entry : entries) {
            bar.findViewById(Integer.parseInt(entry[0])).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if ("1000".equals(entry[0])) tap(screen, entry[2]);
            androidx.fragment.app.Fragment shown = home.getSupportFragmentManager().findFragmentByTag(entry[1]);
            assertTrue(entry[1], shown != null && shown.isAdded());
        }
        waitFor(() -> shownTexts(screen, new ArrayList<>()).contains("Read the depot meters"));
    }

    /** The home's settings tab (under "More") exports the app folder, and its reset clears the app's data, back to discovery. */
    @Test
    public void theSettingsTabExportsTheAppFolderAndItsResetClearsTheAppData() throws Exception {
        DashBoardActivityV2 home = logIn("kate", DashBoardActivityV2.class);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        View screen = home.getWindow().getDecorView();
        home.findViewById(1000).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(screen, "Settings");
        tap(screen, "Export app folder");
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("Folder Successfully"));

        tap(screen, "Reset");
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                home.getSupportFragmentManager().findFragmentByTag("AppDataClearDialogFragment");
        dialog.requireView().findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ClientDiscoveryActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, dataRepository.preferences.SharedPref.getInstance(app).getAssetInfo());
    }

    /** A bar entry that its configuration gives no extendedParams still opens its screen. */
    @Test
    public void aBottomNavigationEntryWithoutExtendedParamsOpensItsScreen() throws Exception {
        DashBoardActivityV2 first = logIn("kate", DashBoardActivityV2.class);
        dataRepository.preferences.ISharedPref pref = dataRepository.preferences.SharedPref.getInstance(RuntimeEnvironment.getApplication());
        com.google.gson.JsonObject branding = com.google.gson.JsonParser.parseString(
                app.json.AppConstants.gson.toJson(pref.getBrandingConfig())).getAsJsonObject();
        for (com.google.gson.JsonElement item : branding.getAsJsonArray("drawerMenu")) {
            if ("1003".equals(item.getAsJsonObject().get("id").getAsString())) item.getAsJsonObject().remove("extendedParams");
        }
        pref.putString("KEY_BRANDING_CONFIGURATION", branding.toString());
        DashBoardActivityV2 home = Robolectric.buildActivity(DashBoardActivityV2.class, first.getIntent()).setup().get();
        com.google.android.material.bottomnavigation.BottomNavigationView bar = home.findViewById(R.id.bottomNavigationView);
        bar.findViewById(1003).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment shown = home.getSupportFragmentManager().findFragmentByTag("NOTIFICATION");
        assertTrue(shown != null && shown.isAdded());
    }
}
