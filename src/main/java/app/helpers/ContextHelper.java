package app.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Gets the device location for screens and forms: starts high-accuracy updates, hands each fix (or
 * null with a message key when none arrives within 20 seconds) to the registered callback and
 * listeners, and stops when asked. Also gives the location settings check and reverse geocoding.
 */
public class ContextHelper {

    public static final String MESSAGE_SUCCESS = "success";
    public static final String MESSAGE_FAILED = "failedToRetrieveLocation";

    private static final long TIMEOUT_MILLIS = 20 * 1000L;

    private static ContextHelper instance;

    private final Context context;
    private final FusedLocationProviderClient fusedClient;
    private final SettingsClient settingsClient;
    private final LocationSettingsRequest settingsRequest;
    private final LocationRequest locationRequest;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Executor geocoderExecutor = Executors.newSingleThreadExecutor();

    private final LinkedHashSet<LocationListener2> listeners2 = new LinkedHashSet<>();
    private final LinkedHashSet<LocationListener> listeners = new LinkedHashSet<>();
    private LocationResultCallback callback;
    private boolean updating;
    private Location lastLocation;

    private final Runnable timeoutRunnable = () -> deliver(null, MESSAGE_FAILED);

    private final LocationCallback updatesCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            handler.removeCallbacks(timeoutRunnable);
            Location location = locationResult.getLastLocation();
            deliver(location, location == null ? MESSAGE_FAILED : MESSAGE_SUCCESS);
        }
    };

    private ContextHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        fusedClient = LocationServices.getFusedLocationProviderClient(this.context);
        settingsClient = LocationServices.getSettingsClient(this.context);
        locationRequest = LocationRequest.create()
                .setInterval(5000)
                .setFastestInterval(1000)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build();
    }

    /**
     * The helper shared by the whole app.
     */
    public static synchronized ContextHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ContextHelper(context);
        }
        return instance;
    }

    public static ContextHelper getLocationHelper(Context context) {
        return getInstance(context);
    }

    /**
     * A helper of its own, not shared with other callers.
     */
    public static ContextHelper create(Context context) {
        return new ContextHelper(context);
    }

    public ContextHelper addListener(LocationListener2 listener) {
        listeners2.add(listener);
        return this;
    }

    public ContextHelper addListener(LocationListener listener) {
        listeners.add(listener);
        return start();
    }

    /**
     * Updates stop once no listener or callback is left.
     */
    public void removeListener(LocationListener2 listener) {
        listeners2.remove(listener);
        stopIfUnused();
    }

    public void removeListener(LocationListener listener) {
        listeners.remove(listener);
        stopIfUnused();
    }

    public ContextHelper setLocationCallback(LocationResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public ContextHelper setLocationListener(LocationResultCallback callback) {
        setLocationCallback(callback);
        return start();
    }

    public ContextHelper setListener(LocationResultCallback callback) {
        return setLocationListener(callback);
    }

    public ContextHelper requestLocation() {
        return start();
    }

    public ContextHelper requestLocation(LocationResultCallback callback) {
        return setLocationListener(callback);
    }

    /** Starts the request set up by requestLocation(callback). */
    public ContextHelper execute() {
        return start();
    }

    public ContextHelper getCurrentLocation(LocationResultCallback callback) {
        return setLocationListener(callback);
    }

    /**
     * Registers the listener and returns the helper, ready to start().
     */
    public ContextHelper locate(LocationListener2 listener) {
        return addListener(listener);
    }

    public ContextHelper startLocationUpdates() {
        return start();
    }

    public ContextHelper startLocationUpdates(LocationListener2 listener) {
        addListener(listener);
        return start();
    }

    /**
     * Starts location updates, with the 20 second timeout. Without the location permission the
     * callback and listeners get null and the failure message at once.
     */
    @SuppressWarnings("MissingPermission")
    public ContextHelper start() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            handler.post(() -> deliver(null, MESSAGE_FAILED));
            return this;
        }
        if (!updating) {
            updating = true;
            fusedClient.requestLocationUpdates(locationRequest, updatesCallback, Looper.getMainLooper());
        }
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, TIMEOUT_MILLIS);
        return this;
    }

    /**
     * Stops updates; the callback and listeners stay registered for the next start.
     */
    public void stopLocationUpdates() {
        handler.removeCallbacks(timeoutRunnable);
        if (updating) {
            updating = false;
            fusedClient.removeLocationUpdates(updatesCallback);
        }
    }

    public void stopLocationUpdates(LocationListener2 listener) {
        listeners2.remove(listener);
        stopLocationUpdates();
    }

    public void stopLocating() {
        stopLocationUpdates();
    }

    public void stop() {
        stopLocationUpdates();
    }

    /**
     * Stops updates and forgets the callback and every listener.
     */
    public void stopTracking() {
        stopLocationUpdates();
        callback = null;
        listeners.clear();
        listeners2.clear();
    }

    /** The latest fix this helper delivered, or null before the first one. */
    public Location getLastLocation() {
        return lastLocation;
    }

    public SettingsClient getSettingsClient() {
        return settingsClient;
    }

    public LocationSettingsRequest getSettingsRequest() {
        return settingsRequest;
    }

    /**
     * Looks up the address of the location off the main thread and hands it (or null when none is
     * found) to the callback on the main thread.
     */
    public void reverseGeocode(Activity activity, Location location, AddressCallback addressCallback) {
        if (location == null || !Geocoder.isPresent()) {
            handler.post(() -> addressCallback.onAddress(null));
            return;
        }
        geocoderExecutor.execute(() -> {
            Address address = null;
            try {
                List<Address> addresses = new Geocoder(activity, Locale.getDefault())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    address = addresses.get(0);
                }
            } catch (IOException | IllegalArgumentException e) {
                address = null;
            }
            final Address found = address;
            handler.post(() -> addressCallback.onAddress(found));
        });
    }

    /**
     * Looks up the address of "lat,lng" text and hands it to the listener; nothing is delivered
     * when no address is found.
     */
    public void getAddress(Activity activity, String coordinates,
                           dataRepository.backend.geocoderAPI.IFetchLocationNameListener listener) {
        reverseGeocode(activity, analytics.CollectionUtils.parseLocation(coordinates), address -> {
            if (address != null) {
                listener.onLocationNameFetched(address);
            }
        });
    }

    private void stopIfUnused() {
        if (callback == null && listeners.isEmpty() && listeners2.isEmpty()) {
            stopLocationUpdates();
        }
    }

    private void deliver(Location location, String message) {
        if (location != null) {
            lastLocation = location;
        }
        if (location == null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        if (callback != null) {
            try {
                callback.onLocation(location, message);
            } catch (IOException e) {
                Log.e("ContextHelper", "onLocation : " + e.getMessage());
            }
        }
        for (LocationListener2 listener : new LinkedHashSet<>(listeners2)) {
            listener.onLocationResult(location, message);
        }
        for (LocationListener listener : new LinkedHashSet<>(listeners)) {
            try {
                listener.onLocationDelivered(location, message);
            } catch (IOException e) {
                Log.e("ContextHelper", "onLocationDelivered : " + e.getMessage());
            }
        }
    }

    /**
     * Receives a location, or null with the message key saying why there is none.
     */
    public interface LocationResultCallback {
        void onLocation(Location location, String message) throws IOException;
    }

    /**
     * Receives each location result. Implementations override one of the two methods.
     */
    public interface LocationListener2 {
        default void onLocationResult(Location location, String message) {
            onLocationChanged(location, message);
        }

        default void onLocationChanged(Location location, String message) {
        }
    }

    public interface LocationListener {
        void onLocationDelivered(Location location, String message) throws IOException;
    }

    public interface AddressCallback {
        void onAddress(Address address);
    }
}
