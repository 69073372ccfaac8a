/*
 * Contract for building and posting a notification, with one getter per piece: priority, icons,
 * texts, style, sound, color, channel, intents and PendingIntent settings, plus sendNotification
 * to post it. NotificationDefaults supplies static helpers that take a NotificationConfig and
 * compute these values by calling its other methods.
 */
package analytics;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import dataRepository.backend.chatAPI.models.NotificationInfo;

import java.util.HashSet;

public interface NotificationConfig {

    /**
     * Interface fields are implicitly public static final, so this one set is shared by every
     * implementation; showNotification adds each posted id to it.
     */
    HashSet<Integer> shownNotifications = new HashSet<>();

    int getPriority();

    int getSmallIcon();

    int getLargeIcon();

    CharSequence getContentTitle();

    boolean isOngoing();

    NotificationCompat.Builder getNotificationBuilder();

    String getChannelId(Context context);

    String getChannelName(Context context);

    NotificationCompat.Style getNotificationStyle();

    CharSequence getContentText();

    Intent getIntent();

    Drawable getLargeIconDrawable();

    Bitmap getLargeIconBitmap();

    boolean isAutoCancel();

    Uri getSound();

    int getColor();

    NotificationManager getNotificationManager();

    PendingIntent getPendingIntent(Intent intent);

    Intent getIntent(Class<?> activityClass);

    Class<?> getActivityClass();

    int getPendingIntentFlag();

    int getPendingIntentRequestCode();

    NotificationChannel getNotificationChannel(Context context);

    int getNotificationImportance();

    CharSequence getBigText();

    void sendNotification(NotificationInfo notification, int notificationId);
}
