/*
 * Static helpers for app and device state: build version, SDK level, foreground status, location
 * and network availability, running services and pending alarm intents. startAssetTrackingService
 * combines several of them. It reads the tracker class name and registered asset from SharedPref.
 * It then uses isServiceRunning, isSdkAtLeast and isAppInForeground to choose between starting
 * that service, in foreground or plain mode, and handing the work to the location tracker worker.
 * cancelAlarm picks its PendingIntent kind from the same foreground-service config value that
 * startAssetTrackingService reads.
 */
package analytics;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import app.helpers.AndroidHelpers;
import app.res.FeatureFlags;
import app.work.WorkManagerHelper;

import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;
import dataRepository.preferences.configurations.IAppConfigPref;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutionException;

import utils.BaseApplication;
import utils.workManagerUtils.AlarmReceiver;

public final class NetworkUtils {

    /**
     * When FeatureFlags.enabled is set, the package manager is not queried and the fixed fallback
     * 14 is returned. Otherwise the installed versionCode is read, and a NameNotFoundException
     * also leaves 14.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 14;
        try {
            final PackageInfo packageInfo = !FeatureFlags.enabled ? context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    : null;
            versionCode = !FeatureFlags.enabled ? packageInfo.versionCode : 14;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Follows the same pattern as getVersionCode for the version name, returning "1.14" when the
     * flag is set or the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String versionName = "1.14";
        try {
            final PackageInfo packageInfo = !FeatureFlags.enabled ? context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                    : null;
            versionName = !FeatureFlags.enabled ? packageInfo.versionName : "1.14";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }


    public static boolean isAlarmScheduled(Context context, int requestCode) {
        // FLAG_NO_CREATE makes getBroadcast return null instead of creating a new PendingIntent,
        // so this is true only when a broadcast PendingIntent for AlarmReceiver with this request
        // code already exists.
        return PendingIntent.getBroadcast(context, requestCode, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
    }

    /**
     * Both bounds are inclusive: on API 31, isSdkAtLeast(31) and isSdkAtMost(31) are both true.
     */
    public static boolean isSdkAtLeast(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    public static boolean isSdkAtMost(int version) {
        return Build.VERSION.SDK_INT <= version;
    }

    /**
     * Scans the running processes for the one named after this package. The loop stops at that
     * first match and reports true only if its importance is IMPORTANCE_FOREGROUND. A missing
     * ActivityManager, a null process list or no matching process all give false.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager.RunningAppProcessInfo appProcess;
        boolean foreground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            Iterator<ActivityManager.RunningAppProcessInfo> i;
            if (processes != null) {
                i = processes.iterator();
                while (i.hasNext()) {
                    appProcess = i.next();
                    if (appProcess.processName.equals(context.getPackageName())) {
                        if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            foreground = true;
                        }
                        break;
                    }
                }
            }
        }
        return foreground;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        boolean gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // The single | evaluates both provider checks; the result is true when either GPS or
        // network location is on.
        return gpsEnabled | networkEnabled;
    }

    public static boolean isNetworkConnected(Context context) {
        // A null context gives false instead of failing on getSystemService.
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;

        if (null != manager) {
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
            // A null active network gives false; a network that is still connecting also counts as
            // connected.
            isConnected = (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
        }
        return isConnected;
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, and the match is by fully qualified
        // class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns without starting anything when no tracker class name is stored, no asset is
     * registered, or that service is already running. A class name that cannot be loaded is logged
     * and otherwise ignored.
     */
    public static void startAssetTrackingService(Application application, boolean startAlarmManager) {
        final ISharedPref appConfig = SharedPref.getInstance(application);
        final String trackerProcessorName = appConfig.getTrackerProcesserName();
        if (AndroidHelpers.isNullOrBlankString(trackerProcessorName))
            return;
        AnalyticsLogger.logError("** Pending Intent fire Time :" + new Date());
        try {
            Class<?> trackerService = Class.forName(trackerProcessorName);
            if (appConfig.getAssetInfo() == null) {
                AnalyticsLogger.logVerboseWithTag("startAssetTrackingService", "startGPSService : No Asset registered for tracking");
                return;
            }
            if (isServiceRunning(application, trackerService)) {
                AnalyticsLogger.logVerboseWithTag("startAssetTrackingService", "isMyServiceRunning : true");
                return;
            }

            // Foreground mode is chosen when either the stored config asks for a foreground
            // service or the caller passes startAlarmManager as true.
            boolean triggerAlarmMgr = appConfig.getAppConfig().getForegroundService() || startAlarmManager;

            final Intent intent = new Intent(application, trackerService);

            if (triggerAlarmMgr) {

                // From API 31 a background app may not start a foreground service unless exempt.
                // So when the app is in the background and battery optimizations apply, the
                // location tracker worker is scheduled and no service is started.
                if (isSdkAtLeast(Build.VERSION_CODES.S)) {
                    if (!isAppInForeground(application) && !AndroidHelpers.isIgnoringBatteryOptimizations(application)) {
                        AnalyticsLogger.logError("Cannot start service in the foreground mode as application is running in the background & battery optimization is turned on.");
                        BaseApplication.getBaseApplication().initializeAssetLocationTrackerWorker();
                    } else {
                        final boolean foregroundWorkRunning;
                        try {
                            // getActiveWorkers is true when a tag has no active work, so unless
                            // both tags are idle, both workers are cancelled before the service is
                            // started.
                            foregroundWorkRunning = BaseApplication.getBaseApplication().getActiveWorkers("periodic_asset_location_tracker") && BaseApplication.getBaseApplication().getActiveWorkers("asset_location_tracker");
                            if (!foregroundWorkRunning) {
                                AnalyticsLogger.logVerboseWithTag("startAssetTrackingService", "Location tracking worker already running. : " + true);
                                WorkManagerHelper.INSTANCE.cancelByTag("asset_location_tracker");
                                WorkManagerHelper.INSTANCE.cancelByTag("periodic_asset_location_tracker");
                            }
                        } catch (ExecutionException | InterruptedException e) {
                            AnalyticsLogger.logErrorWithTag("startAssetTrackingService", "Starting location tracking worker failed. : " + e.getMessage());
                        }

                        application.startForegroundService(intent);
                    }
                } else if (isSdkAtLeast(Build.VERSION_CODES.O)) {
                    application.startForegroundService(intent);
                } else {
                    application.startService(intent);
                }
            } else {
                // From API 26 a background app cannot start a background service, so when the app
                // is not in the foreground the worker is scheduled instead and the method returns.
                if (isSdkAtLeast(Build.VERSION_CODES.O)) {
                    if (!isAppInForeground(application)) {
                        AnalyticsLogger.logVerboseWithTag("startAssetTrackingService", "Attempt to start the location tracking worker now.");
                        BaseApplication.getBaseApplication().initializeAssetLocationTrackerWorker();
                        return;
                    }
                    AnalyticsLogger.logVerboseWithTag("startAssetTrackingService", "Attempt to start the background tracking service now.");
                } else {
                    AnalyticsLogger.logVerboseWithTag("startAssetTrackingService", "Attempt to start the background service now.");
                }
                // Reached when the app is in the foreground on API 26 or later, or on any older
                // API.
                application.startService(intent);
            }
        } catch (ClassNotFoundException e) {
            AnalyticsLogger.logErrorWithTag("TAG", "startGPSService : " + e.getMessage());
        }
    }

    /**
     * AlarmManager.cancel removes alarms whose PendingIntent matches this one by kind, request
     * code and intent. getForegroundService is used only when the foreground-service config is on
     * and the API is 26 or higher; otherwise getService is used. Both use request code 0.
     */
    public static void cancelAlarm(Context context, Intent intent) {
        IAppConfigPref appConfigPref = SharedPref.getInstance(context);
        AlarmManager alarmManager = ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        boolean isForegroundServiceStart = appConfigPref.getAppConfig().getForegroundService();
        // Both branches choose the flags the same way: FLAG_IMMUTABLE from API 31,
        // FLAG_UPDATE_CURRENT below it.
        alarmManager.cancel(((!isForegroundServiceStart || !isSdkAtLeast(Build.VERSION_CODES.O)) ?
                PendingIntent.getService(context, 0, intent,
                        NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.S) ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT)
                : PendingIntent.getForegroundService(context, 0, intent, !NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.S) ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE)));
    }
}
