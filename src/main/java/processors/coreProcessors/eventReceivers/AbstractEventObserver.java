/*
 * Keeps static registries that pair each caller-supplied IEventObserver with its own
 * EventBroadcast receiver, one registry per event kind. Each receiver is registered either with
 * LocalBroadcastManager for in-process actions or with the application context for platform
 * actions. Each register method ignores null and already present observers, builds an IntentFilter
 * for its action, registers the new receiver and records the pair. The matching unregister method
 * finds the observer by equals, unregisters the stored receiver through the same channel and drops
 * the entry, while boot-complete and provider-change observers are only kept in sets. The
 * onReceive handler in this base class reacts only to a finished download, loading the language
 * list and the selected language's mapping into shared preferences or starting that mapping file's
 * download.
 */
package processors.coreProcessors.eventReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Build;

import dataRepository.backend.downloadAPI.DownloadLauguageAPI;
import dataRepository.backend.downloadAPI.models.LanguageInfo;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData;
import dataRepository.backend.jobsAPI.models.AcceptRejectResponse;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.backend.poiAPI.enums.EAVEntityNames;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import processors.coreProcessors.ProcessorResponse;

import app.json.AppConstants;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.helpers.AndroidHelpers;

import analytics.NetworkUtils;
import analytics.AnalyticsLogger;

/** Base broadcast receiver that manages observer registration for custom application events.*/
public abstract class AbstractEventObserver extends BroadcastReceiver {

    /**
     * Every action under the ma.dista.action prefix is filtered by a receiver on
     * LocalBroadcastManager below, so only broadcasts sent through that manager inside this
     * process reach those observers.
     */
    public static final String ASSET_STATUS_CHANGED = "ma.dista.action.ASSET_STATUS_CHANGED";
    public static final String JOB_STATUS_UPDATE = "ma.dista.action.JOB_STATUS_UPDATE";
    public static final String ENTITY_SYNC_STATUS_UPDATE = "ma.dista.action.ENTITY_SYNC_STATUS_UPDATE";
    /**
     * These short unprefixed actions are also registered through LocalBroadcastManager, so a
     * sender must use exactly these strings with that manager for an observer to be notified.
     */
    public static final String REFRESH_SCREEN = "REFRESH_SCREEN";
    public static final String JOB_BROADCAST = "JOB_BROADCAST";
    public static final String JOB_BROADCAST_ACCEPT = "ACCEPT";
    public static final String JOB_BROADCAST_REJECT = "REJECT";
    public static final String LOCATION_CHANGED = "ma.dista.action.LOCATION_CHANGED";
    public static final String MOCK_LOCATION_DETECTED = "ma.dista.action.MOCK_LOCATION_DETECTED";
    public static final String SMS_RECEIVED = "ma.dista.action.SMS_RECEIVED";
    public static final String ROUTE_ARRIVED = "ma.dista.action.melrara.ROUTE_POINT_ARRIVED";
    public static final String REBOOT = "android.intent.action.REBOOT";
    public static final String QUICKBOOT_POWERON = "android.intent.action.QUICKBOOT_POWERON";
    public static final String BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED";
    public static final String LOCKED_BOOT_COMPLETED = "android.intent.action.LOCKED_BOOT_COMPLETED";

    public static final String PROVIDER_CHANGED= "android.location.PROVIDERS_CHANGED";

    /**
     * CONNECTIVITY_CHANGE and PHONE_STATE are platform broadcasts, so their receivers are
     * registered on the application context rather than LocalBroadcastManager, which only carries
     * broadcasts sent within the process.
     */
    public static final String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    public static final String PHONE_STATE = "android.intent.action.PHONE_STATE";

    /**
     * The only action that the onReceive method of this class acts on.
     */
    public static final String ACTION_DOWNLOAD_COMPLETE = "android.intent.action.DOWNLOAD_COMPLETE";

    /**
     * Screen on/off and TIME_TICK are platform broadcasts delivered only to receivers registered
     * at runtime, so their register methods call registerReceiver on the application context.
     */
    public static final String SCREEN_OFF = "android.intent.action.SCREEN_OFF";
    public static final String SCREEN_ON = "android.intent.action.SCREEN_ON";
    public static final String TIME_TICK = "android.intent.action.TIME_TICK";

    public static final String SESSION_EXPIRED = "ma.dista.action.SESSION_EXPIRED";

    private static final String TAG = "AbstractEventObserver";

    /**
     * Each registry maps an observer to the EventBroadcast created for it. The value is kept
     * because unregisterReceiver needs the very instance that was registered. ConcurrentHashMap
     * lets the unregister loops remove an entry while walking its entrySet without a
     * ConcurrentModificationException.
     */
    protected static ConcurrentHashMap<IEventObserver<String>, EventBroadcast> mSMSReceivedObservers = new ConcurrentHashMap<>();
    protected static ConcurrentHashMap<IEventObserver<Boolean>, EventBroadcast> mScreenStateChangeObservers = new ConcurrentHashMap<>();

    protected static ConcurrentHashMap<IEventObserver<Boolean>, EventBroadcast> mTimeTickChangeObservers = new ConcurrentHashMap<>();

    /**
     * Boot-complete and provider-change observers sit in plain HashSets with no receiver attached;
     * their register and unregister methods only add and remove set members.
     */
    protected static HashSet<IEventObserver<Boolean>> mBootCompleteObservers = new HashSet<>();
    protected static HashSet<IEventObserver<Boolean>> mLocationProviderChangeObservers = new HashSet<>();
    protected static ConcurrentHashMap<IEventObserver<Boolean>, EventBroadcast> mConnectivityChangeObservers = new ConcurrentHashMap<>();
    protected static ConcurrentHashMap<IEventObserver<Boolean>, EventBroadcast> mPhoneStateChangeObservers = new ConcurrentHashMap<>();

    protected static ConcurrentHashMap<IEventObserver<Location>, EventBroadcast> mILocationChangeObservers = new ConcurrentHashMap<>();
    /**
     * Raw IEventObserver keys let asset-status and mock-location registries hold observers of any
     * payload type.
     */
    protected static ConcurrentHashMap<IEventObserver, EventBroadcast> mAssetStatusChangedObservers = new ConcurrentHashMap<>();
    protected static ConcurrentHashMap<IEventObserver<RoutePointData>, EventBroadcast> mRoutePointArrivedObservers = new ConcurrentHashMap<>();
    protected static ConcurrentHashMap<IEventObserver<Boolean>, EventBroadcast> mSessionExpiredObservers = new ConcurrentHashMap<>();
    protected static ConcurrentHashMap<IEventObserver<JobStatusDetails>, EventBroadcast> mJobStatusUpdateObservers = new ConcurrentHashMap<>();
    protected static ConcurrentHashMap<IEventObserver<Intent>, EventBroadcast> mEntitySyncStatusObservers = new ConcurrentHashMap<>();
    protected static ConcurrentHashMap<IEventObserver<ProcessorResponse<AcceptRejectResponse>>, EventBroadcast> mAcceptRejectObservers = new ConcurrentHashMap<>();
    /**
     * This registry is filled by registerRefreshDashboardObserver, whose filter uses the literal
     * REFRESH_QUESTIONS action, not a REFRESH_SCREEN or dashboard constant.
     */
    protected static ConcurrentHashMap<IEventObserver<HashMap<String, Object>>, EventBroadcast> mRefreshDashboardObservers = new ConcurrentHashMap<>();
    protected static ConcurrentHashMap<IEventObserver<Intent>, EventBroadcast> mRefreshScreenObservers = new ConcurrentHashMap<>();
    protected static ConcurrentHashMap<IEventObserver, EventBroadcast> mMockLocationDetectorObservers = new ConcurrentHashMap<>();

    /**
     * Registers BroadcastReceiver for JOB_BROADCAST
     *
     * @param observer IEventObserver
     */
    public static void registerAcceptRejectObserver(Context context, final IEventObserver observer) {
        // A null or already registered observer returns early, so calling this twice with the same
        // observer never registers a second receiver for it.
        if (observer == null || mAcceptRejectObservers.containsKey(observer))
            return;
        final EventBroadcast receiver = new EventBroadcast();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(JOB_BROADCAST);
        // LocalBroadcastManager only delivers broadcasts sent through the same manager in this
        // process, so a JOB_BROADCAST sent with Context.sendBroadcast does not arrive here.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        // The map entry is written after registration; unregisterAcceptRejectCreatedObserver reads
        // this receiver back from it to unregister it.
        mAcceptRejectObservers.put(observer, receiver);
    }

    /**
     * Register BroadcastReceiver for ASSET_STATUS_CHANGED.
     *
     * @param observer IEventObserver
     */
    public static void registerAutoCheckoutObserver(Context context, final IEventObserver observer) {
        // Keyed on ASSET_STATUS_CHANGED and stored in mAssetStatusChangedObservers; the pair is
        // removed again through unregisterAutoCheckoutObserver.
        if (observer == null || mAssetStatusChangedObservers.containsKey(observer))
            return;
        final EventBroadcast receiver = new EventBroadcast();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ASSET_STATUS_CHANGED);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        mAssetStatusChangedObservers.put(observer, receiver);
    }

    /**
     * Register observer for BOOT_COMPLETED
     */
    public static void registerBootCompleteObserver(IEventObserver observer) {
        // HashSet.add would ignore a duplicate anyway; the contains check only makes the early
        // return explicit.
        if (observer == null || mBootCompleteObservers.contains(observer))
            return;
        mBootCompleteObservers.add(observer);
    }

    /**
     * Register BroadcastReceiver for CONNECTIVITY_CHANGE observer
     */
    public static void registerConnectivityChangeObserver(Context context, final IEventObserver observer) {
        if (observer == null || mConnectivityChangeObservers.containsKey(observer))
            return;
        final EventBroadcast receiver = new EventBroadcast();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(CONNECTIVITY_CHANGE);
        // UPSIDE_DOWN_CAKE is API 34. On that level and above, the three-argument registerReceiver
        // is used with RECEIVER_EXPORTED, marking the receiver as reachable from outside the app.
        // Below it, the two-argument form is used.
        boolean isApiLevelAtLeast34 = NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.UPSIDE_DOWN_CAKE);
        // The application context keeps the registration independent of any Activity's lifetime,
        // so unregisterConnectivityChangeObserver must unregister through the application context
        // as well.
        Context appContext = context.getApplicationContext();

        if (isApiLevelAtLeast34) {
            appContext.registerReceiver(receiver, filter,Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }

        mConnectivityChangeObservers.put(observer, receiver);
    }

    /**
     * Registers BroadcastReceiver for ENTITY_SYNC_STATUS_UPDATE
     *
     * @param observer IEventObserver
     */
    public static void registerEntitySyncStatusObserver(Context context, final IEventObserver<Intent> observer) {
        if (observer == null || mEntitySyncStatusObservers.containsKey(observer)) return;
        final EventBroadcast receiver = new EventBroadcast();
        final IntentFilter filter = new IntentFilter();
        filter.addAction( ENTITY_SYNC_STATUS_UPDATE);
        // Like the other register methods, each observer gets its own receiver, so entries in
        // mEntitySyncStatusObservers can be unregistered independently.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        mEntitySyncStatusObservers.put(observer, receiver);
    }

    /**
     * Registers BroadcastReceiver for JOB_STATUS_UPDATE
     *
     * @param observer IEventObserver of JobStatusDetails type.
     */
    public static void registerJobStatusUpdateObserver(Context context, final IEventObserver<JobStatusDetails> observer) {
        if (observer == null || mJobStatusUpdateObservers.containsKey(observer))
            return;
        final EventBroadcast receiver = new EventBroadcast();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(JOB_STATUS_UPDATE);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        mJobStatusUpdateObservers.put(observer, receiver);
    }

    /**
     * register a BroadcastReceiver for the update of the location.
     *
     * @param observer IEventObserver
     */
    public static void registerLocationChangeObserver(Context context, final IEventObserver observer) {
        if (observer == null || mILocationChangeObservers.containsKey(observer))
            return;
        final EventBroadcast receiver = new EventBroadcast();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(LOCATION_CHANGED);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        mILocationChangeObservers.put(observer, receiver);
    }

    /**
     * Register observer for location provider state change
     *
     * @param observer IEventObserver
     */
    public static void registerLocationProviderStateChangeObserver(final IEventObserver observer) {
        // Provider-change observers only join the set; no Context or receiver is involved, so this
        // works without any Context at hand.
        if (observer == null || mLocationProviderChangeObservers.contains(observer))
            return;
        mLocationProviderChangeObservers.add(observer);
    }

    /**
     * Register BroadcastReceiver for MOCK_LOCATION_DETECTED
     */
    public static void registerMockLocationDetectorObserver(Context context, final IEventObserver observer) {
        if (observer == null || mMockLocationDetectorObservers.containsKey(observer))
            return;
        final EventBroadcast receiver = new EventBroadcast();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(MOCK_LOCATION_DETECTED);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        mMockLocationDetectorObservers.put(observer, receiver);
    }

    /**
     * register receiver to listen for the PHONE_STATE action
     *
     * @param observer IEventObserver
     */
    public static void registerPhoneStateChangeObserver(Context context, final IEventObserver observer) {
        if (observer == null || mPhoneStateChangeObservers.containsKey(observer))
            return;
        final EventBroadcast receiver = new EventBroadcast();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(PHONE_STATE);

        // Registered on the application context with the two-argument form on every API level;
        // unregisterPhoneStateChangeObserver must go through the application context too.
        context.getApplicationContext().registerReceiver(receiver, filter);

        mPhoneStateChangeObservers.put(observer, receiver);
    }
    /**
     * Register BroadcastReceiver for REFRESH_QUESTIONS
     *
     * @param observer IEventObserver
     */
    public static void registerRefreshDashboardObserver(Context context, final IEventObserver observer) {
        if (observer == null || mRefreshDashboardObservers.containsKey(observer))
            return;
        final EventBroadcast receiver = new EventBroadcast();
        final IntentFilter filter = new IntentFilter();
        // The action is the literal REFRESH_QUESTIONS, so senders must broadcast exactly that
        // string through LocalBroadcastManager to reach these observers.
        filter.addAction("REFRESH_QUESTIONS");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        mRefreshDashboardObservers.put(observer, receiver);
    }

    /**
     * Register BroadcastReceiver for REFRESH_SCREEN
     *
     * @param observer IEventObserver
     */
    public static void registerRefreshScreenObserver(Context context, final IEventObserver observer) {
        if (observer == null || mRefreshScreenObservers.containsKey(observer))
            return;
        final EventBroadcast receiver = new EventBroadcast();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(REFRESH_SCREEN);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        mRefreshScreenObservers.put(observer, receiver);
    }

    /**
     * Route-point arrival observers listen for ROUTE_ARRIVED on LocalBroadcastManager; null or
     * already present observers are ignored.
     */
    public static void registerRoutePointArrivedObserver(Context context, final IEventObserver<RoutePointData> observer) {
        if (observer == null || mRoutePointArrivedObservers.containsKey(observer))
            return;
        final EventBroadcast receiver = new EventBroadcast();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ROUTE_ARRIVED);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        mRoutePointArrivedObservers.put(observer, receiver);
    }

    /**
     * register receiver for sms received observer.
     *
     * @param observer IEventObserver
     */
    public static void registerSMSReceivedObserver(Context context, final IEventObserver observer) {
        if (observer == null || mSMSReceivedObservers.containsKey(observer))
            return;
        final EventBroadcast receiver = new EventBroadcast();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(SMS_RECEIVED);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        mSMSReceivedObservers.put(observer, receiver);
    }

    /**
     * A single receiver covers both SCREEN_ON and SCREEN_OFF, because the filter carries both
     * actions.
     */
    public static void registerScreenStateChangeObserver(Context context, final IEventObserver observer) {
        if (observer == null || mScreenStateChangeObservers.containsKey(observer))
            return;
        final EventBroadcast receiver = new EventBroadcast();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(SCREEN_ON);
        filter.addAction(SCREEN_OFF);

        // Same API 34 split as for connectivity: RECEIVER_EXPORTED on 34 and above, the
        // two-argument registerReceiver below.
        boolean isApiLevelAtLeast34 = NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.UPSIDE_DOWN_CAKE);
        Context appContext = context.getApplicationContext();

        if (isApiLevelAtLeast34) {
            appContext.registerReceiver(receiver, filter,Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }

        mScreenStateChangeObservers.put(observer, receiver);
    }


    /**
     * Registers BroadcastReceiver for SESSION_EXPIRED
     *
     * @param observer IEventObserver
     */
    public static void registerSessionExpiredObserver(Context context, final IEventObserver<Boolean> observer) {
        if (observer == null || mSessionExpiredObservers.containsKey(observer))
            return;
        final EventBroadcast receiver = new EventBroadcast();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(SESSION_EXPIRED);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        mSessionExpiredObservers.put(observer, receiver);
    }

    /**
     * Registers BroadcastReceiver for TIME_TICK
     *
     * @param observer IEventObserver
     */
    public static void registerTimeTickChangeObserver(Context context, final IEventObserver observer) {
        if (observer == null || mTimeTickChangeObservers.containsKey(observer))
            return;
        final EventBroadcast receiver = new EventBroadcast();
        final IntentFilter filter = new IntentFilter();
        filter.addAction(TIME_TICK);
        // TIME_TICK is sent by the platform once a minute and only to receivers registered at
        // runtime, so the application context holds this receiver until
        // unRegisterTimeTickChangeObserver removes it.
        context.getApplicationContext().registerReceiver(receiver, filter);
        mTimeTickChangeObservers.put(observer, receiver);
    }

    /**
     * Unregisters BroadcastReceiver for TIME_TICK
     * @param context current context
     * @param observer observer to unregister
     */
    public static void unRegisterTimeTickChangeObserver(Context context, final IEventObserver<Boolean> observer) {
        // Returns early on null or an empty registry. Otherwise it finds the equal key,
        // unregisters its receiver from the application context where
        // registerTimeTickChangeObserver put it, and removes the entry.
        if (observer == null || mTimeTickChangeObservers.isEmpty())
            return;

        // A linear scan by equals finds the same entry a direct get would, since keys are unique
        // in the map; the loop stops right after handling it.
        for (Map.Entry<IEventObserver<Boolean>, EventBroadcast> entry : mTimeTickChangeObservers.entrySet()) {
            if (entry.getKey().equals(observer)) {
                context.getApplicationContext().unregisterReceiver(entry.getValue());
                mTimeTickChangeObservers.remove(observer);
                break;
            }
        }
    }

/**
 * Unregister observers
 * */

    /**
     * Unregister the BroadcastReceiver registered for JOB_BROADCAST
     *
     * @param observer IEventObserver
     */
    public static void unregisterAcceptRejectCreatedObserver(Context context, IEventObserver observer) {
        // Unregisters from LocalBroadcastManager, the same channel registerAcceptRejectObserver
        // used; an observer that was never registered finds no match and nothing changes.
        if (observer == null || mAcceptRejectObservers.isEmpty())
            return;
        for (Map.Entry<IEventObserver<ProcessorResponse<AcceptRejectResponse>>, EventBroadcast> entry : mAcceptRejectObservers.entrySet()) {
            if (entry.getKey().equals(observer)) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(entry.getValue());
                mAcceptRejectObservers.remove(observer);
                return;
            }
        }
    }

    /**
     * Unregister the BroadcastReceiver registered for ASSET_STATUS_CHANGED.
     *
     * @param observer IEventObserver
     */
    public static void unregisterAutoCheckoutObserver(Context context, IEventObserver observer) {
        if (observer == null || mAssetStatusChangedObservers.isEmpty())
            return;
        // Here the entry is removed from the map before its receiver is unregistered. The order is
        // harmless because entry.getValue() still holds the receiver after removal.
        for (Map.Entry<IEventObserver, EventBroadcast> entry : mAssetStatusChangedObservers.entrySet()) {
            if (entry.getKey().equals(observer)) {
                mAssetStatusChangedObservers.remove(observer);
                LocalBroadcastManager.getInstance(context).unregisterReceiver(entry.getValue());
                return;
            }
        }
    }

    /**
     * Removes observer for BOOT_COMPLETED
     */
    public static void unregisterBootCompleteObserver(IEventObserver observer) {
        if (observer == null || mBootCompleteObservers.isEmpty())
            return;
        // Removing an observer that is not in the set leaves the set unchanged.
        mBootCompleteObservers.remove(observer);
    }

    /**
     * Removes BroadcastReceiver for CONNECTIVITY_CHANGE
     */
    public static void unregisterConnectivityChangeObserver(Context context, IEventObserver observer) {
        if (observer == null || mConnectivityChangeObservers.isEmpty())
            return;

        for (Map.Entry<IEventObserver<Boolean>, EventBroadcast> entry : mConnectivityChangeObservers.entrySet()) {
            if (entry.getKey().equals(observer)) {
                // Must use the application context, matching registration.
                // Context.unregisterReceiver throws IllegalArgumentException for a receiver that
                // context does not hold.
                context.getApplicationContext().unregisterReceiver(entry.getValue());
                mConnectivityChangeObservers.remove(observer);
                return;
            }
        }
    }

    /**
     * unregister observer for ENTITY_SYNC_STATUS_UPDATE
     *
     * @param observer IEventObserver
     */
    public static void unregisterEntitySyncStatusObserver(Context context,IEventObserver<List<EAVEntityNames>> observer) {
        // The parameter's generic type differs from the map's key type, but lookup is by equals on
        // the observer instance, so the generics take no part in finding the entry.
        if (observer == null || mEntitySyncStatusObservers.isEmpty())
            return;

        for (Map.Entry<IEventObserver<Intent>, EventBroadcast> entry : mEntitySyncStatusObservers.entrySet()) {
            if (entry.getKey().equals(observer)) {
                // Each entity sync observer has its own receiver, so only this observer's
                // delivery stops.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(entry.getValue());
                mEntitySyncStatusObservers.remove(observer);
                return;
            }
        }
    }

    /**
     * Removes BroadcastReceiver for JOB_STATUS_UPDATE.
     *
     * @param observer IEventObserver
     */
    public static void unregisterJobStatusUpdateObserver(Context context, IEventObserver<JobStatusDetails> observer) {
        if (observer == null || mJobStatusUpdateObservers.isEmpty())
            return;
        for (Map.Entry<IEventObserver<JobStatusDetails>, EventBroadcast> entry : mJobStatusUpdateObservers.entrySet()) {
            if (entry.getKey().equals(observer)) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(entry.getValue());
                mJobStatusUpdateObservers.remove(observer);
                return;
            }
        }
    }

    /**
     * unregister the BroadcastReceiver for the LOCATION_CHANGED key.
     *
     * @param observer IEventObserver
     */
    public static void unregisterLocationChangeObserver(Context context, IEventObserver observer) {
        if (observer == null || mILocationChangeObservers.isEmpty())
            return;
        for (Map.Entry<IEventObserver<Location>, EventBroadcast> entry : mILocationChangeObservers.entrySet()) {
            if (entry.getKey().equals(observer)) {
                // Removes by entry.getKey(), which equals the observer, and then unregisters the
                // stored receiver from LocalBroadcastManager.
                mILocationChangeObservers.remove(entry.getKey());
                LocalBroadcastManager.getInstance(context).unregisterReceiver(entry.getValue());
                return;
            }
        }
    }

    /**
     * Unregister observer for location provider state change.
     *
     * @param observer IEventObserver
     */
    public static void unregisterLocationProviderStateChangeObserver(final IEventObserver observer) {
        if (observer == null || mLocationProviderChangeObservers.isEmpty()) {
            return;
        }
        mLocationProviderChangeObservers.remove(observer);
    }

    /**
     * Unregister BroadcastReceiver for MOCK_LOCATION_DETECTED
     *
     * @param context the context
     * @param observer the IEventObserver
     */
    public static void unregisterMockLocationDetectorObserver(Context context, IEventObserver observer) {
        if (observer == null || mMockLocationDetectorObservers.isEmpty())
            return;
        for (Map.Entry<IEventObserver, EventBroadcast> entry : mMockLocationDetectorObservers.entrySet()) {
            if (entry.getKey().equals(observer)) {
                mMockLocationDetectorObservers.remove(observer);
                LocalBroadcastManager.getInstance(context).unregisterReceiver(entry.getValue());
                return;
            }
        }
    }

    /**
     * Removes BroadcastReceiver for PHONE_STATE
     *
     * @param observer IEventObserver
     */
    public static void unregisterPhoneStateChangeObserver(Context context, IEventObserver observer) {
        if (observer == null || mPhoneStateChangeObservers.isEmpty())
            return;

        for (Map.Entry<IEventObserver<Boolean>, EventBroadcast> entry : mPhoneStateChangeObservers.entrySet()) {
            if (entry.getKey().equals(observer)) {
                // Application context again, matching registerPhoneStateChangeObserver.
                context.getApplicationContext().unregisterReceiver(entry.getValue());
                mPhoneStateChangeObservers.remove(observer);
                return;
            }
        }
    }

    /**
     * unregister the BroadcastReceiver for the REFRESH_QUESTIONS key.
     *
     * @param observer IEventObserver
     */
    public static void unregisterRefreshDashboardObserver(Context context, IEventObserver observer) {
        if (observer == null || mRefreshDashboardObservers.isEmpty())
            return;
        for (Map.Entry<IEventObserver<HashMap<String, Object>>, EventBroadcast> entry : mRefreshDashboardObservers.entrySet()) {
            if (entry.getKey().equals(observer)) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(entry.getValue());
                mRefreshDashboardObservers.remove(observer);
                return;
            }
        }
    }

    /**
     * unregister the BroadcastReceiver for the REFRESH_SCREEN key.
     *
     * @param observer IEventObserver
     */
    public static void unregisterRefreshScreenObserver(Context context, IEventObserver observer) {
        if (observer == null || mRefreshScreenObservers.isEmpty())
            return;
        for (Map.Entry<IEventObserver<Intent>, EventBroadcast> entry : mRefreshScreenObservers.entrySet()) {
            if (entry.getKey().equals(observer)) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(entry.getValue());
                mRefreshScreenObservers.remove(observer);
                return;
            }
        }
    }

    /**
     * Unregisters the route-point observer's receiver from LocalBroadcastManager and drops the
     * entry. A null observer, an empty registry or an unknown observer leave everything unchanged.
     */
    public static void unregisterRoutePointArrivedObserver(Context context, IEventObserver<RoutePointData> observer) {
        if (observer == null || mRoutePointArrivedObservers.isEmpty())
            return;

        for (Map.Entry<IEventObserver<RoutePointData>, EventBroadcast> entry : mRoutePointArrivedObservers.entrySet()) {
            if (entry.getKey().equals(observer)) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(entry.getValue());
                mRoutePointArrivedObservers.remove(observer);
                return;
            }
        }
    }

    /**
     * SMS_RECEIVED here is a prefixed in-process action registered on LocalBroadcastManager, so
     * unregistration goes through that manager.
     */
    public static void unregisterSMSReceivedObserver(Context context, IEventObserver<String> observer) {
        if (observer == null || mSMSReceivedObservers.isEmpty())
            return;

        for (Map.Entry<IEventObserver<String>, EventBroadcast> entry : mSMSReceivedObservers.entrySet()) {
            if (entry.getKey().equals(observer)) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(entry.getValue());
                mSMSReceivedObservers.remove(observer);
                return;
            }
        }
    }

    /**
     * One receiver was registered for both screen actions, so unregistering it stops SCREEN_ON and
     * SCREEN_OFF delivery together for this observer. It goes through the application context, as
     * registration did.
     */
    public static void unregisterScreenStateChangeObserver(Context context, IEventObserver<Boolean> observer) {
        if (observer == null || mScreenStateChangeObservers.isEmpty())
            return;

        for (Map.Entry<IEventObserver<Boolean>, EventBroadcast> entry : mScreenStateChangeObservers.entrySet()) {
            if (entry.getKey().equals(observer)) {
                context.getApplicationContext().unregisterReceiver(entry.getValue());
                mScreenStateChangeObservers.remove(observer);
                break;

            }
        }
    }

    /**
     * Unregister SESSION_EXPIRED
     *
     * @param observer IEventObserver
     */
    public static void unregisterSessionExpiredObserver(Context context, IEventObserver<Boolean> observer) {
        if (observer == null || mSessionExpiredObservers.isEmpty())
            return;
        for (Map.Entry<IEventObserver<Boolean>, EventBroadcast> entry : mSessionExpiredObservers.entrySet()) {
            if (entry.getKey().equals(observer)) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(entry.getValue());
                mSessionExpiredObservers.remove(observer);
                return;
            }
        }
    }

    /**
     * Base handler that acts only on ACTION_DOWNLOAD_COMPLETE; any other non-blank action leaves
     * the switch with no effect here.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is logged before the blank check, so a null action is logged as "onReceive
        // null" by string concatenation.
        AnalyticsLogger.logVerboseWithTag(TAG, "onReceive " + intent.getAction());
        String action = intent.getAction();
        // A null or blank action returns here; a switch on a null String would otherwise throw
        // NullPointerException.
        if (AndroidHelpers.isNullOrBlankString(action))
            return;
        switch (action) {

            case ACTION_DOWNLOAD_COMPLETE:
                final ISharedPref spref = SharedPref.getInstance(context);
                // The language list is read from language-list.json under the languages folder of
                // the app's external files directory, parsed into LanguageInfo and stored in
                // shared preferences.
                File fileObj = new File(context.getExternalFilesDir("/languages"), "language-list.json");
                String jsonString = AndroidHelpers.readFileToString(fileObj);
                LanguageInfo languageInfo = AppConstants.JsonUtils.fromJson(jsonString, LanguageInfo.class);
                spref.setLanguageInfo(languageInfo);
                String selectedLanguage = spref.getSelectedLanguage();
                // The selected language code names the mapping file; for example, a selection of
                // fr gives fr.json in the same languages folder.
                String fileName = selectedLanguage+".json";
                // Without the list file, the handler stops before looking for the mapping file.
                if (!fileObj.exists()) return;
                File languageFile = new File(context.getExternalFilesDir("/languages"),fileName);

                // An existing mapping file is read whole and stored as the language mapping;
                // otherwise DownloadLauguageAPI is given that same file name and a download is
                // started.
                if (languageFile.exists())
                    spref.setLanguageMapping(AndroidHelpers.readFileToString(languageFile));
                else
                    DownloadLauguageAPI.getInstance(context).setFileName(fileName).startDownload();
        }
    }



}
