/*
 * Carries app events and system broadcasts to registered observers. The static send methods build
 * an Intent with an action string and extras, stored as Parcelable, Serializable or JSON strings,
 * and post it through LocalBroadcastManager, so it stays inside the app process. onReceive matches
 * the action and calls onEventReceived on the observers held in collections inherited from
 * AbstractEventObserver. Each sender's encoding must match the decoding in its onReceive case, and
 * the EXTRA_ key constants tie the two sides together. Entity sync updates reach only observers
 * mapped to this receiver, and accept/reject results reach observers only after an asynchronous
 * job call.
 */
package processors.coreProcessors.eventReceivers;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import dataRepository.backend.chatAPI.models.NotificationAction;
import dataRepository.backend.chatAPI.models.NotificationInfo;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData;
import dataRepository.backend.jobsAPI.models.AcceptRejectResponse;
import dataRepository.backend.jobsAPI.models.JobStatusDetails;
import dataRepository.backend.poiAPI.enums.EAVEntityNames;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.jobs.StaticJobProcessor;

import processors.coreProcessors.ProcessorResponse;

import app.json.AppConstants;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import services.BaseMessagingService;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;

import analytics.NetworkUtils;
import analytics.AnalyticsLogger;

import com.google.gson.reflect.TypeToken;

/**
 * Static methods form the sending side and need only a Context. The instance side, onReceive,
 * reaches only observers registered in the inherited collections, most of which map each observer
 * to a receiver.
 */
public class EventBroadcast extends AbstractEventObserver{

    private static final String TAG = "EventBroadcast";

    /**
     * Extra keys are shared by a sender and its onReceive case; changing the key on one side only
     * leaves the receiver reading null.
     */
    public static String EXTRA_LOCATION = "extra_location";

    public static String EXTRA_REFRESH_DASHBOARD = "extra_refresh_dashboard";

    public static String EXTRA_JOB_STATUS_DETAILS = "extras_job_status_details";

    public static String EXTRA_ACCEPT_REJECT_RESPONSE = "extras_accept_reject_response";

    public static String EXTRA_ARRIVED_ROUTE_POINT = "extra_arrived_route_point";

    public static String EXTRA_SYNCED_ENTITIES = "EXTRA_SYNCED_ENTITIES";

    public static String EXTRA_SYNC_STATUS = "EXTRA_SYNC_STATUS";


    /**
     * Session expiry carries no extras, and session-expired observers receive Boolean.TRUE as
     * data, so the event only signals that the session ended.
     */
    public static void sendSessionExpiredBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("ma.dista.action.SESSION_EXPIRED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Location is a Parcelable, so it goes in directly and comes back through getParcelableExtra
     * under EXTRA_LOCATION.
     */
    public static void sendLocationChangedBroadcast(Context context, Location location) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_LOCATION, location);
        intent.setAction("ma.dista.action.LOCATION_CHANGED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * No extras are added, and asset-status observers receive null data, so the event only signals
     * that a change happened.
     */
    public static void sendAssetStatusChangedBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction("ma.dista.action.ASSET_STATUS_CHANGED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The map travels as one JSON string under EXTRA_REFRESH_DASHBOARD and is parsed back into a
     * HashMap<String, Object> in onReceive, so its values must survive JSON conversion. The action
     * is REFRESH_QUESTIONS, which is the case that drives the refresh-dashboard observers.
     */
    public static void sendRefreshDashboardBroadcast(Context context, HashMap<String, Object> map) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_REFRESH_DASHBOARD, AppConstants.JsonUtils.toJson(map));
        intent.setAction("REFRESH_QUESTIONS");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * JobStatusDetails goes in as an object extra and is read back with getSerializableExtra and a
     * cast, so it has to travel as a Serializable.
     */
    public static void sendJobStatusUpdateBroadcast(Context context, JobStatusDetails jobStatusDetails) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_JOB_STATUS_DETAILS, jobStatusDetails);
        intent.setAction("ma.dista.action.JOB_STATUS_UPDATE");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Does nothing when isRefreshScreen is false. Otherwise it sleeps on the calling thread before
     * sending: for delay milliseconds when AndroidHelpers.isNonZero accepts the value, and 0
     * otherwise. A delay of 500 holds the caller for half a second. Observers receive the intent
     * itself, which has no extras.
     */
    public static void sendRefreshScreenBroadcast(Context context, Boolean isRefreshScreen, Long delay) {
        if (isRefreshScreen) {
            Intent intent = new Intent();
            intent.setAction("REFRESH_SCREEN");
            AndroidHelpers.sleepMillis(AndroidHelpers.isNonZero(delay.longValue()) ? delay.longValue() : 0L);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }


    /**
     * Both extras are read back with getSerializableExtra in the JOB_BROADCAST case. No
     * notification_id is added here, so that case cancels notification id 0.
     */
    public static void sendAcceptRejectBroadcast(Context context, NotificationInfo notificationInfo, NotificationAction notificationAction) {
        Intent intent = new Intent();
        intent.setAction("JOB_BROADCAST");
        intent.putExtra("notification_info", notificationInfo);
        intent.putExtra("notification_action", notificationAction);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendMockLocationDetectedBroadcast(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("ma.dista.action.MOCK_LOCATION_DETECTED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The route point is sent as a JSON string and is rebuilt as RoutePointData in onReceive, once
     * for each route-point observer.
     */
    public static void sendRoutePointArrivedBroadcast(Context context, RoutePointData routePointData) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ARRIVED_ROUTE_POINT, AppConstants.JsonUtils.toJson(routePointData));
        intent.setAction("ma.dista.action.melrara.ROUTE_POINT_ARRIVED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The name set becomes one JSON string and the status stays a plain string. Observers receive
     * the whole intent and decode EXTRA_SYNCED_ENTITIES themselves.
     */
    public static void sendEntityStatusUpdateBroadcast(Context context, Set<EAVEntityNames> entityNames, String syncStatus) {
        Intent intent = new Intent();
        intent.setAction("ma.dista.action.ENTITY_SYNC_STATUS_UPDATE");
        intent.putExtra(EXTRA_SYNCED_ENTITIES, AppConstants.JsonUtils.toJson(entityNames));
        intent.putExtra(EXTRA_SYNC_STATUS, syncStatus);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass handler runs before any dispatch. A null or blank action returns early,
        // which also keeps the String switch from throwing NullPointerException on null. Actions
        // that match no case fall through with no effect.
        super.onReceive(context, intent);
        String action = intent.getAction();
        if (AndroidHelpers.isNullOrBlankString(action)) {
            return;
        }

        // Observers are called synchronously, on the thread running onReceive, in the collection's
        // iteration order, so a slow observer delays the rest. The accept/reject case is the
        // exception: its observers are called later, from the job call's subscription.
        switch(action) {
            case "ma.dista.action.LOCATION_CHANGED": {
                // The extra is read inside the loop, once per observer, so with no observers it is
                // never read.
                for (Map.Entry<IEventObserver<Location>, EventBroadcast> iLocationChangeObserverEventBroadcastEntry : mILocationChangeObservers.entrySet()) {
                    Location location = intent.getParcelableExtra(EXTRA_LOCATION);
                    iLocationChangeObserverEventBroadcastEntry.getKey().onEventReceived("ma.dista.action.LOCATION_CHANGED", location);
                }
                break;
            }

            case "ma.dista.action.ASSET_STATUS_CHANGED": {
                for (Map.Entry<IEventObserver, EventBroadcast> assetStatusChangedObserverEntry : mAssetStatusChangedObservers.entrySet()) {
                    assetStatusChangedObserverEntry.getKey().onEventReceived("ma.dista.action.ASSET_STATUS_CHANGED", null);
                }
                break;
            }

            case "REFRESH_QUESTIONS": {
                for (Map.Entry<IEventObserver<HashMap<String, Object>>, EventBroadcast> refreshDashboardObserverEntry : mRefreshDashboardObservers.entrySet()) {
                    String jsonStr = intent.getStringExtra(EXTRA_REFRESH_DASHBOARD);
                    // The TypeToken keeps the generic HashMap type for parsing, and the JSON is
                    // parsed again for each observer.
                    HashMap<String, Object> map = AppConstants.JsonUtils.fromJson(jsonStr, new TypeToken<HashMap<String, Object>>(){}.getType());
                    refreshDashboardObserverEntry.getKey().onEventReceived("REFRESH_QUESTIONS", map);
                }
                break;
            }

            case "REFRESH_SCREEN": {
                for (Map.Entry<IEventObserver<Intent>, EventBroadcast> refreshScreenObserverEntry : mRefreshScreenObservers.entrySet()) {
                    refreshScreenObserverEntry.getKey().onEventReceived("REFRESH_SCREEN", intent);
                }
                break;
            }

            case "ma.dista.action.ENTITY_SYNC_STATUS_UPDATE": {
                for (Map.Entry<IEventObserver<Intent>, EventBroadcast> entry : mEntitySyncStatusObservers.entrySet()) {
                    // Each observer has its own receiver, so a receiver tells only its own observer.
                    if (entry.getValue() == this)
                        entry.getKey().onEventReceived("ma.dista.action.ENTITY_SYNC_STATUS_UPDATE", intent);
                }
                break;
            }

            case "android.intent.action.PHONE_STATE": {
                // A missing EXTRA_STATE skips the case. RINGING and IDLE or OFFHOOK reach the same
                // observers with the same action and null data, so observers learn only that the
                // call state changed. Any other state value notifies nobody.
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                if (state != null) {
                    if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                        // incoming call
                        for (Map.Entry<IEventObserver<Boolean>, EventBroadcast> iPhoneStateChangObserverEventBroadcastEntry : mPhoneStateChangeObservers.entrySet()) {
                            iPhoneStateChangObserverEventBroadcastEntry.getKey().onEventReceived("android.intent.action.PHONE_STATE", null);
                        }
                    } else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE) || state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                        // incoming call ended or outgoing call
                        for (Map.Entry<IEventObserver<Boolean>, EventBroadcast> iPhoneStateChangObserverEventBroadcastEntry : mPhoneStateChangeObservers.entrySet()) {
                            iPhoneStateChangObserverEventBroadcastEntry.getKey().onEventReceived("android.intent.action.PHONE_STATE", null);
                        }
                    }
                }
                break;
            }

            case ConnectivityManager.CONNECTIVITY_ACTION: {
                // isInitialStickyBroadcast is true for the cached connectivity broadcast delivered
                // when a receiver registers. Returning here skips it, so observers hear only later
                // changes. The data is the current state from NetworkUtils, not anything read from
                // the intent.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                for (Map.Entry<IEventObserver<Boolean>, EventBroadcast> connectivityChangeObserver : mConnectivityChangeObservers.entrySet()) {
                    connectivityChangeObserver.getKey().onEventReceived(ConnectivityManager.CONNECTIVITY_ACTION, NetworkUtils.isNetworkConnected(context));
                }
                break;
            }

            case LocationManager.PROVIDERS_CHANGED_ACTION: {
                // This collection holds observers directly rather than mapping them to receivers.
                // Each observer gets whether location is enabled, as NetworkUtils reports it at
                // delivery time.
                for (IEventObserver<Boolean> locationProviderChangeObserver : mLocationProviderChangeObservers) {
                    locationProviderChangeObserver.onEventReceived(LocationManager.PROVIDERS_CHANGED_ACTION, NetworkUtils.isLocationEnabled(context));
                }
                break;
            }

            case "android.intent.action.SCREEN_ON": {
                for (Map.Entry<IEventObserver<Boolean>, EventBroadcast> screenStateChangeObserverEntry : mScreenStateChangeObservers.entrySet()) {
                    screenStateChangeObserverEntry.getKey().onEventReceived("android.intent.action.SCREEN_ON", Boolean.TRUE);
                }
                // After the screen-on observers run, two BaseApplication hooks are called when the
                // application context is non-null; the SCREEN_OFF case has no such step.
                if (AndroidHelpers.isNotNull(context.getApplicationContext())) {
                    BaseApplication.getBaseApplication().initializeAutoCheckinCheckoutWorker();
                    BaseApplication.getBaseApplication().isAssetStatusPresentInCurrentTimeSlot();
                }
                break;
            }

            case "android.intent.action.SCREEN_OFF": {
                for (Map.Entry<IEventObserver<Boolean>, EventBroadcast> screenStateChangeObserverEntry : mScreenStateChangeObservers.entrySet()) {
                    screenStateChangeObserverEntry.getKey().onEventReceived("android.intent.action.SCREEN_OFF", Boolean.FALSE);
                }
                break;
            }

            case "com.google.android.gms.auth.api.phone.SMS_RETRIEVED": {
                Bundle extras = intent.getExtras();
                // The status comes from the Play services SMS Retriever extras. On SUCCESS the
                // message text goes to SMS observers under an SMS_RECEIVED action rather than the
                // incoming SMS_RETRIEVED one, so observers see that name. TIMEOUT only logs, and
                // other status codes do nothing.
                Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");

                switch(status.getStatusCode()) {

                    case CommonStatusCodes.SUCCESS:
                        // Get SMS message contents
                        String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                        AnalyticsLogger.logVerboseWithTag(TAG, "**** message received");
                        for (Map.Entry<IEventObserver<String>, EventBroadcast> smsReceivedObserverEntry : mSMSReceivedObservers.entrySet()) {
                            smsReceivedObserverEntry.getKey().onEventReceived("ma.dista.action.SMS_RECEIVED", message);
                        }
                        break;

                    case CommonStatusCodes.TIMEOUT:
                        // Waiting for SMS timed out
                        AnalyticsLogger.logVerboseWithTag(TAG, "**** Timeout");
                        break;
                }

                break;
            }



            case "ma.dista.action.MOCK_LOCATION_DETECTED": {
                for (Map.Entry<IEventObserver, EventBroadcast> mockLocationDetectorObserverEntry : mMockLocationDetectorObservers.entrySet()) {
                    // Mock-location observers receive null data, so the event only signals
                    // detection.
                    mockLocationDetectorObserverEntry.getKey().onEventReceived("ma.dista.action.MOCK_LOCATION_DETECTED", null);
                }
                break;
            }

            case "android.intent.action.BOOT_COMPLETED":
            case "android.intent.action.QUICKBOOT_POWERON":
            case "android.intent.action.LOCKED_BOOT_COMPLETED":
            case "android.intent.action.REBOOT": {
                // All four boot-style actions reach observers as BOOT_COMPLETED with TRUE, so
                // observers cannot tell which one fired.
                for (IEventObserver<Boolean> mBootCompleteObserver : mBootCompleteObservers) {
                    mBootCompleteObserver.onEventReceived("android.intent.action.BOOT_COMPLETED", Boolean.TRUE);
                }
                break;
            }

            case "JOB_BROADCAST":
            case "ACCEPT":
            case "REJECT": {
                NotificationInfo notificationInfo = (NotificationInfo) intent.getSerializableExtra("notification_info");
                NotificationAction notificationAction = (NotificationAction) intent.getSerializableExtra("notification_action");
                // The notification is cancelled before the job call, with id 0 when
                // notification_id is absent.
                BaseMessagingService.cancelNotification(intent.getIntExtra("notification_id", 0));
                Long jobId = notificationInfo.getJobId();
                // With no job id on the notification, the entityId value is parsed with
                // Long.valueOf. A value that is not a decimal long throws NumberFormatException
                // before any job call.
                if (AndroidHelpers.isNull(jobId)) {
                    jobId = Long.valueOf(notificationInfo.getValueByKey("entityId"));
                }
                // The job call subscribes on the io scheduler. Results are delivered on io when
                // the notification has no id and on the main thread otherwise. Each response goes
                // to every accept/reject observer, while an error is only logged by its message
                // and no observer hears of it.
                StaticJobProcessor.getInstance(context).executeAcceptRejectObservable(jobId, notificationAction.getIntent())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidHelpers.isNull(notificationInfo.getId()) ? Schedulers.io() : AndroidSchedulers.mainThread())
                        .subscribe(acceptRejectResponseProcessorResponse -> {
                            for (Map.Entry<IEventObserver<ProcessorResponse<AcceptRejectResponse>>, EventBroadcast> acceptRejectObserverEventBroadcastEntry : mAcceptRejectObservers.entrySet()) {
                                acceptRejectObserverEventBroadcastEntry.getKey().onEventReceived("JOB_BROADCAST", acceptRejectResponseProcessorResponse);
                            }

                        }, throwable -> AnalyticsLogger.logErrorWithTag(TAG, throwable.getMessage()));
                break;
            }

            case "ma.dista.action.SESSION_EXPIRED": {
                for (Map.Entry<IEventObserver<Boolean>, EventBroadcast> sessionExpiredObserverEventBroadcastEntry : mSessionExpiredObservers.entrySet()) {
                    sessionExpiredObserverEventBroadcastEntry.getKey().onEventReceived("ma.dista.action.SESSION_EXPIRED", Boolean.TRUE);
                }
                break;
            }

            case "ma.dista.action.JOB_STATUS_UPDATE": {
                for (Map.Entry<IEventObserver<JobStatusDetails>, EventBroadcast> jobStatusUpdateObserverEventBroadcastEntry : mJobStatusUpdateObservers.entrySet()) {
                    // The extra is read again for each observer, as in the location case, and the
                    // cast needs it to be a JobStatusDetails.
                    JobStatusDetails jobStatusDetails = (JobStatusDetails) intent.getSerializableExtra(EXTRA_JOB_STATUS_DETAILS);
                    jobStatusUpdateObserverEventBroadcastEntry.getKey().onEventReceived("ma.dista.action.JOB_STATUS_UPDATE", jobStatusDetails);
                }
                break;
            }

            case "ma.dista.action.melrara.ROUTE_POINT_ARRIVED": {
                for (Map.Entry<IEventObserver<RoutePointData>, EventBroadcast> routePointArrivedObserverEntry : mRoutePointArrivedObservers.entrySet()) {
                    String jsonStr = intent.getStringExtra(EXTRA_ARRIVED_ROUTE_POINT);
                    RoutePointData routePoint = AppConstants.JsonUtils.fromJson(jsonStr, RoutePointData.class);
                    routePointArrivedObserverEntry.getKey().onEventReceived("ma.dista.action.melrara.ROUTE_POINT_ARRIVED", routePoint);
                }
                break;
            }
        }
    }
}
