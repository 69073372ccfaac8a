package ma.dista;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stands in for the device's fused location provider (Google Play services), which the test device
 * lacks: it answers the current and last location with the fix the device's GPS provider last
 * reported (set by {@link #at}), and hands a LocationCallback that fix and each later one. Used as
 * a Robolectric shadow: {@code @Config(shadows = DeviceLocation.class)}; with
 * {@link PlayServicesConnection} also shadowed, a GoogleApiClient connects as on a device with Play services.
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
        return report(context, latitude, longitude, accuracy, false);
    }

    /** A mock location app on the device reports a fix at the place, now. */
    static Location mockAt(Context context, double latitude, double longitude) {
        return report(context, latitude, longitude, 10f, true);
    }

    private static Location report(Context context, double latitude, double longitude, float accuracy, boolean mock) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setMock(mock);
        shadowOf(context.getSystemService(LocationManager.class)).simulateLocation(location);
        return location;
    }

    /**
     * Play services on the device: a GoogleApiClient the app builds connects at once and tells its
     * connection callbacks on the main thread, as Play services does.
     */
    @Implements(GoogleApiClient.Builder.class)
    public static class PlayServicesConnection {

        @RealObject
        private GoogleApiClient.Builder builder;
        private final List<GoogleApiClient.ConnectionCallbacks> callbacks = new CopyOnWriteArrayList<>();

        @Implementation
        protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callback) {
            callbacks.add(callback);
            return builder;
        }

        @Implementation
        protected GoogleApiClient.Builder addOnConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener listener) {
            return builder;
        }

        @Implementation
        protected GoogleApiClient build() {
            return new Client(callbacks);
        }
    }

    private static final class Client extends GoogleApiClient {
        private final List<ConnectionCallbacks> callbacks;
        private volatile boolean connected;

        Client(List<ConnectionCallbacks> callbacks) {
            this.callbacks = callbacks;
        }

        @Override public ConnectionResult blockingConnect() { connected = true; return ConnectionResult.RESULT_SUCCESS; }
        @Override public ConnectionResult blockingConnect(long time, TimeUnit unit) { return blockingConnect(); }
        @Override public ConnectionResult getConnectionResult(Api<?> api) { return ConnectionResult.RESULT_SUCCESS; }
        @Override public PendingResult<Status> clearDefaultAccountAndReconnect() { throw new UnsupportedOperationException(); }
        @Override public void connect() {
            connected = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                for (ConnectionCallbacks callback : callbacks) callback.onConnected(null);
            });
        }
        @Override public void disconnect() { connected = false; }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
        @Override public void reconnect() { disconnect(); connect(); }
        @Override public void registerConnectionCallbacks(ConnectionCallbacks callback) { callbacks.add(callback); }
        @Override public void registerConnectionFailedListener(OnConnectionFailedListener listener) { }
        @Override public void stopAutoManage(FragmentActivity activity) { }
        @Override public void unregisterConnectionCallbacks(ConnectionCallbacks callback) { callbacks.remove(callback); }
        @Override public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) { }
        @Override public boolean hasConnectedApi(Api<?> api) { return connected; }
        @Override public boolean isConnected() { return connected; }
        @Override public boolean isConnecting() { return false; }
        @Override public boolean isConnectionCallbacksRegistered(ConnectionCallbacks callback) { return callbacks.contains(callback); }
        @Override public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) { return false; }
    }
}
