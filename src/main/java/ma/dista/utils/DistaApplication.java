package ma.dista.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsLogger;

import app.integrity.NativeAppInfo;
import app.integrity.NativeChecks;
import app.storage.StorageProvider;
import app.storage2.CouchbaseStorageHandler;
import app.work.WorkManagerHelper;

import dataRepository.IDataRepository;
import dataRepository.backend.coreAPI.models.ClientAppVersionOutput;
import dataRepository.preferences.ISharedPref;

import event.logging.EventLogger;

import eventtypes.EventCategory;
import eventtypes.LogLevel;

import logging.EventLoggingConfig;

import ma.dista.worker.DeleteEventLoggerWorker;
import ma.dista.worker.FetchLoggerEventWorker;

import utils.BaseApplication;

/**
 * The application class the manifest names: BaseApplication with the app's own session purge,
 * event logging (and its document store), home screen and runtime protection.
 */
public class DistaApplication extends BaseApplication {

    private static final String TAG = "DistaApplication";

    /** The document store the event log keeps its events in is opened before anything logs. */
    @Override
    public void onCreate() {
        CouchbaseStorageHandler.Companion.initDatabase(this);
        super.onCreate();
    }

    /**
     * Logs out locally the way the logout paths do: pending background work is cancelled and every
     * stored value and cached table is cleared, except the downloaded app configuration, which is
     * written back so the next start still finds it.
     */
    @Override
    public void purge() {
        IDataRepository dataRepository = getDataRepository();
        ISharedPref sharedPref = dataRepository.getSharedPref();
        ClientAppVersionOutput clientAppVersionOutput = sharedPref.getClientAppVersionOutput();
        WorkManagerHelper.INSTANCE.cancelAll();
        dataRepository.clearAll();
        sharedPref.setClientAppVersionOutput(clientAppVersionOutput);
        resetLanguageSetting();
        resetMappingValues();
    }

    /**
     * Schedules the two logging workers: the uploader that sends stored events to the configured
     * providers in batches, and the cleanup of old events. Both re-enqueue themselves on every run
     * under the same unique names, so calling this again only replaces the pending requests.
     */
    @Override
    protected void initializeEventLogging() {
        EventLoggingConfig loggingConfig = getDataRepository().getSharedPref().getLoggingConfigs();
        // The workers' own fallbacks: 30 minutes between uploads, one hour between cleanups.
        long fetchInterval = loggingConfig != null ? loggingConfig.getFetchIntervalSeconds() : 30 * 60;
        long cleanupInterval = loggingConfig != null ? loggingConfig.getCleanupIntervalSeconds() : 60 * 60;
        enqueueLoggerWork("event_log_uploader", FetchLoggerEventWorker.class, fetchInterval);
        enqueueLoggerWork("delete_event_log", DeleteEventLoggerWorker.class, cleanupInterval);
    }

    private void enqueueLoggerWork(String uniqueName, Class<? extends androidx.work.ListenableWorker> workerClass, long intervalSeconds) {
        WorkManagerHelper helper = WorkManagerHelper.INSTANCE;
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(workerClass, intervalSeconds, TimeUnit.SECONDS)
                .setConstraints(helper.createConstraintsBuilder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .addTag(uniqueName)
                .build();
        helper.getWorkManager().enqueueUniquePeriodicWork(uniqueName, ExistingPeriodicWorkPolicy.KEEP, request);
    }

    /**
     * Stores one event for the logging workers to upload; the action is the event name, the
     * category defaults to analytics, and label and value travel with the data. Nothing is stored
     * while the configuration does not ask for event logging.
     */
    @Override
    public void invokeEventLogger(String category, String action, String label, String value, HashMap<String, Object> data) {
        if (action == null || !getDataRepository().getSharedPref().isEventLoggingRequired()) {
            return;
        }
        HashMap<String, Object> eventData = data != null ? new HashMap<>(data) : new HashMap<>();
        if (label != null) eventData.put("label", label);
        if (value != null) eventData.put("value", value);
        EventLogger event = new EventLogger.EventLogBuilder(action,
                category != null ? category : EventCategory.ANALYTICS.getValue(), LogLevel.ANALYTICS)
                .setData(eventData)
                .build();
        try {
            StorageProvider.INSTANCE.getStorageConfig().logEvent(event);
        } catch (Exception e) {
            AnalyticsLogger.logErrorWithTag(TAG, "invokeEventLogger : " + e.getMessage());
        }
    }

    /**
     * Opens the home screen the configuration names (launcherAfterLogin, JobListingActivity by
     * default) with the launcher inputs as extras, as the asset-status navigation does. From a
     * context that is not an activity the screen starts in a new task.
     */
    @Override
    public void launchDashboard(Context context) {
        ISharedPref sharedPref = getDataRepository().getSharedPref();
        try {
            Intent intent = new Intent(context, Class.forName(sharedPref.getLauncherActivity()));
            java.util.Map<String, java.util.Map<String, String>> launcherActivityInput = sharedPref.getLauncherActivityInput();
            java.util.Map<String, String> inputParams = launcherActivityInput != null ? launcherActivityInput.get("inputParams") : null;
            if (inputParams != null) {
                for (java.util.Map.Entry<String, String> entry : inputParams.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
            intent.putExtra("ASSET_ID", sharedPref.getAssetId());
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            AnalyticsLogger.logErrorWithTag(TAG, "launchDashboard : no activity " + e.getMessage());
        }
    }

    /**
     * Runs the runtime-protection checks of the protection engine (root, hooking, debugger, and
     * where the app was installed from) and reports each finding. Called by the login screen when
     * the configuration enables it (enabledAppFeatures.enableFreeRASP).
     */
    public void initializeTalaSecConfig() {
        try {
            if (NativeChecks.isRooted()) onThreatDetected("ROOT_DETECTED");
            if (NativeChecks.isHooked()) onThreatDetected("HOOK_DETECTED");
            if (NativeChecks.isDebugged()) onThreatDetected("DEBUGGER_DETECTED");
            String installerStore = NativeAppInfo.getInstallerStore(this, new String[0]);
            AnalyticsLogger.logInfoWithTag(TAG, "initializeTalaSecConfig : installed from '" + installerStore + "'");
        } catch (RuntimeException e) {
            // A check that cannot run is reported as such rather than taken as safe.
            onThreatDetected("CHECK_FAILED");
            AnalyticsLogger.logErrorWithTag(TAG, "initializeTalaSecConfig : " + e.getMessage());
        }
    }

    private void onThreatDetected(String threat) {
        AnalyticsLogger.logWarning(TAG, "Runtime protection : " + threat);
        invokeEventLogger("SECURITY", threat, null, null, null);
    }
}
