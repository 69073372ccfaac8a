/*
 * Turns incoming push messages into app actions and notifications. The JSON under the data key
 * "message" is parsed into a NotificationInfo, its title and description are localized, and
 * onMessageReceived switches on the notification event. Screen events build an activity intent and
 * fall through to showNotification. Other events do their work (tracking, remote logging, cache
 * deletion, status changes) and return early. Job events run RxJava chains on the io scheduler,
 * and their callbacks post the notification later. Unrecognised events go to
 * updateStatusFromLocation, which posts a status only after a location fix arrives.
 */
package ma.dista.services;

import activity.appUpdate.UpdateActivity;

import android.content.Intent;
import android.location.Location;

import app.chat.ChatConfig;
import app.jobs.RoutePointArrivalProcessor;
import app.notification.NotificationHandler;
import app.processors.AssetStatusUpdateProcessor;
import app.helpers.AndroidHelpers;
import app.helpers.LocationHelper;
import app.json.AppConstants;
import utils.CommonUtils;
import logging.Logger;

import analytics.AnalyticsLogger;

import app.work.WorkManagerHelper;

import com.google.firebase.messaging.RemoteMessage;

import dataRepository.DataRepository;
import dataRepository.backend.assetAPI.enums.AssetStatus;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.chatAPI.models.ChatEntityName;
import dataRepository.backend.chatAPI.models.NotificationInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewConfig;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;

import mappers.StatusMapper;

import androidx.work.OneTimeWorkRequest;

import intentFactory.IntentFactory;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ma.dista.activities.alternateCodes.AlternateCodeActivity;
import ma.dista.activities.cashInHand.CashInHandActivity;
import ma.dista.activities.changeLangauge.ChangeLangActivity;
import ma.dista.activities.changePassword.ChangePasswordActivity;
import ma.dista.activities.chat.GroupChatActivity;
import ma.dista.activities.checkin.CheckinActivity;
import ma.dista.activities.companyList.CompanyListActivity;
import ma.dista.activities.dashboard.DashboardActivity;
import ma.dista.activities.helpSupport.HelpSupportActivity;
import ma.dista.activities.leaderboard.LeaderboardActivity;
import ma.dista.activities.newClientDiscovery.ClientDiscoveryActivity;
import ma.dista.activities.notifications.NotificationActivity;
import ma.dista.activities.profile.ProfileActivity;
import ma.dista.activities.reports.ReportsActivity;
import ma.dista.activities.searchEntity.SearchEntityActivity;
import ma.dista.activities.settings.SettingsActivity;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.bharatfinance.AssetDistanceActivity;
import ma.dista.jobs.jobDetails.JobDetailActivity;
import ma.dista.jobs.listing.JobListingActivity;
import ma.dista.ride.tripCheckin.TripCheckinActivity;
import ma.dista.utils.remoteLogger.RemoteLogTree;
import ma.dista.utils.remoteLogger.RemoteLogWorker;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.assetTracker.AssetTracker;
import processors.coreProcessors.jobProcessor.BaseJobProcessor;

import services.BaseMessagingService;

import utils.BaseApplication;

/**
 * Push-message handler built on BaseMessagingService; sharedPref, databaseDao, backendApi and
 * notifyByEntityId used below are inherited from it.
 */
public class DistaMessagingService extends BaseMessagingService {

    /**
     * Log tag shared by the static logging callbacks and the location error paths.
     */
    private static final String TAG = "DistaMessagingService";

    /**
     * Holds the event of the most recent message. The async callbacks openJobDetail and
     * notifyJobRemoved decide on the event of their own message instead.
     */
    String notificationEvent = "NONE";

    @Override
    public void onCreate() {
        super.onCreate();
    }


    /**
     * Only these five status names act; any other unrecognised event is dropped with no
     * notification. A location listener is registered and updates are started, and each fix is
     * handed to onLocationResult, which stops the updates and posts the status with that fix. A
     * null fix is only logged.
     */
    private void updateStatusFromLocation(String status) {

        switch (status) {
            case "LOGOUT" :
            case "CHECKOUT" :
            case "CHECKIN" :
            case "UNAVAILABLE" :
            case "AVAILABLE" :
                LocationHelper.getInstance(this)
                        .addListener((location, errorMessage) -> {
                                    if (location == null) {
                                        AnalyticsLogger.logErrorWithTag(TAG, "onLocationChanged : errorMessage : " + errorMessage);
                                        return;
                                    }
                                    this.onLocationResult(status, location, errorMessage);
                                } )
                        .startUpdates();
                break;

                default:
                    break;
        }
    }

    /**
     * True only when appData is non-empty, holds "isNotClickable", and its value equals "true"
     * ignoring case, so "TRUE" counts and "yes" does not.
     */
    private boolean isNotClickable(NotificationInfo notificationInfo){
        return
                AndroidHelpers.isNotEmptyMap(notificationInfo.getAppData())                    &&
                notificationInfo.getAppData().containsKey("isNotClickable")                 &&
                notificationInfo.getAppData().get("isNotClickable").equalsIgnoreCase("true");
    }
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The base class handles the message first; the checks and dispatch below run after it
        // whether or not the message is valid.
        super.onMessageReceived(remoteMessage);
        // Messages with no parsable payload, or arriving while no asset id is stored, are ignored.
        // The payload is parsed here and again on the next lines, so the NotificationInfo used
        // below is a fresh object.
        if (!isValidMessage(remoteMessage)) return;

        // Read once and changed in place by the start-location, status and chat branches.
        AssetInfo assetInfo = sharedPref.getAssetInfo();
        NotificationInfo notificationInfo = parseNotificationInfo(remoteMessage);
        HashMap<String, String> notificationAppData = notificationInfo.getAppData();

        // The raw title is treated as a language key. A non-empty translation replaces it;
        // otherwise the raw text stays. For example, a key with a translation shows the translated
        // text, and plain text with no entry is kept as is.
        notificationInfo.setTitle(AndroidHelpers.isNotEmptyString(BaseApplication.getLanguageValueFromKey(notificationInfo.getTitle())) ?
                BaseApplication.getLanguageValueFromKey(notificationInfo.getTitle()) : notificationInfo.getTitle());
        notificationInfo.setDescription(AndroidHelpers.isNotEmptyString(BaseApplication.getLanguageValueFromKey(notificationInfo.getDescription())) ?
                BaseApplication.getLanguageValueFromKey(notificationInfo.getDescription()) : notificationInfo.getDescription());

        // Overwritten on every message; the job callbacks below read the event from their own
        // NotificationInfo instead.
        this.notificationEvent = notificationInfo.getNotificationEvent();
        HashMap<String, String>notificationData = notificationInfo.getAppData();
        // Local verbose log of the whole parsed payload, after localization.
        AnalyticsLogger.logVerboseLocal(TAG, "notificationInfo : " + AppConstants.gson.toJson(notificationInfo));

        Intent nextIntent = null;
        // Branches that break end in showNotification with nextIntent at the bottom. Branches that
        // return handle their own notification or show none.
        switch ( notificationEvent) {

            case "ASSET_DISTANCE_SCREEN" :
                nextIntent = AssetDistanceActivity.createIntent(this);
                break;

            // Without a URL the notification still appears but opens an empty intent, and its
            // description is replaced with "url missing".
            case "BROWSER_EVENT" : {
                String notificationURL = notificationInfo.getUrl();
                if ( AndroidHelpers.isNotEmptyString(notificationURL) )
                    nextIntent =  AndroidHelpers.createViewIntent(this, notificationURL);
                else {
                    nextIntent =  new Intent();
                    notificationInfo.setDescription("url missing");
                }
                break;
            }
            case "JOB_BROADCAST" :
                // Refreshes ongoing jobs in the background and logs only a failed response. The
                // notification below is posted right away, not after the refresh.
                BaseJobProcessor.INSTANCE.getOngoingJobsObservale( this.getApplicationContext())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(DistaMessagingService::logIfFailed, DistaMessagingService::logError);
                nextIntent = NotificationActivity.newIntentWithBackPress(this, null);
                nextIntent.putExtra("notificationEvent", "JOB_BROADCAST");
                nextIntent.putExtra("activityTitle", "Available Leads");
                break;

            case "APP_UPDATE_SCREEN" :
            case "FORCE_UPDATE" :
                nextIntent = UpdateActivity.createIntent(this, true, true);
                break;

            case "LOGIN_SCREEN" :
                nextIntent =  ClientDiscoveryActivity.newIntent(this);
                break;

            case "PROFILE_SCREEN" :
            case "CHECKOUT_SCREEN" :
                nextIntent =  ProfileActivity.createIntent(this);
                break;

            case "CHANGE_PASSWORD_SCREEN" :
                nextIntent = ChangePasswordActivity.getStartIntent(this);
                break;

            case "COMPANY_LIST_SCREEN" :
                nextIntent = CompanyListActivity.createIntent(this);
                break;

            case "CHANGE_LANGUAGE_SCREEN" :
                nextIntent = ChangeLangActivity.createIntent(this);
                break;

            case "SETTINGS_SCREEN" :
                nextIntent =  SettingsActivity.createIntent(this);
                break;

            case "NOTIFICATION_SCREEN" :
                nextIntent =  NotificationActivity.newIntent(this);
                break;

            case "DISTA_ENTITY_CREATE" :
            case "SEARCH_ENTITY_SCREEN" :
                nextIntent =  SearchEntityActivity.createIntent(this);
                break;

            case "ALERT_CREATE_NOTIFICATION" :
            case "ALERT_FINISH_NOTIFICATION" :
                NotificationHandler.fetchOpenAlerts();
                return;

            case "DASHBOARD_SCREEN" :
                nextIntent =  DashboardActivity.createIntent(this);
                break;

            // Report parameters are copied one by one as extras, and the whole appData map is also
            // attached when it is non-empty. The activity title defaults to "Report Dashboard"
            // when the payload has none.
            case "REPORT_SCREEN" : {
                nextIntent = ReportsActivity.createIntent(this);
                nextIntent.putExtra("dashboardId", notificationInfo.getValueByKey("dashboardId"));
                nextIntent.putExtra("dataSource", notificationInfo.getValueByKey("dataSource"));
                nextIntent.putExtra("reportDuration", notificationInfo.getValueByKey("reportDuration"));
                nextIntent.putExtra("pastReportDuration", notificationInfo.getValueByKey("pastReportDuration"));
                nextIntent.putExtra("futureReportDuration", notificationInfo.getValueByKey("futureReportDuration"));
                if(AndroidHelpers.isNotEmptyMap(notificationAppData))
                    nextIntent.putExtra("reportQuestionFilter", notificationAppData);
                IntentFactory.addExtendedParamsToIntent(notificationInfo.getAppData(), nextIntent, CommonUtils.isNullOrEmpty(notificationInfo.getValueByKey("activityTitle")) ?
                        "Report Dashboard" : notificationInfo.getValueByKey("activityTitle"));

                String screenName = "REPORT_SCREEN";
                // A navigation flow saved for REPORT_SCREEN can replace the report intent with
                // another target; the prepared intent is passed in so the target can carry it on.
                String nextFlow = sharedPref.getScreenNavigationFlows(screenName, null);
                nextIntent = sharedPref.getTargetActivityIntent(this, nextFlow, nextIntent);
                break;
            }

            case "LEADERBOARD_SCREEN" :
                nextIntent = LeaderboardActivity.createIntent(this);
                break;

            case "HELP_SUPPORT_SCREEN" :
                nextIntent =  HelpSupportActivity.createIntent(this);
                break;

            case "CASH_IN_HAND_SCREEN" :
                nextIntent =  CashInHandActivity.createIntent(this);
                break;

            // These screen events are accepted but do nothing and show no notification.
            case "AUTHENTICATE_SCREEN" :
            case "DYNAMIC_FORM_SCREEN" :
            case "ENTITY_SELECTION_SCREEN" :
            case "SYNC_STATUS_SCREEN" :
                return;

            case "CHECKIN_SCREEN" : {
                nextIntent =  CheckinActivity.createIntent(this);
                break;
            }

            case "NEARBY_MAPS_SCREEN" :
                return;
            case "ASSET_START_LOCATION_CHANGED" :
            case "AGENT_LOCATION_SCREEN" : {
                // A coordinate of exactly (0, 0) counts as no start location. For example,
                // latitude 0 and longitude 0 clears it to null, while 12.9 and 77.6 is stored. The
                // updated asset is saved with no notification.
                Coordinate coordinate = AppConstants.gson.fromJson(notificationInfo.getValueByKey("startLocation"), Coordinate.class);
                assetInfo.setStartLocation(AndroidHelpers.isNotNull(coordinate) && (coordinate.getLatitude() != 0 || coordinate.getLongitude() != 0) ? coordinate : null );
                BaseApplication.getBaseApplication().setAssetDetails(true, assetInfo);
                return;
            }

            // Restarts the background workers and resumes GPS only if tracking was already on.
            // Unlike START_FOREGROUND_TRACKING, it shows no notification.
            case "START_USER_TRACKING" : {
                if (AndroidHelpers.isNotNull(BaseApplication.getApplication())) {
                    BaseApplication.getBaseApplication().initializeAutoCheckinCheckoutWorker();
                    BaseApplication.getBaseApplication().initializeBasicInfoWorker();
                }
                AssetTracker assetTracker = AssetTracker.getInstance();
                if ( assetTracker != null && assetTracker.getTrackingStatus() )
                    assetTracker.startGPSService(false);
                return;
            }

            case "START_FOREGROUND_TRACKING" : {
                if (AndroidHelpers.isNotNull(BaseApplication.getApplication())) {
                    BaseApplication.getBaseApplication().initializeAutoCheckinCheckoutWorker();
                    BaseApplication.getBaseApplication().initializeBasicInfoWorker();
                }
                AssetTracker assetTracker = AssetTracker.getInstance();
                if ( assetTracker != null && assetTracker.getTrackingStatus() )
                    assetTracker.startGPSService(false);
                showNotification(notificationInfo, null);
                return;
            }

            case "ALTERNATE_CODES_SCREEN" : {
                nextIntent = AlternateCodeActivity.createIntent(this);
            }
            break;
            case "REMOTE_LOGGING" : {
                // An active payload saves the flag, adds a remote log tree and schedules
                // RemoteLogWorker after getTimeInterval() seconds. The tag set here is the one the
                // inactive branch cancels by, so the two must stay equal.
                if (notificationInfo.getLogPayload().isActive()) {
                    sharedPref.putBoolean("remoteLoggingEnabled", true);
                    Logger.plant(new RemoteLogTree(this));
                    OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(RemoteLogWorker.class)
                            .setInitialDelay(notificationInfo.getLogPayload().getTimeInterval(), TimeUnit.SECONDS)
                            .addTag("REMOTE_LOGGING_WORKER")
                            .build();

                    WorkManagerHelper.instance.getWorkManager().enqueue(workRequest);

                    // LIVE_LOGGING turns on offlineMode and FILE_LOGGING turns on
                    // analyticsEnabled. Any other logging type changes neither flag.
                    if (notificationInfo.getLogPayload().getLoggingType().equals("LIVE_LOGGING"))
                        AppConstants.offlineMode = true;
                    else if (notificationInfo.getLogPayload().getLoggingType().equals("FILE_LOGGING"))
                        AppConstants.analyticsEnabled = true;
                    showNotification(notificationInfo, null);
                } else {
                    // Deactivation removes every log tree, cancels pending workers by tag and
                    // resets both flags and the saved preference.
                    Logger.uprootAll();
                    WorkManagerHelper.instance.cancelByTag("REMOTE_LOGGING_WORKER");
                    AppConstants.analyticsEnabled = false;
                    AppConstants.offlineMode = false;
                    sharedPref.putBoolean("remoteLoggingEnabled", false);
                    showNotification(notificationInfo, null);
                }
                return;
            }
            case "IntermediateVehiclePickup" :
            case "IntermediateJobFinish" :
            case "JOB_ASSIGNED" : {
                // Builds whose package name contains "melrara" cache the assigned job and post a
                // fixed text notification that opens TripCheckinActivity. They skip the
                // ongoing-job lookup below.
                if (AndroidHelpers.packageNameContains("melrara")) {
                    RoutePointArrivalProcessor.fetchAndCacheAssignedJob(backendApi, databaseDao, sharedPref)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(DistaMessagingService::logJobInserted, DistaMessagingService::logJobInsertError);
                    notifyWithTitleToClass("New Route Assigned.", "Address : " + notificationInfo.getValueByKey("dropAddress"), TripCheckinActivity.class);
                    return;

                }

                // Only fetches ongoing jobs here; openJobDetail decides later, on the io thread,
                // whether to notify.
                BaseJobProcessor.INSTANCE.getOngoingJobsObservale(this.getApplicationContext())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(  processorResponse -> openJobDetail(notificationInfo, notificationAppData, processorResponse), DistaMessagingService::logError);
                return;
            }
            case "JOB_AUTO_REMOVE" :
            case "JOB_UNASSIGN" :
            case "JOB_CANCEL"   : {
                // The ringer is stopped first so an overlay for the removed job does not keep
                // ringing while the caches are cleared.
                JobRingerService.stopJobRinger(this);
                // The survey and job caches are cleared in parallel by job id. Only the job-cache
                // count decides whether the user is told, in notifyJobRemoved.
                databaseDao.getSurveyCache().deleteRecordByJobId(notificationInfo.getJobId())
                        .subscribeOn(Schedulers.io())
                        .subscribe(deletedRecords -> DistaMessagingService.logSurveyDeleted(deletedRecords), DistaMessagingService::printError);

                databaseDao.getJobCache().deleteRecordByPrimaryKey(notificationInfo.getJobId())
                        .subscribeOn(Schedulers.io())
                        .subscribe(deletedRecords -> notifyJobRemoved(notificationInfo, deletedRecords), DistaMessagingService::logJobRemovalError);

                return;
            }

            case "ASSET_LOGOUT" :
            case "ASSET_AUTOCHECKIN" :
            case "STATUS_CHANGE" :
            case "ASSET_AUTOCHECKOUT" :
            case "ASSET_AUTOCHECKOUT_LOGOUT" : {
                // Status by event: ASSET_LOGOUT gives none, ASSET_AUTOCHECKOUT_LOGOUT gives
                // LOGOUT, ASSET_AUTOCHECKIN gives CHECKIN, STATUS_CHANGE gives the payload's
                // "assetStatus" or CHECKIN, and ASSET_AUTOCHECKOUT falls to CHECKOUT.
                AssetStatus assetStatus = null;
                if ("ASSET_LOGOUT".equals(notificationEvent)){
                    // no status: the user is logged out and the local data is cleared below
                } else if ("ASSET_AUTOCHECKOUT_LOGOUT".equals(notificationEvent))
                    assetStatus = AssetStatus.LOGOUT;
                else if ("ASSET_AUTOCHECKIN".equals(notificationEvent))
                    assetStatus = AssetStatus.CHECKIN;
                else if ("STATUS_CHANGE".equals(notificationEvent)) {
                    // valueOf needs the exact constant name; any other non-empty string throws
                    // IllegalArgumentException.
                    if (AndroidHelpers.isNotEmptyString(notificationInfo.getValueByKey("assetStatus")))
                        assetStatus = AssetStatus.valueOf(notificationInfo.getValueByKey("assetStatus"));
                    else assetStatus = AssetStatus.CHECKIN;
                } else assetStatus = AssetStatus.CHECKOUT;

                // A null status means a forced logout: GPS stops, repository data is cleared and a
                // fixed logout notification is shown without an intent.
                if (AndroidHelpers.isNull(assetStatus)) {
                    AssetTracker.getInstance().stopGPSService();
                    DataRepository.getInstance(getApplication()).clearAll();
                    notificationInfo.setTitle("Force logout");
                    notificationInfo.setDescription("You are logged out from the system, please login again.");
                    showNotification(notificationInfo, null);
                }
                // A null status stores null asset details. Otherwise the value returned by
                // setAssetStatus is stored. In both cases the flow goes on to post a notification
                // that opens the splash screen, so a forced logout shows showNotification twice.
                BaseApplication.getBaseApplication().setAssetDetails(true,
                        !AndroidHelpers.isNull(assetStatus) ? assetInfo.setAssetStatus(assetStatus) : null);
                nextIntent = CustomerSplashActivity.getStartIntent(this);
                break;
            }

            case "CHAT_MESSAGE" :
            case "GROUP_CHAT_SCREEN" : {
                // With empty appData the type is "", and with appData but no chatType it is
                // "LEGACY_CHAT". Both reach the legacy branch below, because default shares its
                // block.
                String chatType = AndroidHelpers.isNotEmptyMap(notificationInfo.getAppData()) ? (AndroidHelpers.isNotEmptyString(notificationInfo.getAppData().get("chatType")) ?
                        notificationInfo.getAppData().get("chatType") : "LEGACY_CHAT") : "";

                switch (chatType) {
                    case "LEGACY_CHAT" :
                    default : {

                        String refId = assetInfo.getAssetId().toString();
                        String name = assetInfo.getName();
                        Long entityId = notificationInfo.getJobId();

                        ChatEntityName entityName = ChatEntityName.JOB;
                        // Job chat path in the form /clients/<clientId>/CHAT/<entityName>/<jobId>,
                        // for example client 7 and job 42 under the JOB entity. Tapping opens the
                        // chat with a job detail intent for the same job passed along.
                        String chatPath = "/clients/" + assetInfo.getClientId() + "/CHAT/" + entityName + "/" + entityId;

                        ChatConfig chatConfig = ChatConfig.create(refId, name, chatPath)
                                .setEntityName(entityName).setEntityId(entityId).setJobId(entityId);

                        Intent jobDetailIntent = JobDetailActivity.createIntent(this, entityId, null);
                        nextIntent = GroupChatActivity.getStartIntent(this, chatConfig, jobDetailIntent);
                        break;
                    }
                    case "GROUP_CHAT" : {
                        String chatId = notificationAppData.get("chatId");
                        String refId = assetInfo.getAssetId().toString();
                        String name = assetInfo.getName();

                        // Group chat path in the form /clients/<clientId>/CHATS/<chatId>/messages,
                        // keyed by the payload's chatId rather than a job.
                        String chatPath = "/clients/" + assetInfo.getClientId() + "/CHATS/" + chatId + "/messages";
                        ChatConfig chatConfig = new ChatConfig(refId, name, chatPath)
                                .setChatId(chatId).setEntityName(ChatEntityName.ALERTASSETS).setEntityId(assetInfo.getAssetId());
                        nextIntent = GroupChatActivity.getStartIntent(this, chatConfig);

                        // The config is also attached under "group_chat_extras", and this branch
                        // notifies itself and returns instead of breaking.
                        nextIntent.putExtra("group_chat_extras", chatConfig);
                        showNotification(notificationInfo, nextIntent);
                        return;
                    }
                }
                break;
            }

            case "JOB_DETAIL_SCREEN" : {
                // Missing view config or job detail view leaves requirePin false.
                ViewConfig viewConfig = sharedPref.getViewConfig();
                ViewInfo jobDetailView = AndroidHelpers.isNull(viewConfig) ? null : viewConfig.getJobDetailView();

                boolean requirePin = AndroidHelpers.isNull(jobDetailView) ? false : jobDetailView.isSecurePIIDataFlag();
                String screenName = "JOB_DETAIL_SCREEN";
                String secureJobDetail = sharedPref.getScreenNavigationFlows(screenName, null);

                // Non-clickable notifications open job detail with a null job id, and a saved
                // navigation flow may redirect the intent.
                Intent currentIntent = JobDetailActivity.createIntent(this, isNotClickable(notificationInfo) ? null : notificationInfo.getJobId(), null);
                nextIntent = sharedPref.getTargetActivityIntent(this, secureJobDetail, currentIntent);
                // viewInfoName comes from getValueByKey, then from appData, then defaults to
                // "jobDetailView".
                nextIntent.putExtra("viewInfoName", notificationInfo.getValueByKey("viewInfoName") != null
                        ? notificationInfo.getValueByKey("viewInfoName") :
                        (AndroidHelpers.isNotEmptyMap(notificationAppData) && notificationAppData.get("viewInfoName") != null ?
                                notificationAppData.get("viewInfoName") : "jobDetailView"));
                if(AndroidHelpers.isNotEmptyMap(notificationAppData)) nextIntent.putExtra("reportAdditionalParameter", notificationAppData);
            }
            break;

            case "APP_WAKE_UP" :
                // Posts directly through notifyByEntityId, so the isShowNotification and overlay
                // flags are not consulted.
                notifyByEntityId(notificationInfo, CustomerSplashActivity.getStartIntent(this));
                return;

            case "JOB_LISTING_SCREEN" : {
                // Ongoing job listing, which may be redirected by the navigation flow saved for
                // JOB_LISTING_SCREEN.
                String nextFlow = sharedPref.getScreenNavigationFlows("JOB_LISTING_SCREEN", null);
                Intent goToIntent = JobListingActivity.newOngoingIntent(this);
                nextIntent = sharedPref.getTargetActivityIntent(this, nextFlow, goToIntent);
                break;
            }

            default :
                // Any event not listed above is treated as a status name and may trigger a
                // location-based status update.
                updateStatusFromLocation(notificationEvent);
                return;

        }
        // Shared exit for every branch that breaks; nextIntent may still be null here for branches
        // that set none.
        showNotification(notificationInfo, nextIntent);
    }

    /**
     * Called for each location fix from updateStatusFromLocation. The null check repeats the
     * listener's guard for direct callers.
     */
    private void onLocationResult(String assetStatus, Location location, String message) throws IOException {
        if(location == null){
            AnalyticsLogger.logErrorWithTag(TAG, "onLocationChanged : errorMessage : " + message);
            return;
        }

        // Stops the updates started in updateStatusFromLocation before the status is sent with
        // this fix.
        LocationHelper.getInstance(this).removeLocationUpdates();

        AssetStatusUpdateProcessor.getInstance(this.getApplication())
                .updateAssetStatus(location, StatusMapper.toAssetStatus(assetStatus));
    }

    /**
     * Success is silent; only a failed response's message is logged.
     */
    private static void logIfFailed(ProcessorResponse processorResponse) throws Exception {
        if (processorResponse.isStatus()) return;
        AnalyticsLogger.logVerboseWithTag(TAG, processorResponse.getMessage());
    }

    private static void logJobInserted(Boolean status) throws Exception {
        AnalyticsLogger.logVerbose("#### MelraRaMessagingService : JOB_ASSIGNED Inserted : " + status);
    }

    private static void logJobInsertError(Throwable throwable) throws Exception {
        AnalyticsLogger.logError("#### MelraRaMessagingService : JOB_ASSIGNED : " + throwable.getMessage());
    }

    /**
     * Runs on the io scheduler once the ongoing-job lookup completes. When no ongoing job is
     * found, it logs and shows nothing.
     */
    private void openJobDetail(NotificationInfo notificationInfo, HashMap<String, String> notificationAppData, ProcessorResponse processorResponse) throws Exception {
        final boolean isNotOngoingJobFound = !processorResponse.isStatus();
        if (isNotOngoingJobFound) {
            AnalyticsLogger.logVerboseWithTag(TAG, processorResponse.getMessage());
            return;
        }

        Intent nextIntent = JobDetailActivity.createIntent(this, notificationInfo.getJobId(), null);
        // For the two intermediate events the lookup is the only effect, and no notification is
        // shown. Only JOB_ASSIGNED reaches showNotification.
        boolean isIntermediateEvent = "IntermediateVehiclePickup".equals(notificationInfo.getNotificationEvent()) || "IntermediateJobFinish".equals(notificationInfo.getNotificationEvent());
        if( isIntermediateEvent ) return;
        nextIntent.putExtra("viewInfoName", notificationInfo.getValueByKey("viewInfoName"));
        if(AndroidHelpers.isNotEmptyMap(notificationAppData)) nextIntent.putExtra("reportAdditionalParameter", notificationAppData);
        showNotification(notificationInfo, nextIntent);
    }

    private static void logError(Throwable throwable) throws Exception {
        AnalyticsLogger.logErrorWithTag(TAG, throwable.getMessage());
    }

    private static void logSurveyDeleted(Integer deletedRecords) throws Exception {
        AnalyticsLogger.logVerboseWithTag(TAG, "deleteSurveyForm : " + deletedRecords);
    }

    private static void printError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    /**
     * Picks language keys by the message's own event: JOB_UNASSIGN gives jobRemoved and
     * jobReassignedToOtherUser, JOB_CANCEL gives jobCancelled and jobHasBeenCancelled, and
     * JOB_AUTO_REMOVE gives jobRemoved and removeDueToInActivity. The log line reads the shared
     * field instead.
     */
    private void notifyJobRemoved(NotificationInfo info, Integer deletedRecords) throws Exception {
        AnalyticsLogger.logVerboseWithTag(TAG, "notificationEvent : " + notificationEvent + "  : Job Deleted  : " + deletedRecords);
        String title        = "JOB_UNASSIGN".equals(info.getNotificationEvent()) ? "jobRemoved" : "JOB_CANCEL".equals(info.getNotificationEvent()) ? "jobCancelled" : "jobRemoved";
        String description  = "JOB_UNASSIGN".equals(info.getNotificationEvent()) ? "jobReassignedToOtherUser" : "JOB_CANCEL".equals(info.getNotificationEvent()) ? "jobHasBeenCancelled" : "removeDueToInActivity";
        // If no cached job row was deleted, for example a count of 0 for a job never stored here,
        // no notification is shown.
        if (deletedRecords <= 0) return;
        info.setTitle(BaseApplication.getLanguageValueFromKey(title));
        info.setDescription(BaseApplication.getLanguageValueFromKey(description));
        showNotification(info, null);
    }

    private static void logJobRemovalError(Throwable throwable) throws Exception {
        AnalyticsLogger.logErrorWithTag(TAG, throwable.getMessage());
    }

    /**
     * The two payload flags are independent, so a message can post a system notification, start
     * the ringer overlay, do both, or do neither.
     */
    private void showNotification(NotificationInfo notificationInfo, Intent intent) {
        if (notificationInfo.isShowNotification())
            notifyByEntityId(notificationInfo, intent);
        if (notificationInfo.isShowOverlay())
            JobRingerService.startJobRinger(this, notificationInfo, intent);
    }

    /**
     * Returns null for a null message, a missing "message" key, an empty body, or JSON that fails
     * to parse. Parse errors are logged, not thrown.
     */
    protected NotificationInfo parseNotificationInfo(RemoteMessage message) {
        String messageBody = null;
        NotificationInfo info = null;
        try {

            Map<String,String> messageMap = AndroidHelpers.isNull(message) ? null : message.getData();
            messageBody = AndroidHelpers.isNotNull(messageMap) && messageMap.containsKey("message") ? messageMap.get("message") : null;
            info = CommonUtils.isNullOrEmpty(messageBody) ? null :
                    AppConstants.gson.fromJson(messageBody, NotificationInfo.class);

        } catch (Exception e) {
            AnalyticsLogger.logError(e.getMessage());
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Valid only when the payload parses and an asset id is stored, so messages received while
     * logged out are ignored.
     */
    protected boolean isValidMessage(RemoteMessage message) {
        NotificationInfo notificationInfo = parseNotificationInfo(message);
        return notificationInfo != null && sharedPref.getAssetId() != null;
    }
}
