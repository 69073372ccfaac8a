/*
 * Sends a distance request between two Android locations through the injected Retrofit interface.
 * It packs the points into a `DistanceInputParams` as "lat,lng" strings with that class's defaults
 * for mode, language and sensor. The request runs asynchronously, and its result or failure goes
 * to the single callback given at construction, shared by every call.
 */
package dataRepository.backend.distanceAPI;

import android.location.Location;

import dataRepository.backend.distanceAPI.models.DistanceAPIResponse;
import dataRepository.backend.distanceAPI.models.DistanceInputParams;

import retrofit2.Callback;

import analytics.AnalyticsLogger;

public final class DistanceAPI {
    private final IDistanceAPI mIDistanceAPI;
    private static final String TAG = "DistanceAPI";
    private final Callback<DistanceAPIResponse> mCallback;

    public DistanceAPI(IDistanceAPI mIDistanceAPI, Callback<DistanceAPIResponse> mCallback) {
        this.mIDistanceAPI = mIDistanceAPI;
        this.mCallback = mCallback;
    }

    /**
     * Both arguments must be non-null, because the parameter setters read their latitude and
     * longitude. The method returns at once. The outcome arrives later in `mCallback`.
     */
    public void calculateDistance(Location source, Location destination) {
        AnalyticsLogger.logVerboseWithTag(TAG, "calculateDistance : inputs : source : " + source + " : destination ");
        DistanceInputParams distanceInputParams = new DistanceInputParams();
        distanceInputParams.setOrigins(source);
        distanceInputParams.setDestinations(destination);
        // `isSensor()` is never null here: the constructor sets it to `FALSE` and nothing changes
        // it, so `booleanValue()` cannot throw.
        this.mIDistanceAPI.calculateDistance(distanceInputParams.getOrigins(), distanceInputParams.getDestinations(), distanceInputParams.getMode(), distanceInputParams.getLanguage(), distanceInputParams.isSensor().booleanValue()).enqueue(this.mCallback);
    }
}
