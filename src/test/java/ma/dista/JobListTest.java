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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.databinding.EditFormBinding;
import app.databinding.JobsListBinding;
import backend.StandInBackend;
import dataRepository.database.models.JobTable;
import dataRepository.preferences.SharedPref;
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
        Application app = RuntimeEnvironment.getApplication();
        // A user logged in by an earlier test in this process is logged out, as the app does it.
        ((DistaApplication) app).purge();
        backend = StandInRun.pointAppAtStandIn();
        Robolectric.buildActivity(CustomerSplashActivity.class).setup();
        next(app, ClientDiscoveryActivity.class);
        LoginActivityV2 login = next(app, LoginActivityV2.class);
        LoginViewFragment form = (LoginViewFragment) login.getSupportFragmentManager().getFragments().get(0);
        EditFormBinding binding = (EditFormBinding) form.getViewDataBinding();
        binding.secondInput.setText("carol");
        binding.actionButton.performClick();
        StandInRun.until(() -> (binding.firstInput.getInputType() & android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
        binding.firstInput.setText("carol-pass-1");
        binding.actionButton.performClick();
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return next(app, JobListingActivity.class);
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
        assertTrue(shownTexts(screen, new ArrayList<>()).contains("noJobsFound"));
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
        JobsAdapter homeAdapter = (JobsAdapter) field(logInAsCarol(), "jobsAdapter");
        waitFor(() -> homeAdapter.getDisplayedItems().size() == 3);
        // The organisation gives the job list its filter on the job state.
        dataRepository.preferences.ISharedPref pref = dataRepository.preferences.SharedPref.getInstance(context);
        dataRepository.backend.coreAPI.configurations.Configurations configurations = pref.getConfigurations();
        configurations.getViewConfig().getSearchFilterViewInfoList().add(app.json.AppConstants.gson.fromJson(
                "{\"searchFilterViewInfoName\": \"JobListingActivity\", \"filterMode\": \"Filter\", \"whichModeToOpen\": \"slider\", \"howToOpen\": \"ENTER_RIGHT\",\"width\": -1, \"height\": -1,"
                        + " \"searchFilterSectionViews\": [{\"searchFilterInfo\":"
                        + " {\"filterType\": \"LISTVIEW_WITH_SEARCH\", \"searchFieldName\": \"jobState\", \"filterName\": \"jobState\"},"
                        + " \"items\": [{\"info\": {\"text\": \"jobState\"}}]}]}",
                dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterViewInfo.class));
        configurations.getAppConfig().setEnabledViews(new ArrayList<>(List.of(
                dataRepository.backend.coreAPI.configurations.appConfig.EnabledViews.JOB_FILTER_VIEW)));
        pref.setConfigurations(configurations);

        JobListingActivity list = Robolectric.buildActivity(JobListingActivity.class, JobListingActivity.newOngoingIntent(context)).setup().get();
        JobsAdapter adapter = (JobsAdapter) field(list, "jobsAdapter");
        waitFor(() -> adapter.getDisplayedItems().size() == 3);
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

    @Test
    public void theDrawersDashboardEntryShowsTheMenuAsAGridWhoseEntriesOpenTheirScreens() throws Exception {
        JobListingActivity home = logInAsCarol();
        dataRepository.beans.NavParentBean dashboard = base.activities.ThemeColors.getDrawerMenu().get(2);
        assertEquals("6", dashboard.getId());
        home.onParentToggled(2, dashboard);
        DashboardActivity screen = next(RuntimeEnvironment.getApplication(), DashboardActivity.class);
        View grid = ((app.databinding.ScrollListBindingBase) field(screen, "binding")).bottomList;
        StandInRun.until(() -> StandInRun.find(grid, "completedJobs") != null);
        assertTrue(shownTexts(grid, new ArrayList<>()).containsAll(List.of("ongoingJobs", "dashboard", "Shop visits", "profile")));
        View completed = StandInRun.find(grid, "completedJobs");
        while (!completed.hasOnClickListeners()) completed = (View) completed.getParent();
        completed.performClick();
        JobListingActivity list = next(RuntimeEnvironment.getApplication(), JobListingActivity.class);
        JobsAdapter adapter = (JobsAdapter) field(list, "jobsAdapter");
        waitFor(() -> adapter.getDisplayedItems().size() == 2);
        assertTrue(subjects(adapter).containsAll(List.of("Replace meter battery", "Survey new connection")));
    }

    /**
     * An organisation whose configuration names the bottom-navigation home screen: the launcher
     * opens it on the job list; the bar and its "More" list open each entry's screen.
     */
    @Test
    public void theBottomNavigationHomeScreenOpensEachOfItsEntries() throws Exception {
        logInAsCarol();
        Application app = RuntimeEnvironment.getApplication();
        SharedPref pref = (SharedPref) SharedPref.getInstance(app);
        JsonObject appConfig = JsonParser.parseString(pref.getString("KEY_APP_CONFIGURATION")).getAsJsonObject();
        appConfig.addProperty("launcherAfterLogin", DashBoardActivityV2.class.getName());
        appConfig.add("launcherActivityInput", JsonParser.parseString(
                "{inputParams: {byDefaultSelectedMenu: 'JOB_LISTING', initiallyDisplayMenuItemCount: '3'}}"));
        pref.putString("KEY_APP_CONFIGURATION", appConfig.toString());
        JsonObject branding = JsonParser.parseString(pref.getString("KEY_BRANDING_CONFIGURATION")).getAsJsonObject();
        branding.add("drawerMenu", JsonParser.parseString("["
                + "{id: '1005', name: 'Jobs', sequence: 1, extendedParams: {activityTitle: 'Jobs', activityListingType: '11'}},"
                + "{id: '1004', name: 'Reports', sequence: 2, extendedParams: {activityTitle: 'Reports', inputKey: 'my-jobs'}},"
                + "{id: '1003', name: 'Notifications', sequence: 3, extendedParams: {activityTitle: 'Notifications'}},"
                + "{id: '1001', name: 'Profile', sequence: 4, extendedParams: {activityTitle: 'Profile'}},"
                + "{id: '1002', name: 'Settings', sequence: 5, extendedParams: {activityTitle: 'Settings'}},"
                + "{id: '1006', name: 'Shop visit', sequence: 6, extendedParams: {activityTitle: 'Shop visit', templateIdentifier: 'CREATE_SHOP'}}]"));
        pref.putString("KEY_BRANDING_CONFIGURATION", branding.toString());

        Robolectric.buildActivity(CustomerSplashActivity.class).setup();
        DashBoardActivityV2 home = next(app, DashBoardActivityV2.class);
        View screen = home.getWindow().getDecorView();
        // The job list entry is selected first; it reads her open jobs (its fragment shows its
        // list only for listing type "10", as written, so the list is read from its adapter).
        JobsAdapter jobs = (JobsAdapter) field(home.getSupportFragmentManager().findFragmentByTag("JOB_LISTING"), "jobsAdapter");
        waitFor(() -> jobs.getDisplayedItems().size() == 3);
        assertTrue(subjects(jobs).contains("Inspect fire extinguishers"));
        com.google.android.material.bottomnavigation.BottomNavigationView bar = home.findViewById(R.id.bottomNavigationView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bar.getMenu().size(); i++) titles.add(bar.getMenu().getItem(i).getTitle().toString());
        assertEquals(List.of("More", "Jobs", "Reports", "Notifications"), titles);

        // Each entry: the bar's item (or the "More" list's row to tap), the fragment it shows.
        String[][] entries = {{"1004", "REPORT", "Reports"}, {"1003", "NOTIFICATION", "Notifications"},
                {"1000", "PROFILE", "Profile"}, {"1000", "SETTING", "Settings"}, {"1000", "TEMPLATE", "Shop visit"},
                {"1005", "JOB_LISTING", "Jobs"}};
        for (String[] entry : entries) {
            bar.findViewById(Integer.parseInt(entry[0])).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            if ("1000".equals(entry[0])) tap(screen, entry[2]);
            androidx.fragment.app.Fragment shown = home.getSupportFragmentManager().findFragmentByTag(entry[1]);
            assertTrue(entry[1], shown != null && shown.isAdded());
        }
        JobsAdapter again = (JobsAdapter) field(home.getSupportFragmentManager().findFragmentByTag("JOB_LISTING"), "jobsAdapter");
        waitFor(() -> again.getDisplayedItems().size() == 3);
    }
}
