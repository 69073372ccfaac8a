/*
 * Relays a broadcast to listeners inside the app. Callers register and unregister through the
 * static methods, and onReceive calls onNotification on every registered listener when the
 * intent's action matches the one handled case.
 */
package ma.dista.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;

public class DistaBroadcastReceiver extends BroadcastReceiver {

    public interface NotificationListener {
        void onNotification();
    }

    /**
     * Static, so all receiver instances share one set; adding the same listener twice keeps one
     * entry.
     */
    private static final HashSet<NotificationListener> listeners = new HashSet<>();

    public static void addListener(NotificationListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(NotificationListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "ma.dista.receivers.NotificationReceiver":
                for (NotificationListener listener : listeners) {
                    listener.onNotification();
                }
                break;
        }
    }
}
