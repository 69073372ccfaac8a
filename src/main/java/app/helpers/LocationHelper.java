/*
 * Collects device location for a set of listeners through the fused location provider, with a
 * 20-second timeout and a fallback to the last location saved in shared preferences. Adding the
 * first listener starts high-accuracy updates. Each result, the timeout and the location-off case
 * all pass through deliverLocation, which fills in the saved location when none was found, drops
 * mock locations when the tracker settings forbid them, and calls each listener. Removing the last
 * listener stops updates, and stopTracking also cancels the timeout and forgets all listeners. The
 * single instance holds the context from the first getInstance call.
 */
package app.helpers;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import base.activities.PermissionBaseHelperActivity;

import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.Task;

import dataRepository.backend.coreAPI.configurations.assetConfig.TrackerParams;
import dataRepository.backend.geocoderAPI.FetchLocationNameAsync;
import dataRepository.backend.geocoderAPI.IFetchLocationNameListener;
import dataRepository.beans.LastLocation;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

import java.io.IOException;
import java.util.HashSet;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;

import processors.coreProcessors.eventReceivers.EventBroadcast;

import analytics.NetworkUtils;
import analytics.AnalyticsLogger;

public class LocationHelper extends LocationCallback {


    private static final String tag = "yo.i";

    private static LocationHelper instance = null;
    /**
     * A set, so adding the same listener twice registers it once.
     */
    private final HashSet<LocationListener2> listeners = new HashSet<>();


    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Used in the settings request built below and nowhere else; the updates themselves use the
     * high-accuracy request.
     */
    private final LocationRequest balancedRequest;
    private final LocationRequest highAccuracyRequest;
    private final FusedLocationProviderClient fusedClient;

    private final SettingsClient settingsClient;
    private final LocationSettingsRequest settingsRequest;
    private final ISharedPref sharedPref;
    private final Context context;

    /**
     * Holding one Runnable instance lets removeCallbacks cancel exactly the timeout posted
     * earlier.
     */
    private final Runnable timeoutRunnable = this::onLocationTimeout;

    private LocationHelper(Context context) {
        this.context = context;
        sharedPref = SharedPref.getInstance(context);
        settingsClient = LocationServices.getSettingsClient(context);
        fusedClient = LocationServices.getFusedLocationProviderClient(context);

        highAccuracyRequest = LocationRequest.create();
        highAccuracyRequest
                .setInterval(5000)
                .setFastestInterval(1000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);


        balancedRequest = LocationRequest.create();
        balancedRequest
                .setInterval(5000)
                .setFastestInterval(1000)
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);


        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(balancedRequest);
        builder.addLocationRequest(highAccuracyRequest);

        settingsRequest = builder.build();
    }

    /**
     * With no listeners left, nothing is delivered and updates are removed. A null location falls
     * back to the saved last location and the message becomes "Delivered Previously Captured
     * Location". For example, a timeout with a saved location reports that message instead of
     * "failedToRetrieveLocation".
     */
    private void deliverLocation(Location location, String message) {
        try {

            if (listeners.isEmpty()) {
                removeLocationUpdates();
                return;
            }
            if (location == null) {
                LastLocation lastLocation = sharedPref.getLastLocation();
                location = lastLocation == null ? null : lastLocation.getLocation();
                if (location != null) {
                    message = "Delivered Previously Captured Location";
                }
            }
            // Trigger Event When Location is mocked
            if (!sharedPref.getTrackerParams().isMockAllowed() && AndroidHelpers.isNotNull(location) && AndroidHelpers.isMockLocation(context, location)) {
                AnalyticsLogger.logErrorWithTag(tag, tag + " : " + "Ignoring mock location.");
                EventBroadcast.sendMockLocationDetectedBroadcast(context);
                return;
            }
            // A listener that throws ends delivery for the rest. The exception is only logged.
            for (LocationListener2 listener : new HashSet<>(listeners)) {
                listener.onLocationDelivered(location, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsLogger.logError("**** LocationObserver :  deliverLocation() : " + e.getMessage());
        }
    }

    /**
     * Later calls ignore their context, so the instance keeps the context of the first caller.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new LocationHelper(context);
        }
        return instance;
    }

    /**
     * Runs 20 seconds after requestUpdates if no result came first. It reports a failure, or the
     * saved location, and then ends tracking for every listener.
     */
    private void onLocationTimeout() {
        deliverLocation(null, "failedToRetrieveLocation");
        stopTracking();
    }

    /**
     * Only the listener that grows the set from empty to one starts updates; later listeners join
     * the updates already running.
     */
    public LocationHelper addListener(LocationListener2 listener) {
        if (listeners.contains(listener)) {
            return this;
        }
        listeners.add(listener);
        if (listeners.size() == 1) {
            startUpdates();
        }
        return this;
    }

    /**
     * When fine location permission is missing or location is off, this opens the permission flow
     * and returns null, so callers must check for null. Otherwise it returns a task that gives one
     * high-accuracy fix within 20 seconds.
     */
    public Task<Location> requestCurrentLocation() {
        CurrentLocationRequest request = new CurrentLocationRequest.Builder()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setDurationMillis(20 * 1000).build();
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && NetworkUtils.isLocationEnabled(context)) {
            return fusedClient.getCurrentLocation(request, null);
        } else {
            PermissionBaseHelperActivity.startLocationPermission(context, sharedPref.getTrackerParams().isGpsOnly());
            return null;
        }
    }

    public void fetchLocationName(Context context, Location location, IFetchLocationNameListener listener) {
        new FetchLocationNameAsync(context, location, listener).execute();
    }

    public LocationSettingsRequest getSettingsRequest() {
        return settingsRequest;
    }

    public SettingsClient getSettingsClient() {
        return settingsClient;
    }

    public void stopTracking() {
        handler.removeCallbacks(timeoutRunnable);
        removeLocationUpdates();
        listeners.clear();
    }

    /**
     * Updates stop once the set is empty, but a pending timeout is not cancelled here. When that
     * timeout fires, deliverLocation finds no listeners and only removes updates, and then
     * stopTracking runs.
     */
    public void removeListener(LocationListener2 listener) {
        if (!listeners.isEmpty()) {
            listeners.remove(listener);
        }
        if (listeners.isEmpty()) {
            removeLocationUpdates();
        }
    }


    @SuppressWarnings({"MissingPermission"})
    public void startUpdates() {
        requestUpdates(Looper.getMainLooper());
    }

    @SuppressWarnings({"MissingPermission"})
    public void requestUpdates(Looper looper) {
        TrackerParams trackerParams = sharedPref.getTrackerParams();
        if (!NetworkUtils.isLocationEnabled(context) && trackerParams.isGpsOnly()) {
            deliverLocation(null, "deviceGpsIsSwitchedOff");
            stopTracking();
            return;
        }
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && NetworkUtils.isLocationEnabled(context)) {
            fusedClient.requestLocationUpdates(highAccuracyRequest, LocationHelper.this, looper);
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, 20 * 1000L);
        } else {
            PermissionBaseHelperActivity.startLocationPermission(context, trackerParams.isGpsOnly());
        }
    }


    public void removeLocationUpdates() {
        fusedClient.removeLocationUpdates(LocationHelper.this);
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        super.onLocationResult(locationResult);
        Location location = locationResult.getLastLocation();
        // The timeout is cancelled on the first result and is not posted again, so later gaps
        // between updates never trigger it.
        handler.removeCallbacks(timeoutRunnable);
        if (AndroidHelpers.isNull(location)) {
            boolean hasLastLocation = AndroidHelpers.isNotNull(sharedPref.getLastLocation());
            // With nothing saved, the location stays null and is reported as a failure.
            if (hasLastLocation) {
                location = sharedPref.getLastLocation().getLocation();
            }
        }
        deliverLocation(location, location == null ? "failedToRetrieveLocation" : "success");
    }


    /**
     * callback to return current location event
     */
    public interface LocationListener2 {
        void onLocationDelivered(Location location, String message) throws IOException;
    }

}
