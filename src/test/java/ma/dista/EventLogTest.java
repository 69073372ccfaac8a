package ma.dista;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.gson.JsonObject;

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

import java.util.ArrayList;
import java.util.List;

import app.storage.StorageManager;
import app.storage.StorageProvider;
import backend.EventLogRoutes;
import backend.StandInBackend;
import event.logging.EventLogger;
import eventtypes.StorageType;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import ma.dista.jobs.jobDetails.JobDetailActivity;
import ma.dista.worker.DeleteEventLoggerWorker;
import ma.dista.worker.FetchLoggerEventWorker;
import storage.PagedQuery;

/**
 * The events the screens log while the organisation's configuration asks for event logging: kept
 * on the device, sent by the logger worker to the backend and removed from the device once sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceLocation.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EventLogTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The app runs in its default process, where WorkManager runs its work. */
    @Before
    public void runInTheAppsProcess() {
        ShadowApplication.setProcessName(app.getApplicationInfo().processName);
    }

    @Test
    public void aTheJobScreensLoadEventIsSentByTheLoggerWorkerAndLeavesTheDevice() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        carolOpensJob(7001L);

        // The logger worker's periodic run comes due.
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(FetchLoggerEventWorker.class));
        EventLogRoutes received = backend.part(EventLogRoutes.class);
        StandInRun.until(() -> !received.received().isEmpty());
        JsonObject sent = received.received().get(0);
        assertEquals("JOB_DETAIL_SCREEN_LOAD", sent.get("name").getAsString());
        assertEquals("7001", sent.getAsJsonObject("metaData").get("entityId").getAsString());
        assertEquals("carol", sent.get("userId").getAsString());
        StandInRun.until(() -> stored().isEmpty());
    }

    @Test
    public void bLoadingTheStoredEventsKeepsThemOnTheDevice() throws Exception {
        StandInRun.pointAppAtStandIn();
        carolOpensJob(7002L);
        List<String> kept = names(stored());

        StorageManager.INSTANCE.loadData(StorageType.COUCHBASE, new PagedQuery("EventsLogsScope", "EventLogsCollection", null, null, 10, 0));
        assertEquals(kept, names(stored()));
    }

    @Test
    public void bTheCleanupRunReadsTheStoredEventsAndKeepsTheFreshOnes() throws Exception {
        StandInRun.pointAppAtStandIn();
        carolOpensJob(7002L);
        List<String> kept = names(stored());

        // The cleanup's periodic run comes due (events leave the device after a day by their stored expiry).
        OneTimeWorkRequest cleanup = OneTimeWorkRequest.from(DeleteEventLoggerWorker.class);
        WorkManager.getInstance(app).enqueue(cleanup);
        StandInRun.until(() -> stateOf(cleanup).isFinished());
        assertEquals(WorkInfo.State.SUCCEEDED, stateOf(cleanup));
        assertEquals(kept, names(stored()));
    }

    @Test
    public void cEventsTheBackendDidNotGetStayOnTheDevice() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        carolOpensJob(7002L);
        List<String> kept = names(stored());
        int sentBefore = backend.part(EventLogRoutes.class).received().size();

        // The server cannot be reached when the run comes due (the last test: it stays down).
        backend.stop();
        OneTimeWorkRequest upload = OneTimeWorkRequest.from(FetchLoggerEventWorker.class);
        WorkManager.getInstance(app).enqueue(upload);
        StandInRun.until(() -> stateOf(upload).isFinished());
        assertEquals(WorkInfo.State.FAILED, stateOf(upload));
        assertEquals(kept, names(stored()));
        assertEquals(sentBefore, backend.part(EventLogRoutes.class).received().size());
    }

    /** Sending the logs from the home screen schedules their upload, to repeat at the configured interval. */
    @Test
    public void dSendingTheLogsSchedulesTheirRepeatingUpload() throws Exception {
        new mvp.home.LanguagePresenter(app).sendLogs();
        List<WorkInfo> scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork("Send_Logs").get();
        assertEquals(1, scheduled.size());
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.get(0).getState());
    }

    /** Carol logs in and opens her job's detail screen with the intent the app builds; the screen logs its load. */
    private void carolOpensJob(long jobId) throws Exception {
        new JobDetailTest().carolLogsIn();
        Robolectric.buildActivity(JobDetailActivity.class, JobDetailActivity.createIntent(app, jobId)).setup();
        StandInRun.until(() -> names(stored()).contains("JOB_DETAIL_SCREEN_LOAD"));
    }

    private static List<String> names(List<?> events) {
        List<String> names = new ArrayList<>();
        for (Object event : events) {
            names.add(event instanceof EventLogger ? ((EventLogger) event).getName() : ((JsonObject) event).get("name").getAsString());
        }
        return names;
    }

    WorkInfo.State stateOf(OneTimeWorkRequest request) {
        try {
            return WorkManager.getInstance(app).getWorkInfoById(request.getId()).get().getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The events the device holds. */
    private static List<EventLogger> stored() {
        try {
            List<EventLogger> events = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> StorageProvider.INSTANCE.getStorageConfig().fetchEvents(null, continuation));
            return events != null ? events : new ArrayList<>();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
