package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.InputType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.EditFormBinding;
import app.filter2.ReportsViewModel;
import app.databinding.ReportListBindingBase;
import dataRepository.database.models.ReportQuestionTable;
import dataRepository.preferences.SharedPref;
import ma.dista.activities.loginV2.LoginActivityV2;
import ma.dista.activities.newClientDiscovery.ClientDiscoveryActivity;
import ma.dista.activities.reports.ReportFragment;
import ma.dista.activities.reports.ReportsActivity;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.fragments.loginView.LoginViewFragment;
import ui.report.ReportListAdapter;

/** The reports screen of a checked-in user, its figures computed by the stand-in from its jobs. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private ReportsActivity reports;
    private ReportListBindingBase screen;

    /** Heidi logs in through the app's own screens; then her report dashboard opens as the app opens it. */
    @Before
    public void openHeidisReports() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A new install: nothing stored by an earlier run (the app's stores outlive a test).
        SharedPref.getInstance(app).clear();
        StandInRun.pointAppAtStandIn();
        Robolectric.buildActivity(CustomerSplashActivity.class).setup();
        Robolectric.buildActivity(ClientDiscoveryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        LoginActivityV2 login = Robolectric.buildActivity(LoginActivityV2.class, shadowOf(app).getNextStartedActivity()).setup().get();
        EditFormBinding form = (EditFormBinding) ((LoginViewFragment) login.getSupportFragmentManager().getFragments().get(0)).getViewDataBinding();
        form.secondInput.setText("heidi");
        form.actionButton.performClick();
        StandInRun.until(() -> (form.firstInput.getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0);
        form.firstInput.setText("heidi-pass-1");
        form.actionButton.performClick();
        StandInRun.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        shadowOf(app).getNextStartedActivity();

        Intent intent = ReportsActivity.createIntent(app);
        intent.putExtra("dashboardId", "my-jobs");
        reports = Robolectric.buildActivity(ReportsActivity.class, intent).setup().get();
        screen = (ReportListBindingBase) fragment().getViewDataBinding();
    }

    private ReportFragment fragment() {
        return (ReportFragment) reports.getSupportFragmentManager().findFragmentByTag("REPORT_SCREEN");
    }

    /** Each question's rows as "x=count", once both questions have answered (or none has data). */
    private Map<String, List<String>> figures() {
        StandInRun.until(() -> screen.reportView.getAdapter() != null && screen.reportView.getAdapter().getItemCount() == 2);
        Map<String, List<String>> figures = new TreeMap<>();
        for (ReportQuestionTable question : ((ReportListAdapter) screen.reportView.getAdapter()).getCurrentItems()) {
            List<String> rows = new ArrayList<>();
            for (List<Object> row : question.getRowsData()) {
                rows.add(row.get(0) + "=" + row.get(1));
            }
            figures.put(question.getQuestionId(), rows);
        }
        return figures;
    }

    /** What the filter screen hands back: the date filter of the picked range. */
    private void pickRange(long from, long to, String label) {
        HashMap<String, Object> filters = new HashMap<>();
        filters.put("Date", new ArrayList<>(Arrays.asList(from, to, label)));
        Intent picked = new Intent().putExtra("FilteredList", new ArrayList<String>()).putExtra("FilteredHashMap", filters);
        fragment().onActivityResult(101, Activity.RESULT_OK, picked);
    }

    @Test
    public void theReportsShowHerJobsCountedByStatusAndDayForThePickedRangeOrTheEmptyState() throws Exception {
        Map<String, List<String>> figures = figures();
        List<String> byStatus = new ArrayList<>(figures.get("jobs-by-status"));
        byStatus.sort(null);
        assertEquals(Arrays.asList("Finished=3", "Not Done=1", "Started=1"), byStatus);
        assertEquals(3, figures.get("jobs-by-day").size());

        long now = System.currentTimeMillis();
        long day = 24L * 60 * 60 * 1000;
        pickRange(now - 2 * day, now, "Custom");
        StandInRun.until(() -> figures().get("jobs-by-status").contains("Finished=2"));
        assertEquals(2, figures().get("jobs-by-day").size());

        // The app keeps the picked filters stamped to the second and shows the latest: a user
        // picks the next range later than that.
        Thread.sleep(1100);
        pickRange(now - 3000 * day, now - 2000 * day, "Custom");
        StandInRun.until(() -> new ViewModelProvider(reports).get(ReportsViewModel.class).getErrorVisibility().get());
        assertTrue(figures().get("jobs-by-status").isEmpty());
    }
}
