/*
 * Wires the dispatcher, attempt tracker and check registry together, and starts all checking from
 * its constructor. Required checks run synchronously on the constructing thread. A repeating
 * refresh task is then scheduled. Finally a new thread runs the remaining checks and submits an
 * accessibility report through the dispatcher.
 */
package app.integrity;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class IntegrityMonitor implements StringTransform {
    static {
        // Loads a native library when the class is first initialized, before any constructor runs.
        System.loadLibrary(StringDecoder.decode(""));
    }

    public final ComponentRegistry components;

    public final RequestDispatcher reporter;

    public static ScheduledFuture<?> refreshTask;

    public final Context context;

    public IntegrityMonitor(
            Context context,
            CheckContext checkContext,
            String serverkey,
            RuntimeInfoSource runtimeSource,
            ConfigSource configSource) {

        // The dispatcher gets this instance as its StringTransform, so report signatures pass
        // through transform below.
        reporter = new RequestDispatcher(runtimeSource, new DeviceInfo4(context), serverkey, configSource, this);

        ResultBroadcaster stateStorage = new ResultBroadcaster(context, configSource.getBroadcastConfig());
        components = new ComponentRegistry(context, checkContext, reporter, runtimeSource, configSource, stateStorage);
        this.context = context;
        runImmediateChecks(context);
        scheduleRefresh(context);
        startBackgroundChecks(context);
    }

    private void runDeferredChecks(Context context) {
        for (IntegrityCheck comp : components.getComponents()) {
            if (comp != null && !comp.isRequired()) {
                comp.run(context);
            }
        }

        reporter.dispatchCheck(context);
    }

    @Override
    public String transform(String input) {
        return null;
    }

    public final void startBackgroundChecks(Context context) {
        Thread t = new Thread(() -> runDeferredChecks(context));
        t.start();
    }

    public final void runImmediateChecks(Context context) {
        for (IntegrityCheck comp : components.getComponents()) {
            if (comp != null && comp.isRequired()) {
                comp.run(context);
            }
        }
    }

    public final Runnable createRefreshTask(Context context) {
        return new StartupTask(components, context);
    }

    public final void scheduleRefresh(Context context) {
        Runnable task = createRefreshTask(context);
        // The first run comes after 180 seconds (3 × 60), and each later run 180 seconds after the
        // previous one finishes. A later instance overwrites this static reference.
        refreshTask =  Executors.newScheduledThreadPool(1).scheduleWithFixedDelay(task, 3L * 60L, 3L * 60L, TimeUnit.SECONDS);
    }

}
