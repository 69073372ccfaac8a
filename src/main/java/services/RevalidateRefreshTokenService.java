/*
 * Runs one refresh-token revalidation on the IntentService worker thread and manages when that
 * work is launched or halted. The static start and stop methods guard launches with network,
 * registered-asset and already-running checks, and onEventReceived calls them as connectivity
 * changes. onCreate wires the repository, preferences and processor before anything reads them,
 * and may show a foreground notification built from the NotificationConfig getters. onHandleIntent
 * calls the processor once and logs the outcome. Its finally block then either drops the
 * foreground notification or calls stopSelf.
 */
package services;

import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import dataRepository.DataRepository;
import dataRepository.IDataRepository;
import dataRepository.backend.chatAPI.models.NotificationInfo;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

import app.processors.RevalidateRefreshTokenProcessor;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.eventProcessor.IRevalidateRefreshToken;
import processors.coreProcessors.eventReceivers.AbstractEventObserver;
import processors.coreProcessors.eventReceivers.IEventObserver;

import app.json.AppConstants;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;

import analytics.NetworkUtils;
import analytics.NotificationDefaults;
import analytics.NotificationConfig;
import analytics.AnalyticsLogger;

public class RevalidateRefreshTokenService extends IntentService implements IEventObserver, NotificationConfig {

    /**
     * Filled in onCreate from BaseApplication; onEventReceived passes it to start and stop.
     */
    private Application application;

    /**
     * Created in onCreate; onHandleIntent uses it for the single revalidation call.
     */
    private IRevalidateRefreshToken refreshTokenProcessor;

    /**
     * Taken from dataRepository in onCreate, so it is only usable after onCreate has run.
     */
    private ISharedPref sharedPref;
    private IDataRepository dataRepository;

    /**
     * IntentService names its worker thread after the string given here, which is the class's
     * simple name.
     */
    public RevalidateRefreshTokenService() {
        super(RevalidateRefreshTokenService.class.getSimpleName());

    }

    /**
     * Each check returns early after logging, in a set order: network first, then a registered
     * asset, then an already running instance. Only when all three pass is an Intent built and
     * sent.
     */
    public static void start(Application application) {
        if (!NetworkUtils.isNetworkConnected(application)) {
            AnalyticsLogger.logWarning(RevalidateRefreshTokenService.class.getSimpleName()," : No Internet Connection");
            return;
        }

        ISharedPref sharedPref = SharedPref.getInstance(application);
        /* Don't start the service If Asset is Not Registerd */
        if(sharedPref.getAssetInfo()==null){
            AnalyticsLogger.logInfoWithTag(RevalidateRefreshTokenService.class.getSimpleName(), " No Asset registered for RevalidateRefreshToken");
            return;
        }

        if (NetworkUtils.isServiceRunning(application, RevalidateRefreshTokenService.class)) {
            AnalyticsLogger.logWarning(RevalidateRefreshTokenService.class.getSimpleName()," already running.");
            return;
        }

        try {
            Intent serviceIntent = new Intent(application, RevalidateRefreshTokenService.class);

            // startForegroundService only exists from API 26 (O), so the SDK check must stay
            // alongside the config flag; otherwise a plain startService is used.
            if (sharedPref.getAppConfig().getForegroundService() && NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.O)) {
                application.startForegroundService(serviceIntent);
            } else {
                application.startService(serviceIntent);
            }

            // Asset tracking is started right after this service is launched. Any exception from
            // the launch or from this call is logged and not rethrown.
            NetworkUtils.startAssetTrackingService(application, false);
        } catch (Exception e) {
            AnalyticsLogger.logErrorWithTag(RevalidateRefreshTokenService.class.getSimpleName()," : " + e.getMessage());
        }
    }

    /**
     * Acts only when the service is reported running. The same Intent is then given to
     * NetworkUtils.cancelAlarm, and exceptions are logged.
     */
    public static void stop(Application application) {
        AnalyticsLogger.logDebugWithTag(RevalidateRefreshTokenService.class.getSimpleName()," stopService");
        try {
            if (NetworkUtils.isServiceRunning(application, RevalidateRefreshTokenService.class)) {
                Intent serviceIntent = new Intent(application, RevalidateRefreshTokenService.class);

                application.stopService(serviceIntent);
                NetworkUtils.cancelAlarm(application, serviceIntent);
            }
        } catch (Exception e) {
            AnalyticsLogger.logErrorWithTag(RevalidateRefreshTokenService.class.getSimpleName()," : " + e.getMessage());
        }
    }

    /**
     * True shows an indeterminate progress notification, since setProgress(0, 0, true) has no max
     * or value, and pins the service to the foreground under id 3092. False leaves the foreground
     * and removes that notification.
     */
    protected void updateForegroundState(boolean isEnabled) {
        if (isEnabled) {
            Notification notification = this.getNotificationBuilder().setProgress(0,0,true).build();
            startForeground(3092, notification);
        } else {
            stopForeground(true);
        }
    }

    /**
     * From here through isOngoing, each NotificationConfig getter hands this service to a
     * NotificationDefaults helper. The exceptions are the content title and text, which are looked
     * up by key.
     */
    @Override
    public Class getActivityClass() {
        return NotificationDefaults.resolveActivityClass(this);
    }

    @Override
    public CharSequence getBigText() {
        return NotificationDefaults.getBigText(this);
    }

    @Override
    public String getChannelId(Context context) {
        return NotificationDefaults.getPackage(this, context);
    }

    @Override
    public String getChannelName(Context context) {
        return NotificationDefaults.getChannelNameKey(this, context);
    }

    @Override
    public int getColor() {
        return NotificationDefaults.getColor(this);
    }

    /**
     * The English phrase serves as the key for BaseApplication.getLanguageValueFromKey, so
     * changing the wording also changes the lookup.
     */
    @Override
    public CharSequence getContentText() {
        return BaseApplication.getLanguageValueFromKey("Validating Refresh Token..");
    }

    @Override
    public CharSequence getContentTitle() {
        return BaseApplication.getLanguageValueFromKey("Validate Session");
    }

    @Override
    public Intent getIntent() {
        return NotificationDefaults.getIntentOf(this);
    }

    @Override
    public Intent getIntent(Class activityClass) {
        return NotificationDefaults.createIntent(this, activityClass);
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
    public NotificationCompat.Builder getNotificationBuilder() {
        return NotificationDefaults.createBuilder(this);
    }

    @Override
    public NotificationChannel getNotificationChannel(Context context) {
        return NotificationDefaults.createChannel(this, context);
    }

    @Override
    public int getNotificationImportance() {
        return NotificationDefaults.getNotificationImportance(this);
    }

    @Override
    public NotificationManager getNotificationManager() {
        return NotificationDefaults.getNotificationManager(this);
    }

    @Override
    public NotificationCompat.Style getNotificationStyle() {
        return NotificationDefaults.createBigTextStyle(this);
    }

    @Override
    public PendingIntent getPendingIntent(Intent intent) {
        return NotificationDefaults.createPendingIntent(this, intent);
    }

    @Override
    public int getPendingIntentFlag() {
        return NotificationDefaults.getPendingIntentFlags(this);
    }

    @Override
    public int getPendingIntentRequestCode() {
        return NotificationDefaults.getPendingIntentRequest(this);
    }

    @Override
    public int getPriority() {
        return NotificationDefaults.getPriorityValue(this);
    }

    @Override
    public int getSmallIcon() {
        return NotificationDefaults.getSmallIconResource(this);
    }

    @Override
    public Uri getSound() {
        return NotificationDefaults.getSound(this);
    }

    @Override
    public boolean isAutoCancel() {
        return NotificationDefaults.isAutoCancelEnabled(this);
    }

    @Override
    public boolean isOngoing() {
        return NotificationDefaults.isOngoingEnabled(this);
    }

    @Override
    public void onCreate() {
        // The fields must be set before updateForegroundState, because it reads sharedPref's app
        // config.
        super.onCreate();

        application = BaseApplication.getApplication();
        dataRepository = DataRepository.getInstance(BaseApplication.getApplication());
        sharedPref = dataRepository.getSharedPref();
        refreshTokenProcessor = RevalidateRefreshTokenProcessor.create(BaseApplication.getApplication());

        // This foreground check tests API 23 (M), while start and the finally in onHandleIntent
        // test API 26 (O).
        updateForegroundState(sharedPref.getAppConfig().getForegroundService() && NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.M));

        // The connectivity observer is registered only when REVALIDATE_TOKEN_PROCESSOR is among
        // the enabled processors, so without it onEventReceived is never called.
        if ((AndroidHelpers.isNotNull(sharedPref)) && (sharedPref.enabledProcessorContains("REVALIDATE_TOKEN_PROCESSOR"))){
            AbstractEventObserver.registerConnectivityChangeObserver(BaseApplication.getApplication(), this);

            RevalidateRefreshTokenService.start(BaseApplication.getApplication());
        }
    }

    @Override
    public void onDestroy() {
        // The observer is unregistered before super.onDestroy, and stop is called so that the
        // alarm tied to the service Intent is cancelled as well.
        AbstractEventObserver.unregisterConnectivityChangeObserver(BaseApplication.getApplication(), this);
        RevalidateRefreshTokenService.stop(BaseApplication.getApplication());

        super.onDestroy();
    }

    @Override
    public void onEventReceived(String eventName, Object eventValue) {
        // Only the connectivity action is handled; any other event name is ignored.
        switch (eventName) {
            case "android.net.conn.CONNECTIVITY_CHANGE" : {
                AnalyticsLogger.logInfoWithTag(RevalidateRefreshTokenService.class.getSimpleName(), "onEventReceived : EventName : " + eventName + " : Online : " + eventValue);

                // eventValue is cast to a boolean online flag. Online with an asset restarts the
                // service through start's checks; offline, or no asset, stops it.
                if (((boolean)eventValue) && AndroidHelpers.isNotNull(sharedPref.getAssetInfo())) {
                    start(application);
                } else {
                    stop(application);
                }
            }
            break;
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        ProcessorResponse response;

        try {

            // This repeats start's network check because the intent may be handled after
            // connectivity has dropped.
            if (!NetworkUtils.isNetworkConnected(RevalidateRefreshTokenService.this)) {
                AnalyticsLogger.logInfoWithTag(RevalidateRefreshTokenService.class.getSimpleName(), "onHandleIntent() No Internet connection available");
                return;
            }
            if (AndroidHelpers.isNull(sharedPref.getAssetInfo())) {
                AnalyticsLogger.logInfoWithTag(RevalidateRefreshTokenService.class.getSimpleName(), "onHandleIntent() : No Asset registered for RevalidateRefreshToken");
                // onDestroy is called directly so the observer is unregistered and stop runs. The
                // finally block still executes after the return.
                onDestroy();
                return;
            }

            // The call is synchronous on the worker thread, and a false status is logged using the
            // response message.
            response = refreshTokenProcessor.revalidateRefreshToken();

            if (!(response.isStatus())) {
                AnalyticsLogger.logErrorWithTag(RevalidateRefreshTokenService.class.getSimpleName(), response.getMessage());
                return;
            }

            // On success the whole response is serialised to JSON and logged.
            AnalyticsLogger.logInfoWithTag(RevalidateRefreshTokenService.class.getSimpleName(), AppConstants.JsonUtils.toJson(response));

        } catch (Exception e){
            AnalyticsLogger.logErrorWithTag(RevalidateRefreshTokenService.class.getSimpleName(), "onHandleIntent : " + e.getMessage());
        }
        finally {
                // Example: with the foreground flag on and API 26 or higher, only the foreground
                // notification is removed. With the flag off, or API 25, stopSelf is called
                // instead.
                if (AndroidHelpers.isNotNull(sharedPref) && sharedPref.getAppConfig().getForegroundService() && NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.O)) {
                    updateForegroundState(false);
                } else {
                    stopSelf();
                }
            }
        }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Notifications sent through this interface method are shown by NotificationDefaults with the
     * caller's id.
     */
    @Override
    public void sendNotification(NotificationInfo notificationInfo, int notificationId) {
        NotificationDefaults.showNotification(this, notificationInfo, notificationId);
    }
}
