package ma.dista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import app.storage.StorageProvider;
import backend.EventLogRoutes;
import backend.StandInBackend;
import event.logging.EventLogger;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The events the screens log: stored on the device while logging is configured, sent by the
 * logger worker to the stand-in backend and removed from the device once sent.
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
    public void theLoginScreensEventReachesTheBackendAndLeavesTheDevice() throws Exception {
        StandInBackend backend = StandInRun.pointAppAtStandIn();
        CheckinTest.logIn("alice", "alice-pass-1");

        StandInRun.until(() -> names(backend.part(EventLogRoutes.class).received()).contains("LOGIN_SCREEN_LOAD"));
        JsonObject sent = backend.part(EventLogRoutes.class).received().get(0);
        assertEquals("alice", sent.get("userId").getAsString());
        assertEquals("SCREEN_LOAD", sent.get("bucketName").getAsString());
        StandInRun.until(() -> stored().isEmpty());
    }

    private static List<String> names(List<JsonObject> events) {
        List<String> names = new ArrayList<>();
        for (JsonObject event : events) {
            names.add(event.get("name").getAsString());
        }
        return names;
    }

    /** The events the device still holds. */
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
