/*
 * Keeps location tracking running or stopped to match a tracking flag held in shared preferences.
 * A single instance is built by the static initialize(Application) and fetched with getInstance,
 * so initialize must run before getInstance or any other call. Setup starts tracking when the flag
 * is set and registers for boot events, which replay the same start-or-stop choice after a
 * restart. setAssetInfo stores new asset info; on null or logout info it also signs out of any
 * social and Firebase login and wipes stored data, then applies the tracking flag again. Starting
 * schedules an alarm-clock alarm for LocationServiceReceiver and then starts the tracking service;
 * stopping finds the service class by a name stored in preferences.
 */
package processors.coreProcessors.assetTracker;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.google.firebase.auth.FirebaseAuth;

import dataRepository.DataRepository;
import dataRepository.IDataRepository;
import dataRepository.backend.assetAPI.enums.AssetStatus;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.authAPI.ClientDetails;
import dataRepository.backend.coreAPI.models.ClientAppVersionOutput;
import dataRepository.backend.downloadAPI.DownloadLauguageAPI;
import dataRepository.backend.firebaseAPI.FirebaseAPI;
import dataRepository.preferences.ISharedPref;

import app.processors.AssetStatusUpdateProcessor;

import processors.coreProcessors.eventReceivers.AbstractEventObserver;
import processors.coreProcessors.eventReceivers.EventBroadcast;
import processors.coreProcessors.eventReceivers.IEventObserver;

import app.resources.ids.DrawableIds;

import utils.workManagerUtils.LocationServiceReceiver;

import app.helpers.AndroidHelpers;

import analytics.NetworkUtils;
import analytics.AnalyticsLogger;

public final class AssetTracker implements IEventObserver
{
    private static final String TAG = "AssetTracker";
    /**
     * Stays null until initialize(Application) first runs; once set it is never replaced.
     */
    private static AssetTracker mAssetTracker = null;
    private ISharedPref             mSharedPref;
    private IDataRepository         mDataRepository;
    private LocationHandler         mLocationHandler;
    private final Application mApplication;

    private AssetTracker(Application application)
    {
        this.mApplication = application;
    }

    /**
     * Throws instead of building the instance lazily, because construction needs the Application
     * that only initialize(Application) receives.
     */
    public static AssetTracker getInstance()
    {
        if (AssetTracker.mAssetTracker == null)
        {
            throw new RuntimeException("Invalid Initialisation : Please initialize AssetTracker.)");
        }

        return AssetTracker.mAssetTracker;
    }

    /**
     * Order matters: the preferences come from the repository, and getTrackingStatus reads
     * mSharedPref, so both must be set before the flag is checked.
     */
    private void initialize()
    {
        AnalyticsLogger.logVerboseWithTag(TAG, "initialize : AssetTracker initialized successfully !!!");

        this.mDataRepository = DataRepository.getInstance(this.mApplication);
        this.mSharedPref     = mDataRepository.getSharedPref();
        this.mLocationHandler = new LocationHandler(mApplication, mDataRepository);

        final boolean trackingStatus = getTrackingStatus();
        if (trackingStatus)
        {
            startGPSService(false);
        }

        AbstractEventObserver.registerBootCompleteObserver(this);
    }

    /**
     * Only the first call creates and sets up the instance; later calls ignore their argument.
     */
    public static void initialize(Application application)
    {
        if (AssetTracker.mAssetTracker == null)
        {
            AssetTracker.mAssetTracker = new AssetTracker(application);
            AssetTracker.mAssetTracker.initialize();
        }
    }

    /**
     * Besides creating the channel, this posts a notification whose tap opens the exact-alarm
     * permission screen for this app's package; the channel id is the package name.
     */
    public void createNotificationChannel(Context context)
    {
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        final String        CHANNEL_ID      = context.getPackageName();
        final String        CHANNEL_NAME    = "Alarm & Reminder Permission Notification";
        final String        CHANNEL_MESSAGE = "Alarm & Reminder permission not granted. Grant this permission in app settings for proper location tracking.";
        // The notification id is the current time in seconds, so calls made in different seconds
        // post separate notifications rather than replacing one.
        final int           REQUEST_CODE    = (int)(System.currentTimeMillis() / 1000L);
        final Intent        intent          = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // From Android 12 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // added there.
        final int           flag            = NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.S) ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
        final PendingIntent pendingIntent   = PendingIntent.getActivity(context, 0, intent, flag);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle("Permission Notification")
                .setContentText(CHANNEL_MESSAGE)
                .setSmallIcon(DrawableIds.ic_dista_small)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        // Notification channels exist only from Android 8.0 (O); on older versions the builder's
        // priority is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(CHANNEL_NAME);
            notificationManager.createNotificationChannel(channel);
        }

        Notification notification = builder.build();
        notificationManager.notify(REQUEST_CODE, notification);
    }

    public LocationHandler getLocationHandler() {
        return mLocationHandler;
    }

    /**
     * Reads the stored flag; needs initialize to have set mSharedPref.
     */
    public boolean getTrackingStatus()
    {
        return this.mSharedPref.getTrackingStatus();
    }

    @Override
    public void onEventReceived(String action, Object object)
    {
        AnalyticsLogger.logVerboseWithTag(TAG, "onEventReceived() : " + action);

        // Only the three boot-related actions are handled; any other action is logged and ignored.
        switch (action)
        {
            case "android.intent.action.QUICKBOOT_POWERON":
            case Intent.ACTION_BOOT_COMPLETED:
            case Intent.ACTION_REBOOT:
            {
                if (getTrackingStatus())
                {
                    startGPSService(false);
                }
                else
                {
                    stopGPSService();
                }

                break;
            }
        }
    }

    /**
     * Treats the change as a user action, which allows the status-changed broadcast when online.
     */
    public void setAssetInfo(AssetInfo assetInfo)
    {
        setAssetInfo(true, assetInfo);
    }

    public void setAssetInfo(boolean isUserAction, AssetInfo assetInfo)
    {
        // Read before the new info is saved, so it can be compared with the status after saving
        // further down.
        AssetStatus currentAssetStatus = this.mSharedPref.getAssetStatus();

        this.mSharedPref.setAssetInfo(assetInfo);

        if (assetInfo == null || assetInfo.isLogout())
        {
            // Kept aside because clearAll wipes it, and it is written back right after the wipe.
            final ClientAppVersionOutput clientAppVersionOutput = this.mSharedPref.getClientAppVersionOutput();
            ClientDetails clientDetails = this.mSharedPref.getClientDetails();

            if (AndroidHelpers.isNotNull(clientDetails) && clientDetails.getSocialMediaLoginSupported())
            {
                // Only the values "Microsoft" and "Google", in any letter case, start a provider
                // logout; any other value starts none.
                if (mSharedPref.getSocialMediaLoginValue().equalsIgnoreCase("Microsoft"))
                {
                    AssetStatusUpdateProcessor.getInstance(this.mApplication).invokeMicrosfLogoutOperation();
                }
                else if (mSharedPref.getSocialMediaLoginValue().equalsIgnoreCase("Google"))
                {
                    AssetStatusUpdateProcessor.getInstance(this.mApplication).invokeGoogleLogoutOperation();
                }
            }

            // The tracker service name lives in the prefs that clearAll erases, so stop it first.
            stopGPSService();

            // Wipes stored repository data, including the tracking flag read at the end of this
            // method.
            this.mDataRepository.clearAll();
            this.mSharedPref.setClientAppVersionOutput(clientAppVersionOutput);
            DownloadLauguageAPI.getInstance(mApplication).setFileName("language-list.json");
            {
                if (FirebaseAPI.getInstance() != null && FirebaseAPI.getInstance().getFirebaseAuth() != null) {
                    // Drop the secondary Firebase app once the sign-out has taken effect
                    FirebaseAPI.getInstance().getFirebaseAuth().addAuthStateListener(new FirebaseAuth.AuthStateListener() {
                        @Override
                        public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                            if (firebaseAuth.getCurrentUser() == null) {
                                FirebaseAPI.getInstance().deleteSecondaryFirebaseApp();
                            }
                        }
                    });


                    FirebaseAPI.getInstance().signOut();
                }
            }

        }

        // Online user actions send a broadcast; otherwise the UI refresh flag is set only when an
        // earlier status existed and the saved info changed it, so a first-ever status does not
        // trigger a refresh.
        if (isUserAction && NetworkUtils.isNetworkConnected(this.mApplication))
        {
            EventBroadcast.sendAssetStatusChangedBroadcast(this.mApplication);
        }
        else
        {
            final AssetStatus assetStatus = this.mSharedPref.getAssetStatus();
            if (AndroidHelpers.isNotNull(currentAssetStatus) && assetStatus != currentAssetStatus)
            {
                this.mSharedPref.setRefreshUI(true);
            }
        }

        // Runs after any logout wipe, so the tracking decision uses the flag as it stands now.
        if (this.mSharedPref.getTrackingStatus())
        {
            startGPSService(false);
        }
        else
        {
            stopGPSService();
        }
    }

    /**
     * The alarm is scheduled only when none with request code 10000 is pending, but the tracking
     * service is started on every call; ignoreOffDutyMode is passed on to that start.
     */
    public void startGPSService(boolean ignoreOffDutyMode)
    {
        if (!NetworkUtils.isAlarmScheduled(this.mApplication, 10000)) {
            AlarmManager alarmManager = (AlarmManager)mApplication.getSystemService(Context.ALARM_SERVICE);

            // The alarm is only scheduled when exact alarms are permitted
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms())
            {
                Intent intent = new Intent(this.mApplication, LocationServiceReceiver.class);
                intent.setAction("LocationServiceReceiver");
                intent.setPackage(this.mApplication.getPackageName());
                // The stored value is added straight to a millisecond timestamp, so it is treated
                // as milliseconds.
                Long timeIntervalInMins = this.mSharedPref.getRepeatedIntervalTimeInMiliSec("alarm_manager_frequency");


                int flag = NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.S) ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
                // Request code 10000 matches the isAlarmScheduled check above, so it detects an
                // alarm created here.
                PendingIntent gpsTrackingIntent = PendingIntent.getBroadcast(this.mApplication, 10000,
                        intent, flag);


                // A zero interval falls back to 120000 ms: for a stored 0, the alarm fires two
                // minutes from now. The same PendingIntent is used both to fire and as the alarm's
                // show intent.
                alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(System.currentTimeMillis() + (AndroidHelpers.isNonZero(timeIntervalInMins.longValue()) ? timeIntervalInMins.longValue() :
                        120000L), gpsTrackingIntent), gpsTrackingIntent);
            }

        }

        NetworkUtils.startAssetTrackingService(this.mApplication, ignoreOffDutyMode);
    }

    /**
     * Does nothing when no tracker service name is stored, which is why logout stops the service
     * before clearAll.
     */
    public void stopGPSService()
    {
        String processorName = this.mSharedPref.getTrackerProcesserName();
        if (AndroidHelpers.isNullOrBlankString(processorName))
        {
            return;
        }

        try
        {
            // The stored name must be a fully qualified class name; if it cannot be loaded, the
            // error is logged and the service and alarm are left as they are.
            Class serviceClass = Class.forName(processorName);
            AnalyticsLogger.logVerboseWithTag(TAG, "TrackerService stopped. *****");
            final Intent trackerServiceIntent = new Intent(this.mApplication, serviceClass);
            this.mApplication.stopService(trackerServiceIntent);
            // Cancels any alarm matching the service intent, after the service itself has been
            // stopped.
            NetworkUtils.cancelAlarm(this.mApplication, trackerServiceIntent);
        }
        catch (ClassNotFoundException e)
        {
            AnalyticsLogger.logError(e.getMessage());
        }
    }
}
