/*
 * Base for background location-tracking workers: an IntentService that stores fused location fixes
 * in shared preferences and uploads them on a timer while the shared AssetTracker reports that
 * tracking is on. onCreate builds the Google API client, attaches this service to the tracker's
 * LocationHandler, registers the screen observer and may go foreground. onHandleIntent then loops:
 * each pass either connects the client or calls onConnected to subscribe again, then calls
 * startAssetTracking, whose sleep of one capture interval paces the loop. Fixes flagged as mock
 * are dropped with a broadcast unless the tracker params allow them. The NotificationConfig
 * methods forward to NotificationDefaults, and the wording, icons and colour depend on check-in
 * state.
 */
package processors.coreProcessors.assetTracker;

import android.annotation.SuppressLint;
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
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import app.json.AppConstants;
import app.helpers.AndroidHelpers;

import analytics.AnalyticsLogger;
import analytics.NetworkUtils;
import analytics.NotificationConfig;
import analytics.NotificationDefaults;

import dataRepository.DataRepository;
import dataRepository.IDataRepository;
import dataRepository.backend.chatAPI.models.NotificationInfo;
import dataRepository.backend.coreAPI.configurations.assetConfig.AssetConfig;
import dataRepository.backend.coreAPI.configurations.assetConfig.TrackerParams;
import dataRepository.beans.LastLocation;
import dataRepository.enums.DateWrapper;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

import java.util.Date;

import processors.coreProcessors.eventReceivers.AbstractEventObserver;
import processors.coreProcessors.eventReceivers.EventBroadcast;
import processors.coreProcessors.eventReceivers.IEventObserver;

import app.resources.ids.ColorIds;
import app.resources.ids.DrawableIds;
import app.res.DrawableRes;

import utils.BaseApplication;

public abstract class BaseTrackerProcessor extends IntentService implements
        GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks,
        LocationHandler.ILocationHandlerListener,
        IBaseUtils,
        IEventObserver<Boolean>,
        NotificationConfig {

    private static final String TAG = "BaseTrackerProcessor";
    /**
     * Worker name given to the constructor; it is prefixed to log messages so entries from
     * different subclasses can be told apart.
     */
    protected final String TAG_NAME;
    protected ISharedPref mSharedPref;
    /**
     * Tracker settings (intervals, thresholds, mock permission) read from shared preferences;
     * reloaded in onHandleIntent and on each listener fix, and the interval getters below read
     * whatever this holds.
     */
    protected TrackerParams mTrackerParams;
    /**
     * Asset configurations, for example intervals etc.
     */
    protected AssetConfig mAssetConfig;
    /**
     * Handler for Location callbacks
     */
    private LocationHandler mLocationHandler;
    protected final Application parentApplication;
    protected final BaseApplication baseApplication;
    protected final IDataRepository mDataRepository;
    private GoogleApiClient mGoogleApiClient;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    /**
     * Callback of the current fused subscription; onConnected removes the previous one before
     * replacing it, so subscriptions do not pile up across passes.
     */
    private LocationCallback locationCallback = null;
    private LocationManager mLocationManager;
    protected AssetTracker mAssetTracker;
    /**
     * Most recent fused fix; written by the fused callback on the main looper and read by
     * onConnected on the worker thread, which falls back to the stored location while it is null.
     */
    private Location mLocation = null;
    /**
     * Wall-clock millis of the last upload; starting at 0 makes the first networked pass upload at
     * once, since now minus 0 exceeds any realistic upload interval.
     */
    private long mLastLocationUpdateTime = 0;
    protected abstract LocationRequest getLocationRequest();

    /**
     * Reads everything from application-wide singletons, so BaseApplication must already be set up
     * when the service is instantiated; the asset config and tracker params are what shared
     * preferences hold at that moment.
     */
    protected BaseTrackerProcessor(String name) {
        super(name);
        this.TAG_NAME = name;
        baseApplication = BaseApplication.getBaseApplication();
        parentApplication = BaseApplication.getApplication();
        mDataRepository = DataRepository.getInstance(parentApplication);
        mSharedPref = mDataRepository.getSharedPref();
        mAssetConfig = mSharedPref.getAssetConfig();
        mTrackerParams = mSharedPref.getTrackerParams();
    }

    /**
     * Location listener that stores received locations as the last location
     */
    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            // Reloads the params on each fix so a change to the mock setting takes effect without
            // restarting the service.
            mTrackerParams = mSharedPref.getTrackerParams();
            // A mock fix is dropped only when mocks are disallowed; it is then not stored, and a
            // broadcast lets the app react.
            if (!mTrackerParams.isMockAllowed() &&
                    AndroidHelpers.isNotNull(location) && AndroidHelpers.isMockLocation(BaseTrackerProcessor.this, location)) {
                AnalyticsLogger.logErrorWithTag(TAG, TAG_NAME + " : Ignoring mock location.");
                EventBroadcast.sendMockLocationDetectedBroadcast(parentApplication);
                return;
            }
            AnalyticsLogger.logVerboseWithTag(TAG, ("Location from " + "LocationListener" + location));
            mSharedPref.setLastLocation(location);
        }

        @Override
        public void onProviderDisabled(final String provider) {
        }

        @Override
        public void onProviderEnabled(final String provider) {
        }

        @Override
        public void onStatusChanged(final String provider, final int status,
                                    final Bundle extras) {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs from the Google API client and from each onHandleIntent pass once connected. It drops
     * the old fused subscription, subscribes again at the capture interval, then takes the current
     * or stored fix and, unless it is a disallowed mock, hands it to the LocationHandler for
     * filtering.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            /*
             * called by the Google API client, when connected
             */
            // Create the LocationRequest object
            if (mFusedLocationClient != null && locationCallback != null)
                mFusedLocationClient.removeLocationUpdates(locationCallback);
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(parentApplication);
            // Interval and fastest interval are both the capture interval, so a 10000 ms setting
            // asks for a high-accuracy fix about every 10 s, without holding updates back until an
            // accurate one is available.
            LocationRequest locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setWaitForAccurateLocation(false)
                    .setInterval(getLocationCaptureInterval())
                    .setFastestInterval(getLocationCaptureInterval());

            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // Only the newest fix of a batch is kept; it is cached in the field and also
                    // persisted as the last location.
                    mLocation = locationResult.getLastLocation();
                    mSharedPref.setLastLocation(mLocation);
                }
            };

			/*
             * Request location updates
			 */
            mFusedLocationClient.requestLocationUpdates(locationRequest,
                    locationCallback, /* listener */
                    Looper.getMainLooper()); /* Looper */

            // With no fused fix yet the stored last location is used; that method also assigns
            // mLocation itself and gives a 0,0 placeholder when nothing is stored.
            if (mLocation == null)
                mLocation = getLastKnownLocationFromLocalStorage(); // get last known location from storage

            if (!mTrackerParams.isMockAllowed() &&
                    AndroidHelpers.isNotNull(mLocation) && AndroidHelpers.isMockLocation(this, mLocation)) {
                AnalyticsLogger.logErrorWithTag(TAG, TAG_NAME + " : Ignoring mock location.");
                EventBroadcast.sendMockLocationDetectedBroadcast(parentApplication);
            } else if (mLocation == null) {
                mFusedLocationClient.requestLocationUpdates(locationRequest,
                        locationCallback,
                        Looper.getMainLooper());
                AnalyticsLogger.logErrorWithTag(TAG, TAG_NAME + " : No location fetched.");
            } else {
                // With location services off, subclasses are told through
                // onGPSStateChanged(false), and the fix is still passed on for filtering.
                if (!NetworkUtils.isLocationEnabled(parentApplication)) {
                    AnalyticsLogger.logErrorWithTag(TAG, TAG_NAME + " : GPS is off.");
                    onGPSStateChanged(false);
                }
                mLocationHandler.filterLocation(mLocation);
            }
        } catch (SecurityException securityException) {
            AnalyticsLogger.logErrorWithTag(TAG, TAG_NAME + " : SecurityException : " + securityException.getMessage());
            onGPSStateChanged(false);
        } catch (Exception exception) {
            AnalyticsLogger.logErrorWithTag(TAG, TAG_NAME + " : Exception : " + exception.getMessage());
            exception.printStackTrace();
        }
    }

    protected abstract void onGPSStateChanged(boolean isChecked);

    /**
     * Register observer for Screen ON/OFF
     */
    private void registerScreenOnOffObserver() {
        AbstractEventObserver.registerScreenStateChangeObserver(parentApplication, this);
    }

    /**
     * Screen on and screen off are handled alike: if tracking is active, the GPS service is
     * started again with false; any other event is only logged.
     */
    @Override
    public void onEventReceived(String eventName, Boolean data) {
        AnalyticsLogger.logVerboseWithTag(TAG, TAG_NAME + " onEventReceived : EventName : " + eventName +
                " : Data : " + data);

        switch (eventName) {
            case Intent.ACTION_SCREEN_OFF:
            case Intent.ACTION_SCREEN_ON: {
                if (mAssetTracker != null
                        && mAssetTracker.getTrackingStatus()) {
                    mAssetTracker.startGPSService(false);
                }
            }
            break;
        }
    }

    /**
     * Removes location updater
     * Removes the callback from location provider client
     */
    private void removeLocationUpdater() {

        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(locationCallback);
        }

        registerScreenOnOffObserver();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Params are loaded once before the loop; the capture and upload intervals used on each
        // pass come from this object.
        mSharedPref = SharedPref.getInstance(getApplication());
        mTrackerParams = mSharedPref.getTrackerParams();
        // Keeps tracking for as long as the tracker is active
        while (mAssetTracker.getTrackingStatus()) {
            // Calling onConnected each pass replaces the location request and callback every
            // time the client is connected.
            if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
                onConnected(null);
            else if (mGoogleApiClient != null)
                mGoogleApiClient.connect();
            // The sleep of one capture interval inside this call is what paces the loop between
            // passes.
            startAssetTracking(mTrackerParams);
        }
    }

    /**
     * The three builders delegate to LocationRequestUtils, passing this instance along with any
     * explicit values.
     */
    @Override
    public LocationRequest buildLocationRequest() {
        return LocationRequestUtils.createDefaultRequest(this);
    }

    @Override
    public LocationRequest buildLocationRequest(int priority) {
        return LocationRequestUtils.createRequestWithPriority(this, priority);
    }

    @Override
    public LocationRequest buildLocationRequest(Long maxWaitTimeMillis,
                                                Long intervalMillis,
                                                float smallestDisplacementMeters,
                                                int priority) {
        return LocationRequestUtils.createRequest(
                this,
                maxWaitTimeMillis,
                intervalMillis,
                smallestDisplacementMeters,
                priority
        );
    }

    @Override
    public boolean isDeviceNotInteractive(Context context) {
        return LocationRequestUtils.isDeviceNotInteractive(this, context);
    }

    @NonNull
    public Location getLastKnownLocationFromLocalStorage() {
        LastLocation lastLocation = mSharedPref.getLastLocation();
        if (lastLocation != null) {
            AnalyticsLogger.logVerboseWithTag(
                    TAG,
                    TAG_NAME + " : No location fetched Updating from Shared Pref " +
                            DateWrapper.getStringFromMillis(
                                    DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z,
                                    lastLocation.getTime()
                            ) +
                            "\n" +
                            AppConstants.JsonUtils.toJson(lastLocation)
            );
            mLocation = lastLocation.getLocation();
        } else {
            mLocation = new Location("");
            mLocation.setLatitude(0);
            mLocation.setLongitude(0);
            mLocation.setTime(new Date().getTime());
        }
        return mLocation;
    }

    @SuppressLint("NewApi")
    protected void enableForegroundService(boolean enable) {
        // startForeground uses the fixed FOREGROUND_ID, so repeated calls update the same
        // notification; stopForeground(true) also removes that notification.
        if (enable)
            startForeground(FOREGROUND_ID, getNotification());
        else
            stopForeground(true);
    }

    /**
     * Called when GoogleApiClient will be suspended
     */
    @Override
    public void onConnectionSuspended(int i) {
        /*
         * called by the Google API client, when suspended
         */
        AnalyticsLogger.logErrorWithTag(TAG, "onConnectionSuspended - " + i);
    }

    /**
     * Called when connecting the GoogleApiClient fails
     * this will check if the google client is connected or not
     * If not ,will connect to the GoogleClient
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        /*
         * called by Location provider, on failure
		 */
        AnalyticsLogger.logErrorWithTag(TAG, TAG_NAME + " : onConnectionFailed - " + connectionResult.getErrorMessage());

        // Retries only when the client exists and is not already connected; a later success
        // arrives through onConnected.
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * Sets up, in order, the Google API client, the tracker and its location handler with this
     * service as listener, the system LocationManager and the screen observer; the client is only
     * built here, and connecting it is left to onHandleIntent.
     */
    @Override
    public void onCreate() {

        super.onCreate();

        mGoogleApiClient = new GoogleApiClient.Builder(parentApplication)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

        mAssetTracker = AssetTracker.getInstance();

        mLocationHandler = initializeLocationHandler(mAssetTracker);

        initialiseLocationManager();

        registerScreenOnOffObserver();

        // On Android 12 (S) and later the service goes foreground at creation regardless of the
        // app config flag; a failure is logged and creation carries on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                //noinspection deprecation
                enableForegroundService(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void initialiseLocationManager() {
        mLocationManager = (LocationManager) parentApplication.getSystemService(Context.LOCATION_SERVICE);
    }

    public LocationHandler initializeLocationHandler(AssetTracker assetTracker) {
        // The value returned by setHandlerListener is what gets stored and returned, so
        // getLocationHandler yields that same object.
        mLocationHandler = assetTracker.getLocationHandler().setHandlerListener(this);
        return mLocationHandler;
    }

    /** The handler set up by initializeLocationHandler, for the trackers built on this one. */
    public LocationHandler getLocationHandler() {
        return mLocationHandler;
    }

    @Override
    public void onDestroy() {
        AnalyticsLogger.logVerboseWithTag(TAG, TAG_NAME + " : onDestroy");
        // Removes the current callback; earlier ones were removed when they were replaced.
        removeLocationUpdater();
        super.onDestroy();
    }

    public void startAssetTracking(@NonNull final TrackerParams trackerParams) {
        try {
            // The mock check here uses the stored location, not a fresh fix.
            LastLocation mLastLocation = mSharedPref.getLastLocation();
            // A mock location already in storage stops this pass after one capture interval, so the
            // loop in onHandleIntent still pauses while the stored mock remains.
            if (!trackerParams.isMockAllowed() && AndroidHelpers.isNotNull(mLastLocation) &&
                    AndroidHelpers.isMockLocation(this, mLastLocation.getLocation())) {
                AnalyticsLogger.logErrorWithTag(TAG, TAG_NAME + " : Ignoring mock location.");
                EventBroadcast.sendMockLocationDetectedBroadcast(parentApplication);
                AndroidHelpers.sleepMillis(getLocationCaptureInterval());
                return;
            }

            if (NetworkUtils.isNetworkConnected(parentApplication)) {
                // Upload gate: with a capture interval of 10000 ms and an upload interval of 60000
                // ms, passes run about every 10 s and an upload happens on roughly every sixth;
                // without network, no upload is tried and the timer is not advanced.
                if ((System.currentTimeMillis() - mLastLocationUpdateTime) >= getLocationUploadInterval()) {
                    // Goes foreground again before uploading only when the app config asks for a
                    // foreground service, the device is not interactive and the SDK is at least S.
                    if (
                            mSharedPref.getAppConfig().getForegroundService()
                                    && isDeviceNotInteractive(parentApplication)
                                    && NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.S)
                    ) {
                        //noinspection deprecation
                        startForeground(FOREGROUND_ID, getNotification());
                    }
                    submitLocationOnBackend();
                    // Stamped after the submit call returns, so an exception thrown there leaves
                    // the old time and the next networked pass tries the upload again.
                    mLastLocationUpdateTime = System.currentTimeMillis();
                }
            }

            AndroidHelpers.sleepMillis(getLocationCaptureInterval());
        } catch (Exception e) {
            AnalyticsLogger.logErrorWithTag(TAG, TAG_NAME + " : " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void onLocationChanged(Location location) {
        AnalyticsLogger.logVerboseWithTag(TAG, TAG_NAME + " : onLocationChanged : " + location);
    }

    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        // Goes foreground on each start command when the app config flag is set and the SDK is at
        // least M; the superclass still queues the intent for onHandleIntent.
        if (mSharedPref.getAppConfig().getForegroundService()) {
            if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.M))
                //noinspection deprecation
                try {
                    enableForegroundService(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

        return super.onStartCommand(intent, flag, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        AnalyticsLogger.logVerboseWithTag(TAG, TAG_NAME + " : onTaskRemoved : " + rootIntent);
        // When the app's task is removed while tracking, the GPS service is started again and the
        // screen observer registered again.
        if (mAssetTracker != null && mAssetTracker.getTrackingStatus()) {
            mAssetTracker.startGPSService(false);
        }

        registerScreenOnOffObserver();
    }

    /**
     * Moves the upload timer: setting 0 forces an upload on the next networked pass, while the
     * current time delays it by one upload interval.
     */
    public void setLastLocationUpdateTime(long locationUpdateTime) {
        this.mLastLocationUpdateTime = locationUpdateTime;
    }

    public long getLastLocationUpdateTime() {
        return this.mLastLocationUpdateTime;
    }

    //Methods from NotificationConfig Interface
    @Override
    public int getNotificationImportance() {
        return NotificationDefaults.getNotificationImportance(this);
    }

    @Override
    public String getChannelId(Context context) {
        return NotificationDefaults.getPackage(this, context);
    }

    @Override
    public NotificationManager getNotificationManager() {
        return NotificationDefaults.getNotificationManager(this);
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
    public Uri getSound() {
        return NotificationDefaults.getSound(this);
    }

    @Override
    public Intent getIntent(Class activityClass) {
        return NotificationDefaults.createIntent(this, activityClass);
    }

    @NonNull
    @Override
    public Intent getIntent() {
        return NotificationDefaults.getIntentOf(this);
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
    public boolean isAutoCancel() {
        return NotificationDefaults.isAutoCancelEnabled(this);
    }

    @Override
    public Class getActivityClass() {
        return NotificationDefaults.resolveActivityClass(this);
    }

    @Override
    public int getPriority() {
        return NotificationDefaults.getPriorityValue(this);
    }

    @Override
    public NotificationCompat.Builder getNotificationBuilder() {
        return NotificationDefaults.createBuilder(this);
    }

    @Override
    public CharSequence getBigText() {
        return NotificationDefaults.getBigText(this);
    }

    @Override
    public NotificationCompat.Style getNotificationStyle() {
        return NotificationDefaults.createBigTextStyle(this);
    }

    @Override
    public Bitmap getLargeIconBitmap() {
        return NotificationDefaults.getLargeIconBitmap(this);
    }

    @Override
    public Drawable getLargeIconDrawable() {
        return NotificationDefaults.getLargeIconDrawable(this);
    }

    public PendingIntent getPendingIntent(Class activityClass) {
        return NotificationDefaults.createPendingIntentFor(this, activityClass);
    }

    @Override
    public PendingIntent getPendingIntent(@NonNull Intent intent) {
        return NotificationDefaults.createPendingIntent(this, intent);
    }

    @Override
    public void sendNotification(@NonNull NotificationInfo notificationInfo, int requestCode) {
        NotificationDefaults.showNotification(this, notificationInfo, requestCode);
    }

    public void sendNotification(@NonNull NotificationInfo notificationInfo) {
        NotificationDefaults.dispatchNotification(this, notificationInfo);
    }

    /**
     * Both intervals are milliseconds, as they go straight to sleepMillis and to the
     * LocationRequest intervals.
     */
    @Override
    public long getLocationUploadInterval() {
        return mTrackerParams.getUploadInterval();
    }

    @Override
    public long getLocationCaptureInterval() {
        return mTrackerParams.getCaptureInterval();
    }

    @Override
    public float getDisplacementThreshold() {
        return mTrackerParams.getDisplacementThreshold();
    }

    @Override
    public float getTimeThreshold() {
        return mTrackerParams.getTimeThreshold();
    }

    @Override
    public float getAccuracyThreshold() {
        return mTrackerParams.getAccuracyThreshold();
    }

    @Override
    public float getDisplacementSpeedThreshold() {
        return mTrackerParams.getSpeedThreshold();
    }

    @Override
    public CharSequence getContentTitle() {
        // The wording follows check-in state: checked in shows the syncing texts, otherwise the
        // offline ones, each looked up by language key.
        return BaseApplication.getLanguageValueFromKey(mSharedPref.isCheckIn() ? "syncing"
                : "offline");
    }

    @Override
    public CharSequence getContentText() {
        return BaseApplication.getLanguageValueFromKey(mSharedPref.isCheckIn() ? "weAreUploadingLocationsOnServer"
                : "youAreCheckedOut");
    }

    @Override
    public boolean isOngoing() {
        return true;
    }

    @Override
    public int getLargeIcon() {
        // A package-name check picks a dedicated logo first; otherwise checked in uses the
        // application's notification icon and checked out the launcher icon.
        return AndroidHelpers.packageNameContains("needly") ? DrawableIds.ic_needly_logo
                : mSharedPref.isCheckIn() ? baseApplication.getNotificationIcon()
                : DrawableRes.ic_launcher;
    }

    @Override
    public int getSmallIcon() {
        // Same order for the small icon: package-name check, then the sync icon when checked in,
        // else the platform error icon.
        return AndroidHelpers.packageNameContains("needly") ? DrawableIds.needly_stat_location_sync
                : mSharedPref.isCheckIn() ? DrawableIds.stat_location_sync : android.R.drawable.stat_notify_error;
    }

    @Override
    public int getColor() {
        // Checked in gives red or the primary colour depending on the same package-name check;
        // checked out is always yellow.
        return ContextCompat.getColor(
                parentApplication,
                mSharedPref.isCheckIn() ? (AndroidHelpers.packageNameContains("needly") ? ColorIds.colorRed : ColorIds.colorPrimary)
                        : ColorIds.colorYellow
        );
    }



    /**
     * Built by NotificationDefaults from this instance; used by both startForeground paths in this
     * class.
     */
    public Notification getNotification() {
        return NotificationDefaults.buildNotification(this);
    }


}
