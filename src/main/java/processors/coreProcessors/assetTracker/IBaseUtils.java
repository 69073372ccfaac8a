/*
 * Contract for tracker processors: three ways to build a LocationRequest, a check for a
 * non-interactive device, and the upload and capture intervals plus the filtering thresholds.
 */
package processors.coreProcessors.assetTracker;

import android.content.Context;

import com.google.android.gms.location.LocationRequest;

public interface IBaseUtils {
    /**
     * Notification id under which processors call startForeground.
     */
    int FOREGROUND_ID = 3090;

    LocationRequest buildLocationRequest();

    LocationRequest buildLocationRequest(int priority);

    LocationRequest buildLocationRequest(Long maxWaitTimeMillis,
                                         Long intervalMillis,
                                         float smallestDisplacementMeters,
                                         int priority);

    boolean isDeviceNotInteractive(Context context);

    long getLocationUploadInterval();

    long getLocationCaptureInterval();

    float getDisplacementThreshold();

    float getDisplacementSpeedThreshold();

    float getTimeThreshold();

    float getAccuracyThreshold();
}
