/*
 * Keeps a small overlay view drawn over other apps for as long as the service lives, and tapping
 * it brings up an activity. The static start passes the activity class name as an extra;
 * onStartCommand resolves it by reflection and attaches the click listener. onCreate adds the view
 * to the WindowManager and onDestroy removes it. start and stop do nothing when the running check
 * already matches the wanted state.
 */
package services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.resources.ids.LayoutIds;

import analytics.NetworkUtils;
import analytics.AnalyticsLogger;

public final class WalkingIconService extends Service {
    /**
     * The full class name is used as the tag prefix on logged errors.
     */
    private static final String TAG = WalkingIconService.class.getName();
    private WindowManager windowManager;
    private View view;
    /**
     * Set from the ACTIVITY_CLASS extra in onStartCommand; launchActivity reads it.
     */
    private Class activityClass;

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when a Service context starts an activity, and
     * REORDER_TO_FRONT raises an existing instance instead of stacking a new one.
     */
    private void launchActivity(View view) {
        Intent intent = new Intent(getApplicationContext(), activityClass);
        intent.addFlags((Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        startActivity(intent);
    }

    public static void start(AppCompatActivity activity, String activityClassName){
        if(NetworkUtils.isServiceRunning(activity,WalkingIconService.class))
            return;
        Intent startService = new Intent(activity, WalkingIconService.class);
        startService.putExtra("ACTIVITY_CLASS", activityClassName);
        activity.startService(startService);
    }
    public static void stop(AppCompatActivity activity){
        if(!NetworkUtils.isServiceRunning(activity,WalkingIconService.class))
            return;
        activity.stopService(new Intent(activity, WalkingIconService.class));

    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service runs only through start and
        // stop.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(LayoutIds.custom_widget_layout, null);
        // API 26 and later require TYPE_APPLICATION_OVERLAY for windows drawn over other apps;
        // older versions use TYPE_PHONE.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.O)
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON,
                PixelFormat.TRANSLUCENT);
        // This assignment replaces, rather than adds to, the flags passed to the constructor.
        // NOT_FOCUSABLE and NOT_TOUCH_MODAL let keys and touches outside the icon reach the
        // windows behind it.
        params.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR);
        // With this gravity, x 0 keeps the view on the left edge and y 50 shifts it 50 pixels from
        // the vertical centre.
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        params.x = 0;
        params.y = 50;
        windowManager.addView(view, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check keeps removeView from running when no view was ever inflated.
        if (view != null) windowManager.removeView(view);
    }

    /**
     * A missing extra would throw here, because only ClassNotFoundException is caught. A
     * redelivered null intent leaves the overlay without a click listener.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        try {
            activityClass =
                    Class.forName(intent.getStringExtra("ACTIVITY_CLASS"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            AnalyticsLogger.logError(TAG + " " + e.getMessage());
            return super.onStartCommand(intent, flags, startId);
        }
        // The listener is attached only after the class resolves, and each later start command
        // replaces it with the newly resolved class.
        view.setOnClickListener(v -> launchActivity(v));
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Stops the overlay when the user removes the app's task from recents.
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }
}
