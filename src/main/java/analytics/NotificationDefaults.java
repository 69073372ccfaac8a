/*
 * Default implementations for NotificationConfig, each a static method that takes the config as
 * self and calls back into its other methods. createBuilder registers the channel through
 * getNotificationManager and fills a NotificationCompat.Builder from the config's getters. It
 * attaches a content PendingIntent when getIntent is non-null. showNotification then adds
 * broadcast action buttons, posts the notification and records its id. dispatchNotification
 * derives that id and hands it to sendNotification. Where no context is passed in, the application
 * from BaseApplication.getApplication() is used.
 */
package analytics;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.helpers.AndroidHelpers;
import app.resources.ids.ColorIds;
import app.resources.ids.DrawableIds;
import app.res.DrawableRes;
import app.res.StringRes2;

import dataRepository.backend.chatAPI.models.NotificationAction;
import dataRepository.backend.chatAPI.models.NotificationInfo;

import java.util.List;

import processors.coreProcessors.eventReceivers.EventBroadcast;

import utils.BaseApplication;

public final class NotificationDefaults {

    public static String getChannelNameKey(NotificationConfig self, Context context) {
        // Example: channel id "alerts" gives the key "alerts.channelName".
        return self.getChannelId(context) + ".channelName";
    }

    public static int getNotificationImportance(NotificationConfig self) {
        return NotificationManager.IMPORTANCE_HIGH;
    }

    public static int getColor(NotificationConfig self) {
        return ContextCompat.getColor(BaseApplication.getApplication(), ColorIds.colorRed);
    }

    //sound for notification
    public static Uri getSound(NotificationConfig self) {
        return Uri.parse("android.resource://" +
                BaseApplication.getApplication().getPackageName() + "/" +
                StringRes2.dista_notification);
    }

    public static int getPriorityValue(NotificationConfig self) {
        return NotificationCompat.PRIORITY_MAX;
    }

    public static Drawable getLargeIconDrawable(NotificationConfig self) {

        // Resolves the config's getLargeIcon resource id against the application context;
        // getLargeIconBitmap converts this drawable for the builder.
        return ContextCompat.getDrawable(BaseApplication.getApplication(), self.getLargeIcon());
    }

    public static Bitmap getLargeIconBitmap(NotificationConfig self) {

        return AndroidHelpers.drawableToBitmap(self.getLargeIconDrawable());
    }

    public static boolean isAutoCancelEnabled(NotificationConfig self) {
        return true;
    }

    public static NotificationManager getNotificationManager(NotificationConfig self) {

        // On API 26 and later, each call registers the channel from getNotificationChannel, so the
        // channel exists before anything is posted to its id.
        NotificationManager manager = (NotificationManager) BaseApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.O)) {
            NotificationChannel channel = self.getNotificationChannel(BaseApplication.getApplication());
            manager.createNotificationChannel(channel);
        }
        return manager;
    }

    public static int getPendingIntentFlags(NotificationConfig self) {
        // API 31 and later require an explicit mutability flag, so FLAG_IMMUTABLE is added there;
        // below 31 only FLAG_UPDATE_CURRENT is used.
        return NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.S) ? PendingIntent.FLAG_UPDATE_CURRENT
                | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    public static CharSequence getBigText(NotificationConfig self) {
        return self.getContentText();
    }

    public static int getLauncherIconResource(NotificationConfig self) {
        // Picks the branded logo when the package name contains the checked substring, otherwise
        // the launcher icon. getSmallIconResource makes the same choice with a different fallback.
        return AndroidHelpers.packageNameContains("needly") ?
                DrawableIds.ic_needly_logo : DrawableRes.ic_launcher;
    }

    public static int getSmallIconResource(NotificationConfig self) {
        return AndroidHelpers.packageNameContains("needly") ?
                DrawableIds.ic_needly_logo : DrawableIds.ic_dista_small;
    }

    /**
     * Request code 0 is used for every content PendingIntent. With FLAG_UPDATE_CURRENT, a later
     * content intent that otherwise matches an earlier one replaces its extras.
     */
    public static int getPendingIntentRequest(NotificationConfig self) {
        return 0;
    }

    public static Notification buildNotification(NotificationConfig self) {
        return self.getNotificationBuilder().build();
    }

    public static String getPackage(NotificationConfig self, Context context) {
        return context.getPackageName();
    }

    public static NotificationChannel createChannel(NotificationConfig self, Context context) {

        // NotificationChannel exists only from API 26; the id, name and importance all come from
        // the config.
        NotificationChannel channel = new NotificationChannel(
                self.getChannelId(context),
                self.getChannelName(context),
                self.getNotificationImportance());

        // USAGE_ALARM plays the channel sound on the alarm audio stream rather than the
        // notification stream.
        final AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // A null content text gives an empty description instead of calling toString on null.
        channel.setDescription(!AndroidHelpers.isNotNull(self.getContentText()) ? "" :
                self.getContentText().toString());
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setSound(self.getSound(), audioAttributes);
        return channel;
    }

    public static void showNotification(NotificationConfig self, NotificationInfo info,
                                        int notificationId) {

        NotificationManager notificationManager = self.getNotificationManager();
        NotificationCompat.Builder notificationBuilder = self.getNotificationBuilder();
        // A null info, or one with no actions, posts the notification without buttons.
        if (info != null) {
            List<NotificationAction> actions = info.getActions();
            if (AndroidHelpers.isNotEmptyList(actions)) {
                for (NotificationAction action : actions) {
                    Intent intentAction = new Intent(BaseApplication.getApplication(), EventBroadcast.class);
                    intentAction.setAction(action.getIntent());
                    intentAction.putExtra("notification_info", info);
                    intentAction.putExtra("notification_action", action);
                    intentAction.putExtra("notification_id", notificationId);
                    // The request code is the current time modulo 10000, in the range 0 to 9999;
                    // for example, a millisecond count ending in 12345 gives 2345. Each action
                    // intent also differs by its action string.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(BaseApplication.getApplication(), (int) (System.currentTimeMillis() % 10000), intentAction, NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.S) ? PendingIntent.FLAG_UPDATE_CURRENT
                            | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                    // Icon 0 leaves the action button without an icon.
                    notificationBuilder.addAction(
                            0,
                            action.getTitle(),
                            pendingIntent);
                }
            }
        }
        // Posting with an id already in use replaces that notification. The id is then added to
        // the shared set, where a duplicate add leaves the set unchanged.
        notificationManager.notify(notificationId, notificationBuilder.build());
        NotificationConfig.shownNotifications.add(notificationId);
    }

    public static void dispatchNotification(NotificationConfig self, NotificationInfo notification) {

        // The id is the job id, or the current time when the info or its job id is null, reduced
        // modulo 10000. For example, job id 123456 gives 3456, and job ids 3456 and 13456 share
        // that id, so the later notification replaces the earlier.
        self.sendNotification(notification, (int) (Long.valueOf(
                notification == null || AndroidHelpers.isNull(notification.getJobId()) ?
                        System.currentTimeMillis() : notification.getJobId()) % 10000));
    }

    public static boolean isOngoingEnabled(NotificationConfig self) {
        return false;
    }

    public static NotificationCompat.Style createBigTextStyle(NotificationConfig self) {

        return new NotificationCompat.BigTextStyle().bigText(self.getBigText());
    }

    public static NotificationCompat.Builder createBuilder(NotificationConfig self) {

        // Called for its side effect: on API 26 and later it registers the channel before the
        // builder references its id. The returned manager is not used here.
        NotificationManager manager = self.getNotificationManager();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(BaseApplication.getApplication(), self.getChannelId(BaseApplication.getApplication()));
        builder.setOngoing(self.isOngoing())
                .setPriority(self.getPriority())
                .setSmallIcon(self.getSmallIcon())
                .setContentTitle(self.getContentTitle())
                .setStyle(self.getNotificationStyle())
                .setContentText(self.getContentText())
                .setAutoCancel(self.isAutoCancel())
                .setSound(self.getSound())
                .setColor(self.getColor())
                .setLargeIcon(self.getLargeIconBitmap());

        // No content intent is attached when getIntent returns null, for example when the activity
        // class is null.
        final Intent intent = self.getIntent();
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK is needed because the activity is launched from outside an activity
            // context; the other flags control how an existing instance of the activity is brought
            // forward.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                    | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            final PendingIntent pendingIntent = self.getPendingIntent(intent);
            builder.setContentIntent(pendingIntent);
        }
        return builder;
    }

    public static Intent getIntentOf(NotificationConfig self) {

        // Passes getActivityClass into getIntent; createIntent returns null for a null class.
        return self.getIntent(self.getActivityClass());
    }

    public static Class resolveActivityClass(NotificationConfig self) {
        return null;
    }

    public static Intent createIntent(NotificationConfig self, Class<?> activityClass) {

        // A null class yields a null intent, which createBuilder treats as no content intent.
        return activityClass == null ? null : new Intent(BaseApplication.getApplication(), activityClass);
    }

    public static PendingIntent createPendingIntent(NotificationConfig self, Intent intent) {

        // The request code and flags come from the config's getPendingIntentRequestCode and
        // getPendingIntentFlag.
        return PendingIntent.getActivity(BaseApplication.getApplication().getBaseContext(),
                self.getPendingIntentRequestCode(),
                intent, self.getPendingIntentFlag());
    }

    public static PendingIntent createPendingIntentFor(NotificationConfig self, Class<?> activityClass) {

        return self.getPendingIntent(self.getIntent(activityClass));
    }
}
