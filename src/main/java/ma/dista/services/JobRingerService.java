package ma.dista.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import dataRepository.backend.chatAPI.models.NotificationInfo;

import ma.dista.R;

import analytics.AnalyticsLogger;
import app.helpers.AndroidHelpers;

/**
 * Rings and shows the layout_job_ringer overlay for an incoming message (a new job, for example)
 * until the user taps it, which opens the message's screen, dismisses it, or stopJobRinger is
 * called. Without the overlay permission only the ringing happens.
 */
public class JobRingerService extends Service {

    private static final String TAG = "JobRingerService";

    private static final String EXTRA_TITLE = "title";

    private static final String EXTRA_DESCRIPTION = "description";

    private static final String EXTRA_SOUND = "notificationSound";

    private static final String EXTRA_TARGET_INTENT = "targetIntent";

    private WindowManager windowManager;

    private View overlay;

    private MediaPlayer player;

    public static void startJobRinger(Context context, NotificationInfo notificationInfo, Intent intent) {
        Intent service = new Intent(context, JobRingerService.class);
        // Only the shown texts and the sound travel, so the message's own fields need not be
        // serializable.
        service.putExtra(EXTRA_TITLE, notificationInfo.getTitle());
        service.putExtra(EXTRA_DESCRIPTION, notificationInfo.getDescription());
        service.putExtra(EXTRA_SOUND, notificationInfo.getNotificationSound());
        service.putExtra(EXTRA_TARGET_INTENT, intent);
        context.startService(service);
    }

    public static void stopJobRinger(Context context) {
        context.stopService(new Intent(context, JobRingerService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        Intent targetIntent = intent.getParcelableExtra(EXTRA_TARGET_INTENT);
        // A newer message replaces the one on screen.
        removeOverlay();
        stopRinging();
        startRinging(intent.getStringExtra(EXTRA_SOUND));
        showOverlay(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_DESCRIPTION), targetIntent);
        return START_NOT_STICKY;
    }

    /**
     * The message's sound names a raw resource of the app; without one the device ringtone rings.
     */
    private void startRinging(String sound) {
        int soundId = AndroidHelpers.isNotEmptyString(sound) ? getResources().getIdentifier(sound, "raw", getPackageName()) : 0;
        Uri uri = soundId != 0
                ? Uri.parse("android.resource://" + getPackageName() + "/" + soundId)
                : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        try {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
            player.setDataSource(this, uri);
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (Exception e) {
            AnalyticsLogger.logErrorWithTag(TAG, "startRinging : " + e.getMessage());
            stopRinging();
        }
    }

    private void stopRinging() {
        if (player == null) return;
        try {
            if (player.isPlaying()) player.stop();
        } catch (IllegalStateException e) {
            AnalyticsLogger.logErrorWithTag(TAG, "stopRinging : " + e.getMessage());
        }
        player.release();
        player = null;
    }

    private void showOverlay(String title, String description, Intent targetIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) return;

        overlay = LayoutInflater.from(this).inflate(R.layout.layout_job_ringer, null);
        ((TextView) overlay.findViewById(R.id.tv_title)).setText(title);
        ((TextView) overlay.findViewById(R.id.tv_description)).setText(description);
        overlay.findViewById(R.id.in_loader).setVisibility(View.GONE);
        overlay.findViewById(R.id.rv_actions).setVisibility(View.GONE);
        overlay.findViewById(R.id.btn_dismiss).setOnClickListener(v -> stopSelf());
        // Tapping anywhere else opens the message's screen; a message without one just stops.
        overlay.setOnClickListener(v -> openTarget(targetIntent));

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        windowManager.addView(overlay, params);
    }

    private void openTarget(Intent targetIntent) {
        if (targetIntent != null) {
            targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(targetIntent);
        }
        stopSelf();
    }

    private void removeOverlay() {
        if (overlay == null) return;
        windowManager.removeView(overlay);
        overlay = null;
    }

    @Override
    public void onDestroy() {
        removeOverlay();
        stopRinging();
        super.onDestroy();
    }
}
