package ma.dista;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import backend.StandInBackend;
import dataRepository.backend.authAPI.ClientDetails;
import dataRepository.backend.coreAPI.configurations.Configurations;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

/** Points the app's endpoint setting at the stand-in backend and waits for its answers. */
final class StandInRun {

    private static StandInBackend backend;

    private StandInRun() {
    }

    static StandInBackend pointAppAtStandIn() throws IOException {
        // Retrofit answers on the main thread only on Android, which it tells by the VM's name.
        System.setProperty("java.vm.name", "Dalvik");
        DeviceKeyStore.install();
        if (backend == null) {
            backend = StandInBackend.start();
        }
        ISharedPref pref = SharedPref.getInstance(RuntimeEnvironment.getApplication());
        Configurations configurations = pref.getConfigurations();
        configurations.getAppConfig().setEndpointUrl(backend.baseUrl() + "_ah/api/");
        pref.setConfigurations(configurations);
        return backend;
    }

    /** Stores the seed's organisation as discovery does; returns it for the login screen's intent. */
    static ClientDetails discoverDemoOrg(StandInBackend backend) {
        ClientDetails client = new ClientDetails();
        client.setOrgId("demo-org");
        client.setOrgClientId(101L);
        client.setClientServerUrl(backend.baseUrl());
        SharedPref.getInstance(RuntimeEnvironment.getApplication()).setClientDetails(client);
        return client;
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    /** Sets the screen up as the system opens it and keeps it for closeScreens. */
    static <T extends android.app.Activity> T opened(org.robolectric.android.controller.ActivityController<T> screen) {
        screens.add(screen.setup());
        return screen.get();
    }

    /** Closes the screens opened since the last call, so none's late work (a picture load's answer) lands in the next test. */
    static void closeScreens() {
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        screens.clear();
    }

    /**
     * Runs the main looper until the condition holds; network answers arrive from other threads.
     * One idle() may run past the deadline while the app keeps the looper busy, so the condition is
     * read again before giving up.
     */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end && !condition.getAsBoolean()) {
                throw new AssertionError("the app did not get there in 15 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static long downloadsDone;

    /**
     * The device's download service: fetches each file the app queued on the DownloadManager into
     * its destination and announces it with DOWNLOAD_COMPLETE, until no new download is queued.
     */
    static void completeDownloads() throws IOException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.app.DownloadManager manager = (android.app.DownloadManager) app.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        org.robolectric.shadows.ShadowDownloadManager downloads = shadowOf(manager);
        downloadsDone = Math.min(downloadsDone, downloads.getRequestCount());
        for (long id = downloadsDone; id < downloads.getRequestCount(); id = ++downloadsDone) {
            org.robolectric.shadows.ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
            java.io.File file = new java.io.File(request.getDestination().getPath());
            file.getParentFile().mkdirs();
            try (java.io.InputStream in = new java.net.URL(request.getUri().toString()).openStream()) {
                java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            app.sendBroadcast(new android.content.Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    .setPackage(app.getPackageName()).putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, id));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** Taps the item of the screen's menu (as the configuration lists it); returns the intent of the screen it starts. */
    static android.content.Intent fromMenu(android.app.Activity screen, String item) {
        until(() -> find(screen.getWindow().getDecorView(), item) != null);
        find(screen.getWindow().getDecorView(), item).performClick();
        android.app.Application app = RuntimeEnvironment.getApplication();
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** The shown view whose text, description or shown hint (an empty field's) is the text, or null. */
    static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString().trim())
                || view instanceof TextView && ((TextView) view).getText().length() == 0 && ((TextView) view).getHint() != null
                        && text.equalsIgnoreCase(((TextView) view).getHint().toString().trim())
                || view.getContentDescription() != null && text.equalsIgnoreCase(view.getContentDescription().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
