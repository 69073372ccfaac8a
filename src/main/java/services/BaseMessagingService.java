/*
 * Firebase messaging service base that loads its preference, database and backend handles from the
 * data repository, uploads a refreshed push token when an asset id is stored, saves the token
 * locally once the backend accepts it, and supplies the settings for posting notifications.
 * Posting runs notifyWithTitleToClass or notifyWithTitle into notifyByEntityId, which derives an
 * id, and then into sendWithId. sendWithId stores the NotificationInfo and Intent in fields before
 * handing this service to NotificationDefaults.showNotification. The title, text, channel id,
 * sound and intent getters read that stored state, and most other settings are delegated to
 * NotificationDefaults with this service passed in. Static helpers cancel posted notifications
 * through the application's NotificationManager.
 */
package services;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dataRepository.DataRepository;
import dataRepository.IDataRepository;
import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.IBackendAPI;
import dataRepository.backend.IBackendAPICallback;
import dataRepository.backend.assetAPI.models.AssetLoginInputs;
import dataRepository.backend.chatAPI.models.NotificationInfo;
import dataRepository.database.IDatabaseDao;
import dataRepository.preferences.ISharedPref;

import java.util.HashSet;

import retrofit2.Call;

import app.res.StringRes2;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;

import analytics.AnalyticsLogger;
import analytics.NotificationConfig;
import analytics.NotificationDefaults;

public abstract class BaseMessagingService extends FirebaseMessagingService implements NotificationConfig {

    /**
     * These three handles stay null until onCreate fills them from the DataRepository instance.
     */
    protected ISharedPref sharedPref;
    protected IDatabaseDao databaseDao;
    protected IBackendAPI backendApi;

    /**
     * Assigned only in sendWithId and read by the title, text, channel and sound getters, so those
     * getters need a prior sendWithId call.
     */
    private NotificationInfo notificationInfo;
    /**
     * Stored by sendWithId and returned unchanged by getIntent(); it is null if the caller passed
     * null.
     */
    private Intent intent;

    /**
     * Cancels each id in the shared NotificationConfig.shownNotifications set and does nothing if
     * the set is null; the set itself is not modified here.
     */
    public static void cancelAllNotifications() {

        HashSet<Integer> shownNotifications = NotificationConfig.shownNotifications;

        if (AndroidHelpers.isNotNull(shownNotifications)) {
            for (Integer notification : shownNotifications) {
                cancelNotification(notification);
            }
        }
    }

    /**
     * Static, so it works without a service instance: it reaches the NotificationManager through
     * the application object and does nothing if the system returns no manager.
     */
    public static void cancelNotification(int notificationId) {

        Application application = BaseApplication.getApplication();

        NotificationManager manager = (NotificationManager)
                application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onNewToken and handleTokenResponse use sharedPref and backendApi, so they depend on onCreate
        // having run first.
        IDataRepository dataRepository = DataRepository.getInstance(getApplication());
        this.sharedPref = dataRepository.getSharedPref();
        this.backendApi = dataRepository.getBackendAPI();
        this.databaseDao = dataRepository.getDatabase();
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // This method only logs the incoming message; no notification is posted from here.
        super.onMessageReceived(remoteMessage);

        AnalyticsLogger.logVerboseWithTag("BaseMessagingService", "***** onMessageReceived : From: " + remoteMessage);
    }

    @Override
    public void onNewToken(final String token) {

        super.onNewToken(token);

        // The token is uploaded only when an asset id is stored and the token is non-empty;
        // otherwise it is neither sent nor saved locally.
        if (sharedPref.getAssetId() != null) {

            if (AndroidHelpers.isNotEmptyString(token)) {

                final AssetLoginInputs inputs = new AssetLoginInputs(token);

                // setBackendAPICallback returns the API object, so the callback is installed
                // before updateAssetToken fires. The lambda captures the token, which lets
                // handleTokenResponse persist exactly the value that was sent.
                backendApi.setBackendAPICallback((IBackendAPICallback<BackendAPIResponse>) (response, call, requestCode) -> handleTokenResponse(token, response, call, requestCode)).getAssetAPI().updateAssetToken(inputs);
            }
        }
    }

    private void handleTokenResponse(String token, BackendAPIResponse response, Call call, int requestCode) {

        // The token is saved to preferences only when the call succeeded; on failure the error is
        // logged and the previously stored token stays in place.
        if (response.isFailure()) {
            AnalyticsLogger.logError("***** onNewToken : " + response.getMessage());
        } else {
            sharedPref.setFcmToken(token);
        }
    }

    @Override
    public void sendNotification(NotificationInfo notificationInfo, int primaryKey) {

        // Passes this service, acting as the NotificationConfig, to NotificationDefaults together
        // with the id chosen by the caller.
        NotificationDefaults.showNotification(this, notificationInfo, primaryKey);
    }

    protected void notifyByEntityId(NotificationInfo notificationInfo, Intent intent) {

        String value = notificationInfo == null ? null : notificationInfo.getValueByKey("entityId");
        // A missing or blank entityId falls back to the current time in milliseconds, and only the
        // last four decimal digits are kept. For example, entityId "1234567" gives 4567 and a time
        // of 1000123456 gives 3456, so values that share those digits map to the same id. A
        // non-numeric entityId makes Long.valueOf throw NumberFormatException, and a negative one
        // yields a negative id because Java's remainder keeps the sign.
        long pk = AndroidHelpers.isNullOrBlankString(value) ? System.currentTimeMillis() : Long.valueOf(value);
        int primaryKey = (int) (pk % 10000L);
        sendWithId(notificationInfo, intent, primaryKey);
    }

    public void sendWithId(NotificationInfo notificationInfo, Intent intent, int primaryKey) {

        // Both fields are stored before sending because the getters used while building read them;
        // each call overwrites the previous notification's data.
        this.notificationInfo = notificationInfo;
        this.intent = intent;
        sendNotification(notificationInfo, primaryKey);
    }

    protected void notifyWithTitle(String title, String description, Intent intent) {

        // Only title and description are set before the info goes through the entity-id path.
        NotificationInfo notificationInfo = new NotificationInfo();
        notificationInfo.setTitle(title);
        notificationInfo.setDescription(description);

        notifyByEntityId(notificationInfo, intent);
    }

    protected void notifyWithTitleToClass(String title, String description, Class<?> activityClazz) {
        // The activity class is turned into an Intent through getIntent(Class) before notifying.
        notifyWithTitle(title, description, getIntent(activityClazz));
    }

    @Override
    public NotificationCompat.Builder getNotificationBuilder() {
        return NotificationDefaults.createBuilder(this);
    }

    @Override
    public PendingIntent getPendingIntent(Intent resultIntent) {
        return NotificationDefaults.createPendingIntent(this, resultIntent);
    }

    @Override
    public Class getActivityClass() {
        return NotificationDefaults.resolveActivityClass(this);
    }

    @Override
    public String getContentTitle() {
        return notificationInfo.getTitle();
    }

    @Override
    public Intent getIntent(Class activityClass) {
        return NotificationDefaults.createIntent(this, activityClass);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public CharSequence getContentText() {
        return notificationInfo.getDescription();
    }

    @Override
    public CharSequence getBigText() {
        return NotificationDefaults.getBigText(this);
    }

    @Override
    public NotificationManager getNotificationManager() {
        return NotificationDefaults.getNotificationManager(this);
    }

    @Override
    public String getChannelId(Context context) {
        // The notification type doubles as the channel id, so type "chat" gives channel "chat",
        // while a null or blank type falls back to "default_id".
        String channelId = notificationInfo.getNotificationType();
        return AndroidHelpers.isNullOrBlankString(channelId) ? "default_id" : channelId;
    }

    @Override
    public String getChannelName(Context context) {
        return NotificationDefaults.getChannelNameKey(this, context);
    }

    @Override
    public NotificationChannel getNotificationChannel(Context context) {
        return NotificationDefaults.createChannel(this, context);
    }

    @Override
    public int getPriority() {
        return NotificationDefaults.getPriorityValue(this);
    }

    @Override
    public int getPendingIntentFlag() {
        return NotificationDefaults.getPendingIntentFlags(this);
    }

    @Override
    public boolean isOngoing() {
        return NotificationDefaults.isOngoingEnabled(this);
    }

    @Override
    public boolean isAutoCancel() {
        return NotificationDefaults.isAutoCancelEnabled(this);
    }

    @Override
    public int getSmallIcon() {
        return NotificationDefaults.getSmallIconResource(this);
    }

    @Override
    public int getLargeIcon() {
        return NotificationDefaults.getLauncherIconResource(this);
    }

    @Override
    public Bitmap getLargeIconBitmap() {
        return NotificationDefaults.getLargeIconBitmap(this);
    }

    @Override
    public Drawable getLargeIconDrawable() {
        return NotificationDefaults.getLargeIconDrawable(this);
    }

    @Override
    public int getNotificationImportance() {
        return NotificationDefaults.getNotificationImportance(this);
    }

    @Override
    public NotificationCompat.Style getNotificationStyle() {
        return NotificationDefaults.createBigTextStyle(this);
    }

    @Override
    public int getColor() {
        return NotificationDefaults.getColor(this);
    }

    @Override
    public Uri getSound() {

        if (AndroidHelpers.isNullOrBlankString(notificationInfo.getNotificationType())) {
            return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        } else {
            return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                    "://" + getPackageName() + "/" + (AndroidHelpers.isNotEmptyString(notificationInfo.getNotificationSound()) ?
                    "raw/" + notificationInfo.getNotificationSound() : StringRes2.dista_notification));
        }
    }

    @Override
    public int getPendingIntentRequestCode() {
        return NotificationDefaults.getPendingIntentRequest(this);
    }
}
