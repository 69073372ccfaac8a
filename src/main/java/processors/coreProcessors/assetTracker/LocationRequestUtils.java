package processors.coreProcessors.assetTracker;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.google.android.gms.location.LocationRequest;

import analytics.AnalyticsLogger;
import analytics.NetworkUtils;

public final class LocationRequestUtils {

    public static LocationRequest createDefaultRequest(IBaseUtils utils) {
        return utils.buildLocationRequest(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    public static LocationRequest createRequestWithPriority(IBaseUtils utils, int priority) {
        // Fixed values: 3000 ms interval, 1000 ms fastest interval, 0 m smallest displacement.
        return utils.buildLocationRequest(3000L, 1000L, 0.0f, priority);
    }

    /**
     * The utils argument is not used. The four values are applied directly to a fresh request.
     */
    public static LocationRequest createRequest(IBaseUtils utils, Long interval, Long fastestInterval, float smallestDisplacement, int priority){
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setInterval(interval);
        locationRequest.setFastestInterval(fastestInterval);
        locationRequest.setSmallestDisplacement(smallestDisplacement);
        locationRequest.setPriority(priority);
        return locationRequest;
    }


    /**
     * check whether device is interactive or not using powerManager
     *
     * @return true if device is inactive, else false
     */
    public static boolean isDeviceNotInteractive(IBaseUtils utils, Context context) {
        boolean isInteractive;
        boolean isDeviceIdleMode = false;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.M)) {
            isInteractive = powerManager.isInteractive();
            isDeviceIdleMode = powerManager.isDeviceIdleMode();
        } else if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.KITKAT_WATCH)) {
            isInteractive = powerManager.isInteractive();
        } else {
            // Before KitKat Watch, screen-on is the only interactivity signal available.
            // isDeviceIdleMode stays false on those paths.
            isInteractive = powerManager.isScreenOn();
        }
        AnalyticsLogger.logVerbose("***** BaseTrackerProcessor : " +
                "isInteractive :  " + isInteractive + " " +
                "IsDeviceIdleMode :  " + isDeviceIdleMode
                + "\n*** Internet :  " + NetworkUtils.isNetworkConnected(context));
        return !isInteractive;
    }
}
