package ma.dista;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import androidx.lifecycle.ViewModelProvider;

import androidx.databinding.DataBindingUtil;

import app.databinding.EditFormBinding;
import app.json.AppConstants;
import app.settings.DateUtils;
import app.databinding.LeaderboardBinding;
import app.filter2.ReportsViewModel;
import app.databinding.ReportListBindingBase;
import dataRepository.database.models.ReportQuestionTable;
import dataRepository.preferences.SharedPref;
import ma.dista.R;
import ma.dista.activities.leaderboard.LeaderboardActivity;
import ma.dista.activities.loginV2.LoginActivityV2;
import ma.dista.activities.newClientDiscovery.ClientDiscoveryActivity;
import ma.dista.activities.reports.ReportFragment;
import ma.dista.activities.reports.ReportsActivity;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.calendarView.DayEventView;
import ma.dista.jobs.listing.JobListingActivity;
import ma.dista.fragments.loginView.LoginViewFragment;
import ui.report.ReportListAdapter;
import v2.BaseViewHolder;
import androidx.databinding.ViewDataBinding;

/** The reports screen of a checked-in user, its figures computed by the stand-in from its jobs. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    private ReportsActivity reports;
    private ReportListBindingBase screen;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Heidi logs in through the app's own screens. */
    @Before
    public void logInHeidi() throws Exception {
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
        home = shadowOf(app).getNextStartedActivity();
    }

    /** The login's next screen: her home, the job list. */
    private Intent home;

    /** The screen the item of her home screen's menu (as the configuration lists it) opens. */
    private Intent fromHome(String item) {
        return StandInRun.fromMenu(opened(Robolectric.buildActivity(JobListingActivity.class, home)).get(), item);
    }

    private <T extends Activity> ActivityController<T> opened(ActivityController<T> screen) {
        screens.add(screen.setup());
        return screen;
    }

    /** The screens a test opened are closed, so none answers into the next test's login. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /** A report dashboard of hers opens as the app opens it. */
    private void open(String dashboardId) {
        Intent intent = ReportsActivity.createIntent(RuntimeEnvironment.getApplication());
        intent.putExtra("dashboardId", dashboardId);
        open(intent);
    }

    private void open(Intent intent) {
        reports = opened(Robolectric.buildActivity(ReportsActivity.class, intent)).get();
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
        Intent dashboard = fromHome("Reports");
        assertEquals("my-jobs", dashboard.getStringExtra("dashboardId"));
        open(dashboard);
        Map<String, List<String>> figures = figures();
        List<String> byStatus = new ArrayList<>(figures.get("jobs-by-status"));
        byStatus.sort(null);
        assertEquals(Arrays.asList("Finished=3", "Not Done=1", "Started=1"), byStatus);
        assertEquals(3, figures.get("jobs-by-day").size());
        // Both questions are laid out, one under the other: the pie, then the columns of her jobs
        // a day (today, yesterday, three days ago), all and finished.
        StandInRun.until(() -> screen.reportView.getChildCount() == 2);
        assertTrue(screen.reportView.getChildAt(0).findViewById(R.id.pieChartView).isShown());
        List<String> series = new ArrayList<>();
        for (IBarDataSet set : ((BarChart) screen.reportView.getChildAt(1).findViewById(R.id.groupBarChart)).getBarData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                series.add(set.getLabel() + "=" + (int) set.getEntryForIndex(i).getY());
            }
        }
        assertEquals(Arrays.asList("Jobs=3", "Jobs=1", "Jobs=1", "Finished=2", "Finished=0", "Finished=1"), series);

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

    /** A column question of one series: a column of her jobs a day, over the day's label. */
    @Test
    public void aColumnReportOfOneSeriesShowsItsColumnsOverTheirDays() {
        open("my-days");
        StandInRun.until(() -> screen.reportView.getChildCount() == 1);
        List<String> columns = new ArrayList<>();
        for (IBarDataSet set : ((BarChart) screen.reportView.getChildAt(0).findViewById(R.id.groupBarChart)).getBarData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                columns.add(set.getEntryForIndex(i).getX() + "=" + (int) set.getEntryForIndex(i).getY());
            }
        }
        assertEquals(Arrays.asList("0.5=3", "1.5=1", "2.5=1"), columns);
    }

    /** A Stack Bar question (one naming no colours) draws a bar per row, a segment per y label. */
    @Test
    public void aStackBarQuestionDrawsEachRowsFiguresStacked() {
        BaseViewHolder<ReportQuestionTable, ViewDataBinding> holder = jobsByDay("jobs-stacked", "Stack Bar");
        BarChart chart = holder.itemView.findViewById(R.id.barChartView);
        chart.layout(0, 0, 540, 400);
        chart.draw(new Canvas(Bitmap.createBitmap(540, 400, Bitmap.Config.ARGB_8888)));
        BarEntry monday = chart.getBarData().getDataSets().get(0).getEntryForIndex(0);
        assertEquals(4f, monday.getY(), 0f);
        assertArrayEquals(new float[] {3f, 1f}, monday.getYVals(), 0f);
    }

    /** A Line question shows its title over a line per y label, a point per row. */
    @Test
    public void aLineQuestionShowsItsTitleOverALinePerYLabel() {
        BaseViewHolder<ReportQuestionTable, ViewDataBinding> holder = jobsByDay("jobs-line", "Line");
        assertEquals("Jobs by day", ((TextView) holder.itemView.findViewById(R.id.summary_text)).getText().toString());
        LineData lines = ((LineChart) holder.itemView.findViewById(R.id.chart)).getLineData();
        assertEquals(2, lines.getDataSetCount());
        assertEquals(3f, lines.getDataSets().get(0).getEntryForIndex(0).getY(), 0f);
        assertEquals(0f, lines.getDataSets().get(1).getEntryForIndex(1).getY(), 0f);
    }

    /** A ticker question whose rows carry no colour shows their texts; its row bound to new rows shows those instead. */
    @Test
    public void aTickerShowsItsRowsTextsAndTheNewOnesWhenItsRowsChange() {
        open("my-jobs");
        StandInRun.until(() -> screen.reportView.getAdapter() != null);
        ReportListAdapter adapter = new ReportListAdapter(reports, null);
        adapter.submitList(Arrays.asList(ticker("Shift starts at 9"), ticker("Shift starts at 10")));
        BaseViewHolder<ReportQuestionTable, ViewDataBinding> holder = adapter.onCreateViewHolder(screen.reportView, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        ViewGroup marquee = holder.itemView.findViewById(R.id.marquee);
        assertEquals("Shift starts at 9", ((TextView) marquee.getChildAt(0)).getText().toString());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(1, marquee.getChildCount());
        assertEquals("Shift starts at 10", ((TextView) marquee.getChildAt(0)).getText().toString());
    }

    /** The reports list's row for a question of the given chart type: jobs and finished jobs per day, Mon and Tue. */
    private BaseViewHolder<ReportQuestionTable, ViewDataBinding> jobsByDay(String questionId, String type) {
        open("my-jobs");
        StandInRun.until(() -> screen.reportView.getAdapter() != null);
        ReportQuestionTable question = AppConstants.gson.fromJson("{\"filterRef\":1,\"questionId\":\"" + questionId + "\","
                + "\"columnsData\":[{\"name\":\"Day\",\"type\":\"String\"},{\"name\":\"Jobs\",\"type\":\"Integer\"},"
                + "{\"name\":\"Finished\",\"type\":\"Integer\"}],\"rowsData\":[[\"Mon\",3,1],[\"Tue\",1,0]],"
                + "\"question\":{\"viewInfo\":{\"type\":\"" + type + "\",\"title\":\"Jobs by day\",\"xAxisFieldLabel\":\"Day\","
                + "\"yAxisFieldLabel\":[\"Jobs\",\"Finished\"]}}}", ReportQuestionTable.class);
        ReportListAdapter adapter = new ReportListAdapter(reports, null);
        adapter.submitList(Collections.singletonList(question));
        BaseViewHolder<ReportQuestionTable, ViewDataBinding> holder = adapter.onCreateViewHolder(screen.reportView, adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    private static ReportQuestionTable ticker(String text) {
        return AppConstants.gson.fromJson("{\"filterRef\":1,\"questionId\":\"" + text + "\",\"columnsData\":[{\"name\":\"tickerText\",\"type\":\"String\"}],"
                + "\"rowsData\":[[\"" + text + "\"]],\"question\":{\"viewInfo\":{\"type\":\"TICKER\"}}}", ReportQuestionTable.class);
    }

    /** A calendar day code stands for that day on the device, in a zone west of UTC too. */
    @Test
    public void aDayCodeIsThatDayOnTheDevice() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            Calendar shown = Calendar.getInstance();
            shown.setTime(DateUtils.INSTANCE.parseDayCode("20240301").getTime());
            assertEquals("20240301", DateUtils.INSTANCE.toDayCode(shown));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The calendar question lists her jobs; its day view shows each day's jobs. */
    @Test
    public void theCalendarShowsHerJobsOnTheirDays() throws Exception {
        open("my-calendar");
        stepUntil(() -> timeline() != null);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        yesterday.set(Calendar.HOUR_OF_DAY, 0);
        yesterday.set(Calendar.MINUTE, 0);
        yesterday.set(Calendar.SECOND, 0);
        yesterday.set(Calendar.MILLISECOND, 0);
        // The day view opens on the first day of the picked range (picked a second after the first).
        Thread.sleep(1100);
        pickRange(yesterday.getTimeInMillis(), System.currentTimeMillis(), "Custom");
        String yesterdayLabel = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(yesterday.getTime());
        stepUntil(() -> yesterdayLabel.equals(shownDay()) && timeline() != null && timeline().getChildCount() == 1);
        // Her one job of the day (30 minutes long) spans half an hour of the timeline.
        kotlin.Pair<Float, Float> hours = ((DayEventView<?>) timeline().getChildAt(0)).getEventTime();
        assertEquals(0.5f, hours.getSecond() - hours.getFirst(), 0.001f);

        reports.findViewById(R.id.iv_next_day).performClick();
        stepUntil(() -> timeline() != null && timeline().getChildCount() == 3); // the day view is laid out anew
        assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date()), shownDay());
    }

    private String shownDay() {
        TextView day = reports.findViewById(R.id.tv_day);
        return day == null ? null : day.getText().toString();
    }

    /**
     * Like StandInRun.until, one main-thread task at a time: the day view's timeline queues a new
     * layout after every layout (as on a device, frame by frame), so the queue never drains.
     */
    private static void stepUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in 15 s");
            }
            Thread.sleep(1);
        }
    }

    /** The day view's timeline group holding one view per job of the shown day. */
    private ViewGroup timeline() {
        View timeLine = reports.findViewById(R.id.timeLine);
        return timeLine == null ? null : (ViewGroup) ((ViewGroup) timeLine).getChildAt(0);
    }

    /** The server keeps each asset of her level and each assigned job, with its state, where the leaderboard reads them. */
    @Test
    public void theLeaderboardRanksTheAssetsTheFirestoreHolds() {
        LeaderboardActivity board = opened(Robolectric.buildActivity(LeaderboardActivity.class, fromHome("Leaderboard"))).get();
        LeaderboardBinding screen = DataBindingUtil.findBinding(board.findViewById(R.id.rv_peer_leaderboard));
        RecyclerView list = screen.recyclerView;
        StandInRun.until(() -> list.getAdapter().getItemCount() == 8);
        // Each other asset: its place / name, its assigned and its finished jobs; hers (none) above the list.
        List<String> rows = MessagingTest.rows(list);
        assertEquals(Arrays.asList("3 / Alice Example", "1", "0"), rows.subList(6, 9));
        assertEquals(Arrays.asList("5 / Carol Example", "2", "1"), rows.subList(12, 15));
        assertEquals("0", screen.emptyText.getText().toString());
    }
}
