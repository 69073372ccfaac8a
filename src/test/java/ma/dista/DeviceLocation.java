package ma.dista;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's fused location provider (Google Play services), which the test device
 * lacks: it answers the current and last location with the fix the device's GPS provider last
 * reported (set by {@link #at}); update requests are accepted and deliver nothing further. Used as a
 * Robolectric shadow: {@code @Config(shadows = DeviceLocation.class)}.
 */
@Implements(LocationServices.class)
public class DeviceLocation {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (client, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(manager, args);
                    }
                    boolean fix = method.getName().equals("getCurrentLocation") || method.getName().equals("getLastLocation");
                    return Tasks.forResult(fix ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null);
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
