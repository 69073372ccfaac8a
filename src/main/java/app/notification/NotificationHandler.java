/*
 * Turns a push notification's event name into app navigation or background work, and also routes
 * the user by asset status after login. navigateByStatusAndNotification parses the notification
 * JSON and stores its event in a shared static field. It then calls navigateFromNotification,
 * which switches on that field to start a screen, refresh cached jobs, toggle remote logging or
 * restart at the splash screen, then finishes the calling activity unless the JOB_ASSIGNED branch
 * returned early. Asset-status routing goes through navigateForAssetStatus to a check-in screen, a
 * terms form or navigateToLauncherActivity, which builds its intent from a class name and
 * parameter maps kept in shared preferences. Open alerts and open jobs are fetched with a blocking
 * call or, when that is rejected on the main thread, through a callback, then written to the job
 * cache on the io scheduler.
 */
package app.notification;

import activity.appUpdate.UpdateActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.NetworkOnMainThreadException;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.work.WorkManagerHelper;

import dataRepository.DataRepository;
import dataRepository.IDataRepository;
import dataRepository.ResponseData;
import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.IBackendAPI;
import dataRepository.backend.IBackendAPICallback;
import dataRepository.backend.assetAPI.enums.AssetStatus;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.chatAPI.models.ChatEntityName;
import dataRepository.backend.chatAPI.models.NotificationInfo;
import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.coreAPI.configurations.eventConfig.EventParams;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewConfig;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobSequenceInfo;
import dataRepository.database.IDatabaseDao;
import dataRepository.database.dao_Impl.interfaces.IJobCache;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

import androidx.work.OneTimeWorkRequest;

import intentFactory.IntentFactory;

import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.jobs.RoutePointArrivalProcessor;

import ma.dista.activities.alternateCodes.AlternateCodeActivity;
import ma.dista.activities.cashInHand.CashInHandActivity;
import ma.dista.activities.changeLangauge.ChangeLangActivity;
import ma.dista.activities.changePassword.ChangePasswordActivity;
import ma.dista.activities.chat.GroupChatActivity;
import ma.dista.activities.checkin.CheckinActivity;
import ma.dista.activities.checkinV2.CheckinActivityV2;
import ma.dista.activities.companyList.CompanyListActivity;
import ma.dista.activities.dashboard.DashboardActivity;
import ma.dista.activities.helpSupport.HelpSupportActivity;
import ma.dista.activities.leaderboard.LeaderboardActivity;
import ma.dista.activities.newClientDiscovery.ClientDiscoveryActivity;
import ma.dista.activities.notifications.NotificationActivity;
import ma.dista.activities.poi.fragment.DynamicFormFragment;
import ma.dista.activities.profile.ProfileActivity;
import ma.dista.activities.reports.ReportsActivity;
import ma.dista.activities.searchEntity.SearchEntityActivity;
import ma.dista.activities.settings.SettingsActivity;
import ma.dista.activities.splash.CustomerSplashActivity;
import ma.dista.bharatfinance.AssetDistanceActivity;
import ma.dista.jobs.jobDetails.JobDetailActivity;
import ma.dista.jobs.listing.JobListingActivity;
import ma.dista.services.JobRingerService;
import ma.dista.utils.remoteLogger.RemoteLogWorker;
import ma.dista.utils.remoteLogger.RemoteLogTree;
import ma.poi.enums.LaunchType;

import org.json.JSONException;

import processors.coreProcessors.ProcessorResponse;
import processors.coreProcessors.assetTracker.AssetTracker;
import processors.coreProcessors.jobProcessor.BaseJobProcessor;

import retrofit2.Call;

import app.json.AppConstants;

import logging.Logger;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;

import app.chat.ChatConfig;

import app.forms2.JobLaunchBuilder;

import analytics.AnalyticsLogger;

import analytics.NotificationCallback;

/**
 * Every member is static, so callers use the class without an instance, and the notificationEvent
 * field carries state from one call to the next.
 */
public class NotificationHandler implements NotificationCallback {

    /**
     * Event name of the notification being handled, shared by all static methods.
     * navigateByStatusAndNotification must set it before navigateFromNotification runs, because a
     * null value makes the String switch throw NullPointerException. Asynchronous consumers read
     * it when they fire, so a later notification can change what they see.
     */
    private static String notificationEvent;

    /**
     * Dispatches on the static notificationEvent, not on a field of notificationInfo, so callers
     * must set that field first. Screen cases build an intent and start it, while data cases start
     * Rx work on the io scheduler and return without waiting. The context is cast to Activity at
     * the end, so it must be one.
     */
    public static void navigateFromNotification(NotificationInfo notificationInfo, Context context) {
        IDataRepository dataRepository = BaseApplication.getBaseApplication().getDataRepository();
        ISharedPref sharedPref = dataRepository.getSharedPref();
        IBackendAPI backendAPI = dataRepository.getBackendAPI();
        IDatabaseDao databaseDao = dataRepository.getDatabase();
        AssetInfo assetInfo = sharedPref.getAssetInfo();
        ViewInfo viewInfo;
        ViewConfig viewConfig;
        // App data map from the notification. It may be null or empty, so uses below are guarded
        // by isNotEmptyMap unless the branch already knows the map holds entries.
        HashMap<String, String> extendedParam = notificationInfo.getAppData();

        switch (notificationEvent) {
            case "JOB_DETAIL_SCREEN":
                viewConfig = sharedPref.getViewConfig();
                viewInfo = AndroidHelpers.isNull(viewConfig) ? null : viewConfig.getJobDetailView();
                boolean newJobDetail = false;
                if (!AndroidHelpers.isNull(viewInfo)) {
                    newJobDetail = viewInfo.isSecurePIIDataFlag();
                }
                // Asks shared preferences for the intent to launch, passing the configured flows
                // for this screen and a JobDetailActivity intent for the notification's job id.
                // The viewInfoName extra then takes the notification value first, then the app
                // data entry, then jobDetailView. For example, an app data entry of customView
                // with no notification value gives customView.
                Intent intent = sharedPref.getTargetActivityIntent(
                        context,
                        sharedPref.getScreenNavigationFlows("JOB_DETAIL_SCREEN", null),
                        JobDetailActivity.createIntent(context, notificationInfo.getJobId(), null));
                // Passing view info name as an extra to JobDetailActivity
                intent.putExtra("viewInfoName", notificationInfo.getValueByKey("viewInfoName") != null ? notificationInfo.getValueByKey("viewInfoName") : (AndroidHelpers.isNotEmptyMap(extendedParam) && extendedParam.get("viewInfoName") != null) ? extendedParam.get("viewInfoName") : "jobDetailView");
                if(AndroidHelpers.isNotEmptyMap(extendedParam)) {
                    // The whole app data map travels as a Serializable extra; HashMap implements
                    // Serializable, so the cast holds.
                    intent.putExtra("reportAdditionalParameter", (Serializable) extendedParam);
                }
                context.startActivity(intent);
                break;
            case "ASSET_DISTANCE_SCREEN":
                context.startActivity(AssetDistanceActivity.createIntent(context));
                break;
            case "NOTIFICATION_SCREEN":
                context.startActivity(NotificationActivity.newIntent(context));
                break;
            case "COMPANY_LIST_SCREEN":
                context.startActivity(CompanyListActivity.createIntent(context));
                break;
            case "DASHBOARD_SCREEN":
                context.startActivity(DashboardActivity.createIntent(context));
                break;
            case "GROUP_CHAT_SCREEN":
                // chatType stays empty when app data is missing, and the inner switch routes that
                // to the default legacy branch. A non-empty map without chatType is set to
                // LEGACY_CHAT explicitly, so both cases reach the same code.
                String chatType = "";
                if (AndroidHelpers.isNotEmptyMap(extendedParam)) {
                    chatType = AndroidHelpers.isNotEmptyString(extendedParam.get("chatType")) ? extendedParam.get("chatType") : "LEGACY_CHAT"; // defaulting to legacy chat for existing flows(where notification doesn't contain "chatType" extra param.)
                }
                switch (chatType) {
                    case "GROUP_CHAT":
                        // App data is non-empty here, because chatType can only be GROUP_CHAT
                        // after being read from that map. Example: clientId 42 and chatId abc give
                        // the path /clients/42/CHATS/abc/messages. The chat config is passed both
                        // to getStartIntent and as the group_chat_extras extra.
                        String chatId = notificationInfo.getAppData().get("chatId");
                        String groupNameLegacy = "/clients/" + assetInfo.getClientId() + "/CHATS/" + chatId + "/messages";
                        ChatConfig chatConfigLegacy = new ChatConfig(assetInfo.getAssetId().toString(), assetInfo.getName(), groupNameLegacy)
                                .setChatId(chatId)
                                .setEntityType(ChatEntityName.ALERTASSETS)
                                .setEntityId(assetInfo.getAssetId());
                        Intent groupChatIntent = GroupChatActivity.getStartIntent(context, chatConfigLegacy);
                        groupChatIntent.putExtra("group_chat_extras", chatConfigLegacy);
                        context.startActivity(groupChatIntent);
                        break;
                    case "LEGACY_CHAT":
                    default:
                        // Legacy job chat is keyed by job: the path is /clients/{clientId}/CHAT/
                        // followed by the entity name and the job id. The chat intent carries a
                        // JobDetailActivity intent, which is itself built over the ongoing job
                        // listing intent.
                        Long jobId = notificationInfo.getJobId();
                        Long clientId = assetInfo.getClientId();
                        ChatEntityName chatEntityName = ChatEntityName.JOB;
                        String groupName =
                                "/clients/"
                                        + clientId
                                        + "/CHAT/"
                                        + chatEntityName
                                        + "/"
                                        + jobId;
                        ChatConfig chatConfig = ChatConfig.create(assetInfo.getAssetId().toString()
                                , assetInfo.getName()
                                , groupName)
                                .setEntityType(chatEntityName)
                                .setEntityId(jobId)
                                .setJobId(jobId);


                        intent = GroupChatActivity.getStartIntent(context, chatConfig, JobDetailActivity.createIntent(context, jobId, JobListingActivity.newOngoingIntent(context)));
                        context.startActivity(intent);
                        break;
                }
                break;
            case "REPORT_SCREEN":


                // Report extras are copied from notification values by key. The activity title
                // falls back to Report Dashboard when blank, and IntentFactory adds the app data
                // map to the intent under that title.
                Intent reportIntent = ReportsActivity.createIntent(context);
                reportIntent.putExtra("dashboardId", notificationInfo.getValueByKey("dashboardId"));
                reportIntent.putExtra("dataSource", notificationInfo.getValueByKey("dataSource"));
                reportIntent.putExtra("reportDuration", notificationInfo.getValueByKey("reportDuration"));
                reportIntent.putExtra("pastReportDuration", notificationInfo.getValueByKey("pastReportDuration"));
                reportIntent.putExtra("futureReportDuration", notificationInfo.getValueByKey("futureReportDuration"));
                String defaultmenuName = AndroidHelpers.isNullOrBlankString(notificationInfo.getValueByKey("activityTitle")) ? "Report Dashboard" : notificationInfo.getValueByKey("activityTitle");
                IntentFactory.addExtendedParamsToIntent(notificationInfo.getAppData(), reportIntent, defaultmenuName);
                context.startActivity(reportIntent);
                break;
            case "ALERT_FINISH_NOTIFICATION":
                // Refreshes open alerts and, on the blocking path, open jobs after them; no screen
                // is started for this event.
                fetchOpenAlerts();
                break;
            case "JOB_BROADCAST":
                jobListingForOngoing(context);
                break;
            case "APP_WAKE_UP":
                navigateForWakeUp(context);
                break;
            case "JOB_LISTING_SCREEN":
                // Like the job detail case, stored navigation flows decide the intent, and the
                // ongoing job listing intent is the default passed in.
                intent = sharedPref.getTargetActivityIntent(
                        context,
                        sharedPref.getScreenNavigationFlows("JOB_LISTING_SCREEN", null),
                        JobListingActivity.newOngoingIntent(context));
                context.startActivity(intent);
                break;
            case "HELP_SUPPORT_SCREEN":
                context.startActivity(HelpSupportActivity.createIntent(context));
                break;
            case "SETTINGS_SCREEN":
                context.startActivity(SettingsActivity.createIntent(context));
                break;
            case "CASH_IN_HAND_SCREEN":
                context.startActivity(CashInHandActivity.createIntent(context));
                break;
            case "CHANGE_PASSWORD_SCREEN":
                context.startActivity(ChangePasswordActivity.getStartIntent(context));
                break;
            case "PROFILE_SCREEN":
                context.startActivity(ProfileActivity.createIntent(context));
                break;
            case "CHANGE_LANGUAGE_SCREEN":
                context.startActivity(ChangeLangActivity.createIntent(context));
                break;
            case "LEADERBOARD_SCREEN":
                context.startActivity(LeaderboardActivity.createIntent(context));
                break;
            case "ALTERNATE_CODES_SCREEN":
                context.startActivity(AlternateCodeActivity.createIntent(context));
                break;
            case "LOGIN_SCREEN":
                intent = ClientDiscoveryActivity.newIntent(context);
                context.startActivity(intent);
                break;
            case "STATUS_CHANGE":
                AssetStatus assetStatus = null;
                if ("ASSET_LOGOUT".equals(notificationEvent)) {
                    assetStatus = null;
                } else if ("ASSET_AUTOCHECKOUT_LOGOUT".equals(notificationEvent))
                    assetStatus = AssetStatus.LOGOUT;
                else if ("ASSET_AUTOCHECKIN".equals(notificationEvent)) {
                    assetStatus = AssetStatus.CHECKIN;
                } else if ("STATUS_CHANGE".equals(notificationEvent)) {
                    // The assetStatus value must be an exact AssetStatus constant name, since
                    // valueOf throws IllegalArgumentException otherwise; a blank or missing value
                    // falls back to CHECKIN.
                    assetStatus = AndroidHelpers.isNotEmptyString(notificationInfo.getValueByKey("assetStatus")) ? AssetStatus.valueOf(notificationInfo.getValueByKey("assetStatus")) : AssetStatus.CHECKIN;
                } else {
                    assetStatus = AssetStatus.CHECKOUT;
                }

                if (AndroidHelpers.isNull(assetStatus)) {
                    AssetTracker.getInstance().stopGPSService();
                    dataRepository.clearAll();
                    notificationInfo.setTitle("Force logout");
                    notificationInfo.setDescription("You are logged out of the system, please login again.");
                }

                // Saves the asset with its new status, or null when no status was chosen, then
                // restarts the app flow at the splash screen.
                BaseApplication.getBaseApplication().setAssetDetails(true, AndroidHelpers.isNull(assetStatus) ? null : assetInfo.setAssetStatus(assetStatus));
                context.startActivity(CustomerSplashActivity.getStartIntent(context));
                break;

            case "ASSET_START_LOCATION_CHANGED":
                String startLocation = notificationInfo.getValueByKey("startLocation");
                // The startLocation value is Coordinate JSON. A point at exactly 0,0 counts as no
                // location: latitude 0 with longitude 0 stores null, while latitude 12.5 with
                // longitude 0 keeps the coordinate. The updated asset is saved and no screen
                // opens.
                Coordinate assetStartLocation = AppConstants.gson.fromJson(startLocation, Coordinate.class);
                assetInfo.setStartLocation(AndroidHelpers.isNotNull(assetStartLocation) && (assetStartLocation.getLatitude() != 0 || assetStartLocation.getLongitude() != 0) ? assetStartLocation : null);
                BaseApplication.getBaseApplication().setAssetDetails(true, assetInfo);
                break;
            case "APP_UPDATE_SCREEN":
            case "FORCE_UPDATE":
                // Both update events open the update screen with the same two true flags.
                intent = UpdateActivity.createIntent(context, true, true);
                context.startActivity(intent);
                break;

            case "JOB_ASSIGNED":
                // Builds whose package name contains this fragment fetch and cache the assigned
                // job instead. They return early, so the calling activity is not finished on this
                // path.
                if (AndroidHelpers.packageNameContains("melrara")) {
                    RoutePointArrivalProcessor.fetchAndCacheAssignedJob(backendAPI, databaseDao, sharedPref)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(isInserted -> onJobAssignedInserted(isInserted), error -> onJobAssignedError(error));
                    return;
                }

                // Other builds refresh ongoing jobs, then open the job detail from the io thread
                // only if the processor reports success.
                BaseJobProcessor.INSTANCE.getOngoingJobsObservale(context)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(processorResponse -> handleJobDetailResponse(context, notificationInfo, processorResponse), error -> logJobDetailError(error));
                break;

            case "JOB_UNASSIGN":
                // The ringer stops before the cache delete, so it stops even if the delete fails.
                // onJobDeleted then rewrites the notification texts on the io thread.
                JobRingerService.stopJobRinger(context);
                databaseDao.getJobCache().deleteRecordByPrimaryKey(notificationInfo.getJobId())
                        .subscribeOn(Schedulers.io())
                        .subscribe(deletedRows -> onJobDeleted(notificationInfo, deletedRows), error -> logJobDeleteError(error));
                break;
            case "CHECKIN_SCREEN":
                context.startActivity(CheckinActivity.getStartIntent(context));
                break;
            case "REMOTE_LOGGING":
                // An active payload plants a RemoteLogTree and schedules RemoteLogWorker after
                // timeInterval seconds under the REMOTE_LOGGING_WORKER tag, the same tag the
                // inactive branch cancels by. loggingType must be non-null. LIVE_LOGGING sets
                // offlineMode, FILE_LOGGING sets analyticsEnabled, and any other type sets
                // neither.
                if (notificationInfo.getLogPayload().isActive()) {
                    Logger.plant(new RemoteLogTree(context));
                    OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(RemoteLogWorker.class)
                            .setInitialDelay(notificationInfo.getLogPayload().getTimeInterval(), TimeUnit.SECONDS)
                            .addTag("REMOTE_LOGGING_WORKER")
                            .build();
                    WorkManagerHelper.instance.getWorkManager().enqueue(oneTimeWorkRequest);
                    if (notificationInfo.getLogPayload().getLoggingType().equals("LIVE_LOGGING")) {
                        AppConstants.offlineMode = true;
                    } else if (notificationInfo.getLogPayload().getLoggingType().equals("FILE_LOGGING")) {
                        AppConstants.analyticsEnabled = true;
                    }
                } else {
                    // Turning logging off removes every planted tree, cancels the scheduled worker
                    // by its tag and clears both flags.
                    Logger.uprootAll();
                    WorkManagerHelper.instance.cancelByTag("REMOTE_LOGGING_WORKER");
                    AppConstants.analyticsEnabled = false;
                    AppConstants.offlineMode = false;
                }
                break;

            case "BROWSER_EVENT":
                String target = notificationInfo.getUrl();
                // A null URL is ignored, and the activity is still finished below.
                if (AndroidHelpers.isNotNull(target)) AndroidHelpers.openUrl(context, target);
                break;

            case "DISTA_ENTITY_CREATE":
                context.startActivity(SearchEntityActivity.createIntent(context));
                break;
        }

        ((Activity) context).finish();
    }

    /**
     * Error consumer shared by the JOB_ASSIGNED refresh and jobListingForOngoing; it logs only the
     * message.
     */
    private static void logJobDetailError(Throwable error) throws Exception {
        AnalyticsLogger.logErrorWithTag("DistaUtils", error.getMessage());
    }

    /**
     * Runs on the io scheduler after the ongoing jobs load. On success it opens the job detail for
     * the notification's job id with no parent intent; otherwise it logs the processor message.
     */
    private static void handleJobDetailResponse(Context context, NotificationInfo notificationInfo, ProcessorResponse processorResponse) throws Exception {
        if (processorResponse.isStatus()) {
            context.startActivity(JobDetailActivity.createIntent(context, notificationInfo.getJobId(), null));
            if ("IntermediateVehiclePickup".equals(notificationEvent)) {
            } else if ("IntermediateJobFinish".equals(notificationEvent)) {
            }
        } else {
            AnalyticsLogger.logVerboseWithTag("DistaUtils", processorResponse.getMessage());
        }
    }

    /**
     * Builds whose package name contains the checked fragment just close the activity with its
     * exit transition. All others open client discovery in a new task with the back stack cleared,
     * then finish the caller.
     */
    public static void navigateToDiscovery(AppCompatActivity activity) {
        if (AndroidHelpers.packageNameContains("com.capitalfirst.so")) {
            activity.supportFinishAfterTransition();
        } else {
            Intent loginIntent = ClientDiscoveryActivity.newIntentWithBackPress(activity, null);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(loginIntent);
            activity.finish();
        }
    }

    /**
     * Subscribes to the ongoing-jobs refresh but does not wait for it. The notification list opens
     * at once, wrapping the ongoing job listing intent, with the event JOB_BROADCAST and the title
     * Available Leads.
     */
    private static void jobListingForOngoing(Context context) {
        BaseJobProcessor.INSTANCE.getOngoingJobsObservale(context)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(processorResponse -> logFailedResponse(processorResponse), error -> logJobDetailError(error));

        Intent jobIntent = NotificationActivity.newIntentWithBackPress(context, JobListingActivity.newOngoingIntent(context));
        jobIntent.putExtra("notificationEvent", "JOB_BROADCAST");
        jobIntent.putExtra("activityTitle", "Available Leads");
        jobIntent.getExtras();
        context.startActivity(jobIntent);
    }

    /**
     * Success consumer that logs only responses whose status is false; successful refreshes pass
     * silently.
     */
    private static void logFailedResponse(ProcessorResponse processorResponse) throws Exception {
        if (!processorResponse.isStatus()) {
            AnalyticsLogger.logVerboseWithTag("DistaUtils", processorResponse.getMessage());
        }
    }

    /**
     * APP_WAKE_UP restarts at the splash screen, and navigateFromNotification finishes the caller
     * afterwards.
     */
    private static void navigateForWakeUp(Context context) {
        Intent wakeUpIntent = CustomerSplashActivity.getStartIntent(context);
        context.startActivity(wakeUpIntent);
    }

    /**
     * A null status is treated like LOGOUT and sends the user to discovery; every other status
     * goes through navigateForAssetStatus.
     */
    public static void navigateByAssetStatus(AppCompatActivity activity, AssetStatus assetStatus) {
        if (assetStatus == null || assetStatus == AssetStatus.LOGOUT)
            navigateToDiscovery(activity);
        else
            navigateForAssetStatus(assetStatus, activity);
    }

    /**
     * Uses the same logout check as navigateByAssetStatus. A notification JSON string is parsed
     * with Gson, its event is stored in the static field, and only then does
     * navigateFromNotification run, because the dispatcher switches on that field. A null string
     * falls back to status routing.
     */
    public static void navigateByStatusAndNotification(AppCompatActivity activity, AssetStatus assetStatus, String notification) {
        if (assetStatus == null || assetStatus == AssetStatus.LOGOUT)
            navigateToDiscovery(activity);
        else {
            if (AndroidHelpers.isNotNull(notification)) {
                NotificationInfo notificationInfo = AppConstants.gson.fromJson(notification, NotificationInfo.class);
                notificationEvent = notificationInfo.getNotificationEvent();
                navigateFromNotification(notificationInfo, activity);
            } else {
                navigateForAssetStatus(assetStatus, activity);
            }
        }
    }

    /**
     * Reads launcher input from preferences. The check-in flow counts as enabled when
     * extendedParams is missing or empty, or when activityAssetStatusCheckinEnabled equals true
     * ignoring case. TRUE enables it, while false, or an absent key in a non-empty map, disables
     * it.
     */
    public static void navigateForAssetStatus(AssetStatus assetStatus, AppCompatActivity activity) {
        ISharedPref sharedPref = SharedPref.getInstance(activity);
        Map<String, Map<String, String>> launcherActivityInput = sharedPref.getLauncherActivityInput();
        Map<String, String> extendedParams = AndroidHelpers.isNotEmptyMap(launcherActivityInput) ? launcherActivityInput.get("extendedParams") : null;
        boolean isCheckInFlowEnabled = AndroidHelpers.isNullOrEmptyMap(extendedParams) || Boolean.TRUE.toString().equalsIgnoreCase(extendedParams.get("activityAssetStatusCheckinEnabled"));

        // assetStatus must be non-null, since a switch on a null enum throws NullPointerException;
        // both public routing entry points filter out null first. Statuses not listed leave the
        // activity open without navigating.
        switch (assetStatus) {
            case CHECKIN:
            case AVAILABLE:
            case UNAVAILABLE:
            case ON_TRIP:
                navigateToLauncherActivity(activity, launcherActivityInput);
                break;

            case CREATED:
            case CHECKOUT:
                // Terms are shown only when that view is enabled and tncAgreed is explicitly
                // false; a null tncAgreed skips the form. The caller is not finished on this path.
                if (sharedPref.enabledViewsContains("APP_TERMS_AND_CONDITIONS") && (AndroidHelpers.isNotNull(sharedPref.getAssetInfo().getTncAgreed()) && !sharedPref.getAssetInfo().getTncAgreed())) {
                    showCustomEventForm(activity, sharedPref, "APP_TERMS_AND_CONDITIONS");
                    break;
                }
                if (isCheckInFlowEnabled) {
                    // Check-in opens in a cleared new task and the caller finishes. With the flow
                    // disabled, created and checked-out assets go to the launcher like active
                    // ones.
                    Intent intent = CheckinActivityV2.createIntent(activity);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                    break;
                }
                navigateToLauncherActivity(activity, launcherActivityInput);
                break;

            default:
                break;
        }
    }

    /**
     * The launcher class name comes from preferences and is loaded by reflection. Any exception in
     * the try block, such as an unknown class name or a failure while adding launcher parameters,
     * falls back to the ongoing job listing. In that case the context is finished only if it is an
     * Activity.
     */
    public static void navigateToLauncherActivity(Context activity, Map<String, Map<String, String>> launcherActivityInput) {
        try {
            ISharedPref sharedPref = SharedPref.getInstance(activity);
            Class<?> className = Class.forName(sharedPref.getLauncherActivity());
            Intent assetHomeIntent = new Intent(activity, className);

            if (AndroidHelpers.isNotEmptyMap(launcherActivityInput)) {
                applyLauncherParams(assetHomeIntent, launcherActivityInput);
            }

            // Only JobListingActivity receives the asset id extra.
            if (JobListingActivity.class.equals(className)) {
                assetHomeIntent.putExtra("ASSET_ID", sharedPref.getAssetId());
            }

            activity.startActivity(assetHomeIntent);
            ((Activity) activity).finish();
        } catch (Exception e) {
            activity.startActivity(JobListingActivity.newOngoingIntent(activity));
            if (activity instanceof Activity) {
                ((Activity) activity).finish();
            }
        }
    }

    /**
     * Looks up the event configured for the custom event; without one it shows a long toast and
     * opens nothing. Otherwise the form launches in CREATE mode, with the event title passed as
     * the job id and no extras.
     */
    private static void showCustomEventForm(Context context, ISharedPref sharedPref, String customEvent) {
        Event event = sharedPref.getEventByToCustomEvent(customEvent);

        if (event == null) {
            Toast.makeText(context, "No Event Configuration Found.", Toast.LENGTH_LONG).show();
            return;
        }

        Intent launchIntent = JobLaunchBuilder
                .createWithContext(context)
                .setLaunchType(LaunchType.CREATE)
                .setJobId(event.getTitle())
                .setExtras(null)
                .setEvent(event)
                .buildIntent();

        DynamicFormFragment.Launcher.start(context, launchIntent);
    }

    /**
     * Applies three optional maps from launcher input. inputParams are copied one by one as string
     * extras, extendedParams go to IntentFactory without a title, and extendedParamsV2 becomes a
     * HashMap extra named predefinedFiltersReports.
     */
    private static void applyLauncherParams(Intent assetHomeIntent, Map<String, Map<String, String>> launcherActivityInput) throws JSONException {
        Map<String, String> inputParams = launcherActivityInput.get("inputParams");
        Map<String, String> extendedParams = launcherActivityInput.get("extendedParams");
        Map<String, String> extendedParamsV2 = launcherActivityInput.get("extendedParamsV2");
        if (AndroidHelpers.isNotNull(inputParams)) {
            Iterator itr = inputParams.keySet().iterator();

            while (itr.hasNext()) {
                String key = (String) itr.next();
                assetHomeIntent.putExtra(key, inputParams.get(key));
            }
        }
        if (AndroidHelpers.isNotNull(extendedParams)) {
            IntentFactory.addExtendedParamsToIntent(extendedParams, assetHomeIntent, null);
        }
        if (AndroidHelpers.isNotNull(extendedParamsV2)) {
            Map<String, String> predefinedFilters = new HashMap<>();
            for (Map.Entry<String, String> entry : extendedParamsV2.entrySet()) {
                // Only values containing a dollar sign go through resolvePlaceholders; others are
                // copied as is, so region=north stays north. Each value must be non-null because
                // contains is called on it.
                if (entry.getValue().contains("$")) {
                    String evaluatedValue = AndroidHelpers.resolvePlaceholders(entry.getValue(), null);
                    predefinedFilters.put(entry.getKey(), evaluatedValue);
                } else {
                    predefinedFilters.put(entry.getKey(), entry.getValue());
                }
            }

            assetHomeIntent.putExtra("predefinedFiltersReports", (Serializable) predefinedFilters);
        }
    }

    /**
     * Returns the job after this one in its sequence, or null when the sequence JSON is blank,
     * parses to no entries, lacks this job or ends with it. The array is sorted with
     * JobSequenceInfo's natural order before a linear search by job id. Example: sorted ids 5, 7
     * and 9 give the entry for 9 when the job is 7, and null when the job is 9.
     */
    public static JobSequenceInfo getNextJobInSequence(JobInfo jobInfo) {

        if (AndroidHelpers.isNullOrBlankString(jobInfo.getSequenceJSON())) {
            return null;
        }

        JobSequenceInfo[] jobSequenceInfos = AppConstants.gson.fromJson(jobInfo.getSequenceJSON(), JobSequenceInfo[].class);

        if (jobSequenceInfos == null || jobSequenceInfos.length == 0) {
            return null;
        }

        Arrays.sort(jobSequenceInfos);

        int count = 0;
        while (count < jobSequenceInfos.length) {
            JobSequenceInfo jobSequenceInfo = jobSequenceInfos[count];
            if (jobSequenceInfo.getJobId().equals(jobInfo.getJobId())) {
                int next = count + 1;
                if (next < jobSequenceInfos.length) {
                    return jobSequenceInfos[next];
                }
                break;
            }
            count += 1;
        }

        return null;
    }

    /**
     * Tries a blocking call first; if the platform rejects network access on the main thread, it
     * logs and reissues the request through the callback API. Both paths replace cached rows with
     * the argument 10 on the io scheduler, but only the blocking path then chains into
     * fetchOpenJobs. Without asset info no request is made, and any other exception is printed and
     * swallowed.
     */
    public static void fetchOpenAlerts() {
        try {
            IDataRepository dataRepository = DataRepository.getInstance(BaseApplication.getApplication());
            ISharedPref sharedPref = dataRepository.getSharedPref();
            AssetInfo assetInfo = sharedPref.getAssetInfo();
            if (assetInfo == null) return;
            IBackendAPI backendAPI = dataRepository.getBackendAPI();
            IJobCache jobCache = dataRepository.getDatabase().getJobCache();

            try {

                // A null response ends the refresh without touching the cache.
                ResponseData response = backendAPI.getResponse(backendAPI.getJobsAPI().executeAssetOpenAlerts(assetInfo.getAssetId()));
                if (response == null) return;
                JobInfo[] jobInfoList = (JobInfo[]) response.getData(JobInfo[].class);

                jobCache.clearAndInsert(Arrays.asList(jobInfoList), "10")
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(isInserted -> onOpenAlertsCached(isInserted), error -> error.printStackTrace());
            } catch (NetworkOnMainThreadException e) {
                AnalyticsLogger.logError("DistaUtils" + "getPushedAlerts" + e.getMessage());
                backendAPI.setBackendAPICallback((IBackendAPICallback<BackendAPIResponse>) (response, call, requestId) -> onOpenAlertsCallback(jobCache, response, call, requestId)).getJobsAPI().assetOpenAlerts(assetInfo.getAssetId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors fetchOpenAlerts for open jobs, using cache argument 11 and no follow-up fetch.
     */
    public static void fetchOpenJobs() {
        try {
            IDataRepository dataRepository = DataRepository.getInstance(BaseApplication.getApplication());
            ISharedPref sharedPref = dataRepository.getSharedPref();
            AssetInfo assetInfo = sharedPref.getAssetInfo();
            if (assetInfo == null) return;
            IBackendAPI backendAPI = dataRepository.getBackendAPI();
            IJobCache jobCache = dataRepository.getDatabase().getJobCache();
            try {

                ResponseData response = backendAPI.getResponse(backendAPI.getJobsAPI().executeAssetOpenJobs(assetInfo.getAssetId()));
                if (response == null) return;
                JobInfo[] jobInfoList = (JobInfo[]) response.getData(JobInfo[].class);
                jobCache.clearAndInsert(Arrays.asList(jobInfoList), "11")
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(isInserted -> onOpenJobsCached(isInserted), error -> error.printStackTrace());
            } catch (NetworkOnMainThreadException e) {
                AnalyticsLogger.logError("***** DistaUtils : " + e.getMessage());
                backendAPI.setBackendAPICallback((IBackendAPICallback<BackendAPIResponse>) (response, call, requestId) -> onOpenJobsCallback(jobCache, response, call, requestId)).getJobsAPI().assetOpenJobs(assetInfo.getAssetId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Success consumer of the blocking alerts path. It logs the insert result, then starts the
     * open jobs refresh, so jobs are fetched only after alerts are cached.
     */
    private static void onOpenAlertsCached(Boolean isInserted) throws Exception {
        AnalyticsLogger.logError("DistaUtils" + isInserted);
        fetchOpenJobs();
    }

    private static void onOpenAlertsInserted(Boolean isInserted) throws Exception {
        AnalyticsLogger.logError("DistaUtils" + "getPushedAlerts" + isInserted);
    }

    /**
     * Callback route for alerts: a failed response leaves the cache unchanged. Otherwise the rows
     * are replaced and the result is only logged, without fetching jobs.
     */
    private static void onOpenAlertsCallback(IJobCache jobCache, BackendAPIResponse response, Call call, int requestId) {
        if (response.isFailure()) return;
        JobInfo[] jobInfoList = (JobInfo[]) response.getData(JobInfo[].class);
        jobCache.clearAndInsert(Arrays.asList(jobInfoList), "10")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(isInserted -> onOpenAlertsInserted(isInserted), error -> error.printStackTrace());
    }

    private static void onOpenJobsCached(Boolean isInserted) throws Exception {
        AnalyticsLogger.logError("DistaUtils" + isInserted);
    }

    private static void onOpenJobsInserted(Boolean isInserted) throws Exception {
        AnalyticsLogger.logError("DistaUtils" + isInserted);
    }

    /**
     * Callback route for jobs; a failed response leaves the cache as it was.
     */
    private static void onOpenJobsCallback(IJobCache jobCache, BackendAPIResponse response, Call call, int requestId) {
        if (response.isFailure()) return;
        JobInfo[] jobInfoList = (JobInfo[]) response.getData(JobInfo[].class);
        jobCache.clearAndInsert(Arrays.asList(jobInfoList), "11")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(isInserted -> onOpenJobsInserted(isInserted), error -> error.printStackTrace());
    }

    /**
     * Maps an event with no from-state to a result code by its target custom event: CHECKOUT gives
     * 9003, CHECKIN gives 9002 and LOGOUT gives 9004. An event with a from-state, without a
     * to-state, or with any other custom event gives 0. The target's custom event must be non-null
     * because equals is called on it.
     */
    public static int getEventResultCode(Event event) {
        EventParams fromState = event.getFromState();
        EventParams toState = event.getToState();
        int resultCode = 0;

        if (fromState == null && toState != null) {
            String customEvent = toState.getCustomEvent();
            if (customEvent.equals("CHECKOUT")) {
                return 9003;
            } else if (customEvent.equals("CHECKIN")) {
                return 9002;
            } else if (customEvent.equals("LOGOUT")) {
                return 9004;
            }
        }
        return resultCode;
    }

    /**
     * Picks localisation keys from the static notificationEvent at the time the delete finishes.
     * JOB_UNASSIGN maps to jobRemoved/jobReassignedToOtherUser, JOB_CANCEL to
     * jobRemoved/jobHasBeenCancelled, and anything else to jobRemoved/removeDueToInActivity. The
     * texts are replaced only when at least one row was deleted (deletedRows > 0), so a job missing from
     * the cache keeps its original title.
     */
    private static void onJobDeleted(NotificationInfo notificationInfo, Integer deletedRows) throws Exception {
        AnalyticsLogger.logVerboseWithTag("DistaUtils", "notificationEvent : " + notificationEvent + "  : Job Deleted  : " + deletedRows);
        String title = "JOB_UNASSIGN".equals(notificationEvent) ? "jobRemoved" : "JOB_CANCEL".equals(notificationEvent) ? "jobCancelled" : "jobRemoved";
        String description = "JOB_UNASSIGN".equals(notificationEvent) ? "jobReassignedToOtherUser" : "JOB_CANCEL".equals(notificationEvent) ? "jobHasBeenCancelled" : "removeDueToInActivity";
        if (deletedRows > 0) {
            notificationInfo.setTitle(BaseApplication.getLanguageValueFromKey(title));
            notificationInfo.setDescription(BaseApplication.getLanguageValueFromKey(description));
        }
    }

    /**
     * Error consumer for the JOB_UNASSIGN cache delete; the notification texts stay unchanged in
     * that case.
     */
    private static void logJobDeleteError(Throwable error) throws Exception {
        AnalyticsLogger.logErrorWithTag("DistaUtils", error.getMessage());
    }

    /**
     * Consumers for the fetch-and-cache path of JOB_ASSIGNED; both only log.
     */
    private static void onJobAssignedInserted(Boolean isInserted) throws Exception {
        AnalyticsLogger.logVerbose("#### MelraRaMessagingService : JOB_ASSIGNED Inserted : " + isInserted);
    }

    private static void onJobAssignedError(Throwable error) throws Exception {
        AnalyticsLogger.logError("#### MelraRaMessagingService : JOB_ASSIGNED : " + error.getMessage());
    }
}
