package ma.dista;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's fused location provider (Google Play services), which the test device
 * lacks: it answers the current and last location with the fix the device's GPS provider last
 * reported (set by {@link #at}), and hands a LocationCallback that fix and each later one. Used as
 * a Robolectric shadow: {@code @Config(shadows = DeviceLocation.class)}.
 */
@Implements(LocationServices.class)
public class DeviceLocation {

    private static final Map<Object, LocationListener> UPDATES = new ConcurrentHashMap<>();

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        // The app keeps the client in singletons across tests; each test's device is asked anew.
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (client, method, args) -> {
                    LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(manager, args);
                    }
                    Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    switch (method.getName()) {
                        case "getCurrentLocation":
                        case "getLastLocation":
                            return Tasks.forResult(fix);
                        case "requestLocationUpdates":
                            if (args[1] instanceof LocationCallback && args[2] instanceof Looper) {
                                LocationCallback callback = (LocationCallback) args[1];
                                LocationListener listener = location -> callback.onLocationResult(LocationResult.create(List.of(location)));
                                UPDATES.put(callback, listener);
                                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, (Looper) args[2]);
                                if (fix != null) new Handler((Looper) args[2]).post(() -> listener.onLocationChanged(fix));
                            }
                            return Tasks.forResult(null);
                        case "removeLocationUpdates":
                            LocationListener listener = UPDATES.remove(args[0]);
                            if (listener != null) manager.removeUpdates(listener);
                            return Tasks.forResult(null);
                        default:
                            return Tasks.forResult(null);
                    }
                });
    }

    /** The device's GPS reports a fix at the place, now, with the given accuracy in metres. */
    static Location at(Context context, double latitude, double longitude, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        shadowOf(context.getSystemService(LocationManager.class)).simulateLocation(location);
        return location;
    }
}
