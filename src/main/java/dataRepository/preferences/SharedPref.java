/*
 * Stores app state and server-supplied configuration in one private Android SharedPreferences
 * file, mostly as Gson JSON strings under fixed keys. setClientUserDataOutput writes the login
 * payload part by part and finishes with setClientAppVersionOutput. That call stores the version
 * output and has setConfigurations split its Configurations into one key per section. Each section
 * getter parses its own key first and otherwise falls back to the stored output's configurations
 * or BroadcastSender.loadConfig(). Many methods pass this instance to helper classes such as
 * AppConfigUtils, JobConfigHelper, ViewConfigHelper and LoginPrefUtils, and raw typed reads and
 * writes go through SharedPrefUtils.
 */
package dataRepository.preferences;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;

import com.google.gson.reflect.TypeToken;

import dataRepository.backend.assetAPI.enums.AssetStatus;
import dataRepository.backend.assetAPI.models.AssetDetails;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.authAPI.ClientDetails;
import dataRepository.backend.coreAPI.configurations.Configurations;
import dataRepository.backend.coreAPI.configurations.appConfig.AppConfig;
import dataRepository.backend.coreAPI.configurations.appConfig.AppHeartBeating;
import dataRepository.backend.coreAPI.configurations.appConfig.CallingServiceManager;
import dataRepository.backend.coreAPI.configurations.appConfig.EnabledAppFeatures;
import dataRepository.backend.coreAPI.configurations.appConfig.EnabledViews;
import dataRepository.backend.coreAPI.configurations.appConfig.TermsAndConditionsOnLogin;
import dataRepository.backend.coreAPI.configurations.appConfig.WaterMarkInfo;
import dataRepository.backend.coreAPI.configurations.assetConfig.AssetConfig;
import dataRepository.backend.coreAPI.configurations.assetConfig.AutoStatusMgmt;
import dataRepository.backend.coreAPI.configurations.assetConfig.TimeSlots;
import dataRepository.backend.coreAPI.configurations.assetConfig.TrackerParams;
import dataRepository.backend.coreAPI.configurations.brandingConfig.BrandingConfig;
import dataRepository.backend.coreAPI.configurations.eventConfig.CallEvent;
import dataRepository.backend.coreAPI.configurations.eventConfig.Event;
import dataRepository.backend.coreAPI.configurations.eventConfig.EventConfig;
import dataRepository.backend.coreAPI.configurations.eventConfig.EventParams;
import dataRepository.backend.coreAPI.configurations.eventConfig.search.SearchInputParams;
import dataRepository.backend.coreAPI.configurations.googlePlayServiceConfig.GooglePlayServiceConfig;
import dataRepository.backend.coreAPI.configurations.jobConfig.JobConfig;
import dataRepository.backend.coreAPI.configurations.jobConfig.SqliteQueryParams;
import dataRepository.backend.coreAPI.configurations.jobConfig.StatusUpdateParams;
import dataRepository.backend.coreAPI.configurations.poiConfig.BottomActionInfo;
import dataRepository.backend.coreAPI.configurations.versionConfig.VersionConfig;
import dataRepository.backend.coreAPI.configurations.viewConfig.CalendarBottomViewInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.CalendarViewInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.CalendarViewInfoHolder;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterViewInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewConfig;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;
import dataRepository.backend.coreAPI.models.ClientAppVersionOutput;
import dataRepository.backend.coreAPI.models.ClientHierarchyOutput;
import dataRepository.backend.coreAPI.models.ClientModuleOutput;
import dataRepository.backend.coreAPI.models.ClientOutput;
import dataRepository.backend.coreAPI.models.ClientUserDataOutput;
import dataRepository.backend.coreAPI.models.ClientUserOutput;
import dataRepository.backend.downloadAPI.models.LanguageInfo;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.enums.JobType;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.backend.sigmaAPI.models.authenticate.EmployeeDetails;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.beans.LastLocation;
import dataRepository.database.models.LocationInfoTable;
import dataRepository.preferences.configurations.EventConfigUtils;
import dataRepository.preferences.configurations.AppConfigUtils;
import dataRepository.preferences.configurations.BrandingConfigUtils;
import dataRepository.preferences.configurations.JobConfigHelper;
import dataRepository.preferences.configurations.ViewConfigHelper;
import dataRepository.preferences.configurations.VersionConfigHelper;
import dataRepository.preferences.configurations.IAssetConfigPref;
import dataRepository.preferences.configurations.ILoggingConfigPref;
import dataRepository.preferences.encryptedPreferences.EncryptedSharedPref;
import dataRepository.preferences.encryptedPreferences.IEncryptedSharedPref;

import analytics.BroadcastSender;

import intentFactory.ScreenFlowCriteria;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.json.JsonUtils;

import logging.EventLoggingConfig;

import org.json.JSONException;
import org.json.JSONObject;

import processors.coreProcessors.ActionType;

import utils.CommonUtils;

/**
 * Implements ISharedPref with a private constructor, so callers obtain the process-wide instance
 * through getInstance rather than constructing one.
 */
public final class SharedPref implements ISharedPref {
    private final static String TAG = SharedPref.class.getSimpleName();
    /**
     * Lazily created by getInstance. getEndpointUrl and getClientServerBaseUrl read client details
     * through this static reference rather than through this, which works because the constructor
     * is only called from getInstance.
     */
    private static ISharedPref mSharedPref;
    /**
     * A separate lazily created wrapper for encrypted values. It is not connected to this class's
     * own preferences file or to mSharedPref.
     */
    private static IEncryptedSharedPref mEncryptedSharedPref;
    /**
     * The file opened in the constructor and exposed through getSharedPreferences. Values written
     * through the typed setters here live in it until clear or remove runs.
     */
    private final SharedPreferences mSharedPreferences;
    /**
     * Application context taken from getInstance. getLanguageInfo uses it to read the bundled
     * language asset while nothing is stored.
     */
    private final Context context;

    /**
     * The file name is the package name plus a fixed suffix, opened in MODE_PRIVATE. Changing the
     * suffix would open a different, empty file, so every stored key would read as absent.
     */
    private SharedPref(Context context) {
        this.context = context;
        mSharedPreferences = context.getSharedPreferences(context.getPackageName() + ".shared_preferencesv20", Context.MODE_PRIVATE);
    }

    /**
     * Builds the instance on first use from the application context, so the static field does not
     * hold on to an Activity. Later calls ignore their context argument and return the stored
     * instance.
     */
    public static ISharedPref getInstance(Context context) {
        if (mSharedPref == null) {
            mSharedPref = new SharedPref(context.getApplicationContext());
        }
        return mSharedPref;
    }

    /**
     * Same lazy pattern as getInstance, but for the encrypted preferences wrapper. The context
     * matters only on the first call.
     */
    public static IEncryptedSharedPref getEncryptedInstance(Context context) {
        if (mEncryptedSharedPref == null) {
            mEncryptedSharedPref = new EncryptedSharedPref(context.getApplicationContext());
        }
        return mEncryptedSharedPref;
    }

    /**
     * Exposes the underlying file opened in the constructor to callers that need the raw
     * SharedPreferences.
     */
    @Override
    public SharedPreferences getSharedPreferences() {
        return mSharedPreferences;
    }

    /*********************************
     * Configurations Specific Util Methods
     *********************************/

    @Override
    public Configurations getConfigurations() {
        // Resolution chain: the stored client app version output, then its getConfigurations(),
        // then BroadcastSender.loadConfig() when either is null. The section getters reach this
        // only when their own key is empty, and each call parses the whole stored output again.
        ClientAppVersionOutput clientAppVersionOutput = getClientAppVersionOutput();
        Configurations configurations;
        if (CommonUtils.isNull(clientAppVersionOutput)) {
            configurations = null;
        } else {
            configurations = clientAppVersionOutput.getConfigurations();
        }
        return CommonUtils.isNull(configurations) ? BroadcastSender.loadConfig() : configurations;
    }

    /**
     * Splits a Configurations object into one JSON string per section key. A null argument is
     * replaced by BroadcastSender.loadConfig(), so clearing the client output still writes the
     * fallback sections.
     */
    @Override
    public void setConfigurations(Configurations configurations) {
        if (CommonUtils.isNull(configurations)) {
            configurations = BroadcastSender.loadConfig();
        }
        // Null sections are skipped rather than removed, so a key written by an earlier call keeps
        // its old value when a newer configuration omits that section.
        if (configurations.getAppConfig() != null) {
            putString("KEY_APP_CONFIGURATION", JsonUtils.gson.toJson(configurations.getAppConfig()));
        }
        if (configurations.getAssetConfig() != null) {
            putString("KEY_ASSET_CONFIGURATION", JsonUtils.gson.toJson(configurations.getAssetConfig()));
        }
        if (configurations.getBrandingConfig() != null) {
            putString("KEY_BRANDING_CONFIGURATION", JsonUtils.gson.toJson(configurations.getBrandingConfig()));
        }
        if (configurations.getEventConfig() != null) {
            putString("KEY_EVENT_CONFIGURATION", JsonUtils.gson.toJson(configurations.getEventConfig()));
        }
        if (configurations.getJobConfig() != null) {
            putString("KEY_JOB_CONFIGURATION", JsonUtils.gson.toJson(configurations.getJobConfig()));
        }
        if (configurations.getVersionConfig() != null) {
            putString("KEY_VERSION_CONFIGURATION", JsonUtils.gson.toJson(configurations.getVersionConfig()));
        }
        if (configurations.getViewConfig() != null) {
            putString("KEY_VIEW_CONFIGURATION", JsonUtils.gson.toJson(configurations.getViewConfig()));
        }
        // The section returned by getFirestoreFileConfig() is filed under the Google Play service
        // key. getFirestoreFileConfig reads that same key back as a GooglePlayServiceConfig.
        if (configurations.getFirestoreFileConfig() != null) {
            putString("KEY_GOOGLE_PLAY_SERVICE_CONFIGURATION", JsonUtils.gson.toJson(configurations.getFirestoreFileConfig()));
        }
        // The key comes from the ILoggingConfigPref companion, the same constant getLoggingConfigs
        // reads, so the writer and the reader stay paired through one definition.
        if (configurations.getEventLoggingConfig() != null) {
            putString(ILoggingConfigPref.Companion.getKEY_EVENT_LOGGING_CONFIGURATION(),
                    JsonUtils.gson.toJson(configurations.getEventLoggingConfig()));
        }
    }

    /**
     * Every section getter has this shape: parse the section's own key when it holds a non-empty
     * string, else take the section from getConfigurations(). Each call builds a fresh object from
     * the JSON, so mutating the returned AppConfig does not change what is stored.
     */
    @Override
    public AppConfig getAppConfig() {
        String string = getString("KEY_APP_CONFIGURATION");
        if (!CommonUtils.isNullOrEmpty(string)) {
            return JsonUtils.gson.fromJson(string, AppConfig.class);
        }
        // Reached when the key is missing or empty, for example before the first setConfigurations
        // call. The section then comes from the parsed client output or the loadConfig default.
        return getConfigurations().getAppConfig();
    }

    /**
     * Same pattern as getAppConfig, keyed on the branding section written by setConfigurations.
     */
    @Override
    public BrandingConfig getBrandingConfig() {
        String string = getString("KEY_BRANDING_CONFIGURATION");
        if (!CommonUtils.isNullOrEmpty(string)) {
            return JsonUtils.gson.fromJson(string, BrandingConfig.class);
        }
        return getConfigurations().getBrandingConfig();
    }

    /**
     * Same pattern as getAppConfig for the asset section. The IAssetConfigPref methods further
     * down receive this instance.
     */
    @Override
    public AssetConfig getAssetConfig() {
        String string = getString("KEY_ASSET_CONFIGURATION");
        if (!CommonUtils.isNullOrEmpty(string)) {
            return JsonUtils.gson.fromJson(string, AssetConfig.class);
        }
        return getConfigurations().getAssetConfig();
    }

    /**
     * Delegates to AppConfigUtils with this instance, so the helper gets the whole preference
     * object rather than an already parsed section.
     */
    @Override
    public WaterMarkInfo getWasterMarkInfo() {
        return AppConfigUtils.getWaterMarkInfo(this);
    }

    /**
     * Delegates to BrandingConfigUtils with this instance.
     */
    @Override
    public BottomActionInfo getBottomActionInfo() {
        return BrandingConfigUtils.getBottomActionInfo(this);
    }

    /**
     * Same pattern as getAppConfig for the view section. The ViewConfigHelper delegations below
     * are all handed this instance.
     */
    @Override
    public ViewConfig getViewConfig() {
        String string = getString("KEY_VIEW_CONFIGURATION");
        if (!CommonUtils.isNullOrEmpty(string)) {
            return JsonUtils.gson.fromJson(string, ViewConfig.class);
        }
        return getConfigurations().getViewConfig();
    }

    /**
     * Delegates to ViewConfigHelper and returns its map untyped. getViewInfoByRegex(Map, ...)
     * accepts a map of this kind as an argument.
     */
    @Override
    public Map getViewInfos() {
        return ViewConfigHelper.getViewInfoMap(this);
    }

    @Override
    public ViewInfo getViewInfoByKey(String key) {
        return ViewConfigHelper.getViewInfoFromMap(this, key);
    }

    @Override
    public List getSectionViewsByKey(String key) {
        return ViewConfigHelper.getSectionViewsByKey(this, key);
    }

    /**
     * Two overloads share this name. This one takes a listing type and returns one
     * SqliteQueryParams, while the no-argument version returns the whole map from JobConfigHelper.
     */
    @Override
    public SqliteQueryParams getQueryJobsByListingType(String listingType) {
        return JobConfigHelper.getQueryParamsByListingType(this, listingType);
    }

    @Override
    public Map getQueryJobsByListingType() {
        return JobConfigHelper.getQueryParamsMap(this);
    }

    /**
     * Same pattern as getAppConfig. The stored value is a GooglePlayServiceConfig under the key
     * setConfigurations fills from getFirestoreFileConfig().
     */
    @Override
    public GooglePlayServiceConfig getFirestoreFileConfig() {
        String string = getString("KEY_GOOGLE_PLAY_SERVICE_CONFIGURATION");
        if (!CommonUtils.isNullOrEmpty(string)) {
            return JsonUtils.gson.fromJson(string, GooglePlayServiceConfig.class);
        }
        return getConfigurations().getFirestoreFileConfig();
    }

    @Override
    public ViewInfo getViewInfoByRegex(String key) {
        return ViewConfigHelper.getViewInfoByRegexKey(this, key);
    }

    /**
     * Looks up by a single custom-event key through EventConfigUtils.getEventByCustomEvent.
     */
    @Override
    public Event getEventByToCustomEvent(String key) {
        return EventConfigUtils.getEventByCustomEvent(this, key);
    }

    /**
     * Passes the event and custom-event strings to EventConfigUtils.getEventByParams. The
     * EventParams overload below calls a helper with the same name, and the argument types decide
     * which one runs.
     */
    @Override
    public Event getEventByCustomEvent(String event, String customEvent) {
        return EventConfigUtils.getEventByParams(this, event, customEvent);
    }

    @Override
    public Event getEventByParams(EventParams from, EventParams to) {
        return EventConfigUtils.getEventByParams(this, from, to);
    }

    /**
     * The from/to pair of search-input lookups each pass a custom-event key to their own
     * EventConfigUtils method.
     */
    @Override
    public SearchInputParams getSearchInputParamsByFromCustomEvent(String key) {
        return EventConfigUtils.getSearchInputByFrom(this, key);
    }

    @Override
    public SearchInputParams getSearchInputParamsByToCustomEvent(String key) {
        return EventConfigUtils.getSearchInputByTo(this, key);
    }

    /**
     * Overloads of getStateUpdateParams: by EventParams (one result), with no arguments (a list),
     * and by job type, customer job type, state and status (one result), each with its own
     * JobConfigHelper method.
     */
    @Override
    public StatusUpdateParams getStateUpdateParams(EventParams eventParams) {
        return JobConfigHelper.getUpdateParamsForToState(this, eventParams);
    }

    @Override
    public List getStateUpdateParams() {
        return JobConfigHelper.getStatusUpdateEventParams(this);
    }

    @Override
    public StatusUpdateParams getStateUpdateParams(JobType jobType, String customerJobType, JobState jobState, String jobStatus) {
        return JobConfigHelper.getStateUpdateParamsFor(this, jobType, customerJobType, jobState, jobStatus);
    }

    @Override
    public List getEnabledActionsByState() {
        return JobConfigHelper.getEnabledActionsByState(this);
    }

    /**
     * Returns the job states gathered by JobConfigHelper as a raw HashSet. getJobStates(String)
     * below returns names filtered by listing type instead.
     */
    @Override
    public HashSet getJobStates() {
        return JobConfigHelper.getAllJobStates(this);
    }

    /**
     * Enabled and disabled view lists come from separate AppConfigUtils methods.
     * isCameraSelectionPopupEnabled checks the enabled list directly.
     */
    @Override
    public List getEnabledViews() {
        return AppConfigUtils.getEnabledViewList(this);
    }

    @Override
    public List getDisabledViews() {
        return AppConfigUtils.getDisabledViewList(this);
    }

    @Override
    public List getCustomErrors() {
        return AppConfigUtils.getEnableCustomErrors(this);
    }

    /**
     * Delegates to AppConfigUtils.getEnabledOfflineFeatures. The membership test for a single key
     * is disabledAppFeaturesInOfflineIsContains.
     */
    @Override
    public List getDisabledAppFeaturesInOffline() {
        return AppConfigUtils.getEnabledOfflineFeatures(this);
    }

    @Override
    public EnabledAppFeatures getEnabledAppFeatures() {
        return AppConfigUtils.getEnabledAppFeatures(this);
    }

    @Override
    public List getEnabledProcessors() {
        return AppConfigUtils.getEnabledProcessors(this);
    }

    /**
     * Checks one screen name through AppConfigUtils. getEnableCaptureScreen returns the full list
     * instead.
     */
    @Override
    public boolean enableCaptureScreenContains(String screenName) {
        return AppConfigUtils.isScreenCaptureAllowed(this, screenName);
    }

    @Override
    public List getEnableCaptureScreen() {
        return AppConfigUtils.getEnabledCaptureScreens(this);
    }

    @Override
    public List getEvents() {
        return EventConfigUtils.getEvents(this);
    }

    @Override
    public ViewInfo getDashBoardView() {
        return ViewConfigHelper.getDashBoardViewInfo(this);
    }

    @Override
    public ViewInfo getProfileView() {
        return ViewConfigHelper.getProfileViewInfo(this);
    }

    @Override
    public ViewInfo getLeaderBoardView() {
        return ViewConfigHelper.getLeaderBoardViewInfo(this);
    }

    @Override
    public List getCalendarViewInfoHolder() {
        return ViewConfigHelper.getCalendarViewInfoHolders(this);
    }

    @Override
    public List getNearbyPointsViewInfoList() {
        return ViewConfigHelper.getNearbyPointsViewInfos(this);
    }

    @Override
    public List getSearchFilterInfoList() {
        return ViewConfigHelper.getSearchFilterViewInfos(this);
    }

    @Override
    public ViewInfo getPoiListingView() {
        return ViewConfigHelper.getPoiListingViewInfo(this);
    }

    @Override
    public ViewInfo getJobListingView() {
        return ViewConfigHelper.getJobListingViewInfo(this);
    }

    @Override
    public ViewInfo getJobDetailView() {
        return ViewConfigHelper.getJobDetailViewInfo(this);
    }

    @Override
    public ViewInfo getJobViewOnly() {
        return ViewConfigHelper.getJobViewOnlyInfo(this);
    }

    /**
     * These four flags come from JobConfigHelper, each receiving this instance.
     */
    @Override
    public boolean isJobModuleDisabled() {
        return JobConfigHelper.isJobModuleDisabled(this);
    }

    @Override
    public boolean isMapViewEnabled() {
        return JobConfigHelper.isMapViewEnabled(this);
    }

    @Override
    public boolean isFilterEnabled() {
        return JobConfigHelper.isFilterEnabled(this);
    }

    @Override
    public boolean isSearchDisabled() {
        return JobConfigHelper.isSearchDisabled(this);
    }

    @Override
    public List getCloseJobDetailEvents() {
        return JobConfigHelper.getCloseJobDetailEvents(this);
    }

    /**
     * Overloads of closeJobDetailsEventsContains match on different keys: names and state, an
     * EventParams, a state alone, or a job type with names and state. Each uses its own
     * JobConfigHelper method.
     */
    @Override
    public boolean closeJobDetailsEventsContains(String customerJobType, JobState jobState, String jobStatus) {
        return JobConfigHelper.hasCloseJobDetailEventForName(this, customerJobType, jobState, jobStatus);
    }

    @Override
    public boolean closeJobDetailsEventsContains(EventParams eventParams) {
        return JobConfigHelper.hasCloseJobDetailEvent(this, eventParams);
    }

    @Override
    public boolean closeJobDetailsEventsContains(JobState jobState) {
        return JobConfigHelper.hasCloseJobDetailEventForState(this, jobState);
    }

    @Override
    public List getAllowedEvents() {
        return JobConfigHelper.getAllowedEvents(this);
    }

    /**
     * Membership tests are routed to AppConfigUtils rather than calling contains on
     * getEnabledViews() here.
     */
    @Override
    public boolean enabledViewsContains(String key) {
        return AppConfigUtils.isViewEnabled(this, key);
    }

    @Override
    public boolean disabledViewsContains(String key) {
        return AppConfigUtils.isViewDisabled(this, key);
    }

    /**
     * Returns a String rather than a boolean: whatever custom error AppConfigUtils finds for the
     * key.
     */
    @Override
    public String containsCustomErrors(String key) {
        return AppConfigUtils.findCustomError(this, key);
    }

    @Override
    public boolean disabledAppFeaturesInOfflineIsContains(String key) {
        return AppConfigUtils.isFeatureDisabledOffline(this, key);
    }

    @Override
    public boolean enabledProcessorContains(String key) {
        return AppConfigUtils.hasEnabledProcessor(this, key);
    }

    /**
     * Same pattern as getAppConfig for the job section. The many JobConfigHelper delegations in
     * this class are handed this instance.
     */
    @Override
    public JobConfig getJobConfig() {
        String string = getString("KEY_JOB_CONFIGURATION");
        if (!CommonUtils.isNullOrEmpty(string)) {
            return JsonUtils.gson.fromJson(string, JobConfig.class);
        }
        return getConfigurations().getJobConfig();
    }

    @Override
    public boolean closeJobDetailsEventsContains(JobType jobType, String customerJobType, JobState jobState, String jobStatus) {
        return JobConfigHelper.hasCloseJobDetailEventForParams(this, jobType, customerJobType, jobState, jobStatus);
    }

    /**
     * The asset status update lookups take an event name, nothing, or an EventParams, and each
     * maps to a static IAssetConfigPref method called with this instance.
     */
    @Override
    public StatusUpdateParams getAssetStatusUpdateParams(String eventName) {
        return IAssetConfigPref.getAssetStatusUpdateParamsByEventName(this, eventName);
    }

    @Override
    public List getAssetStatusUpdateEventParams() {
        return IAssetConfigPref.getStatusUpdateEventParamsFromConfig(this);
    }

    @Override
    public StatusUpdateParams getAssetStatusUpdateParams(EventParams eventParams) {
        return IAssetConfigPref.getUpdateParamsByToState(this, eventParams);
    }

    /**
     * The customer job types, job states and job statuses filters are each built for one listing
     * type by JobConfigHelper and returned as String arrays.
     */
    @Override
    public String[] getCustomerJobTypes(String listingType) {
        return JobConfigHelper.getFilterKeys(this, listingType);
    }

    @Override
    public String[] getJobStates(String listingType) {
        return JobConfigHelper.getFilterJobStateNames(this, listingType);
    }

    @Override
    public String[] getJobStatuses(String listingType) {
        return JobConfigHelper.getFilterJobStatuses(this, listingType);
    }

    @Override
    public String[] getSingleJobActions() {
        return JobConfigHelper.getSingleJobActions(this);
    }

    /**
     * Same pattern as getAppConfig for the version section. getDownloadUrl and isUpdateAvailable
     * pass this instance to VersionConfigHelper.
     */
    @Override
    public VersionConfig getVersionConfig() {
        String string = getString("KEY_VERSION_CONFIGURATION");
        if (!CommonUtils.isNullOrEmpty(string)) {
            return JsonUtils.gson.fromJson(string, VersionConfig.class);
        }
        return getConfigurations().getVersionConfig();
    }

    @Override
    public String getDownloadUrl() {
        return VersionConfigHelper.getVersionDownloadUrl(this);
    }

    @Override
    public boolean isUpdateAvailable() {
        return VersionConfigHelper.hasVersionUpdate(this);
    }

    @Override
    public LanguageInfo getLanguageInfo() {
        // The stored list comes from setLanguageInfo, which writes only non-null values, so
        // nothing stored means it was never set.
        String string = getString("KEY_LANGUAGE_LIST");
        // falls back to the bundled language list when nothing is stored
        String json = CommonUtils.isNullOrEmpty(string) ? CommonUtils.readAssetFile(context, "language-list.json") : string;
        // Parses whichever JSON was chosen. While nothing is stored, the asset file is read again
        // on every call.
        return JsonUtils.gson.fromJson(json, LanguageInfo.class);
    }

    @Override
    public CallEvent getCallEvents() {
        return EventConfigUtils.getCallEvent(this);
    }

    @Override
    public String getLanguageFileUrl() {
        return AppConfigUtils.getLanguageTranslateUrl(this);
    }

    @Override
    public Map getMappingConstants() {
        return AppConfigUtils.getMappingConstants(this);
    }

    /**
     * Branding flags and colours come from BrandingConfigUtils with this instance.
     */
    @Override
    public boolean isSectionHeadingEnabled() {
        return BrandingConfigUtils.isSectionHeadingEnabled(this);
    }

    @Override
    public String getAccentColor() {
        return BrandingConfigUtils.getBrandingColorAccent(this);
    }

    /**
     * A database name set in the enabled app features wins. When the features or their name are
     * null or empty, AppConfigUtils supplies the name. getEnabledAppFeatures() goes through
     * AppConfigUtils on each of its calls here.
     */
    @Override
    public String getFirestoreDatabaseName() {
        if (CommonUtils.isNotNull(getEnabledAppFeatures()) && CommonUtils.isNotNullOrEmpty(getEnabledAppFeatures().getFirestoreDatabaseName())) {
            return getEnabledAppFeatures().getFirestoreDatabaseName();
        }
        return AppConfigUtils.getFirestoreDatabaseName(this);
    }

    /**
     * The tracker and auto status methods that follow pass this instance to static
     * IAssetConfigPref methods.
     */
    @Override
    public TrackerParams getTrackerParams() {
        return IAssetConfigPref.getTrackerParamsFromConfig(this);
    }

    @Override
    public String getTrackerProcesserName() {
        return IAssetConfigPref.getTrackerProcessorNameOrDefault(this);
    }

    @Override
    public boolean isBatteryOptimisationRequired() {
        return IAssetConfigPref.isBatteryOptimisationConfigured(this);
    }

    @Override
    public boolean isAutoStatusMgmtEnabled() {
        return IAssetConfigPref.isAutoStatusActive(this);
    }

    @Override
    public AutoStatusMgmt getAutoStatusMgmt() {
        return IAssetConfigPref.getAutoStatusMgmtFromConfig(this);
    }

    @Override
    public boolean isAutoStatusMgmtContains(AssetStatus status) {
        return IAssetConfigPref.hasTimeSlotWithStatus(this, status);
    }

    /**
     * Computes a start Date for the given time slots through IAssetConfigPref.
     * nextAssetStatusMgmtStartSlot asks for the slot after a given date.
     */
    @Override
    public Date getstartSlotOfCurrentDate(TimeSlots timeSlots) {
        return IAssetConfigPref.getSlotStartDate(this, timeSlots);
    }

    @Override
    public Date nextAssetStatusMgmtStartSlot(Date startDate) {
        return IAssetConfigPref.nextStatusSlotAfter(this, startDate);
    }

    @Override
    public boolean isAnyPointOnBoardAllowed() {
        return AppConfigUtils.isOnBoardFromAnyPointEnabled(this);
    }

    @Override
    public boolean isCheckOutWhenOnJobEnabled() {
        return IAssetConfigPref.isCheckOutWhenOnJobConfigured(this);
    }

    @Override
    public boolean isAssignNotificationOverlay() {
        return JobConfigHelper.isAssignNotificationOverlayEnabled(this);
    }

    /**
     * A read with a caller-supplied default, used by the SAML and social login getters so that
     * absent values come back as empty strings.
     */
    @Override
    public String getString(String key, String defaultValue) {
        return SharedPrefUtils.getStringWithDefault(this, key, defaultValue);
    }

    /**
     * The client module and field lookups that follow are handed to LoginPrefUtils together with
     * this instance.
     */
    @Override
    public Long getModuleIdByModuleName(String moduleName) {
        return LoginPrefUtils.getClientModuleId(this, moduleName);
    }

    @Override
    public Map getFieldNameInfo(List sections) {
        return LoginPrefUtils.mapFieldsByName(this, sections);
    }

    @Override
    public Object getFieldNameValues(List sections, String fieldName) {
        return LoginPrefUtils.getFieldValueByName(this, sections, fieldName);
    }

    @Override
    public List getEntityEAVList(List sections) {
        return LoginPrefUtils.buildEntityEAVs(this, sections);
    }

    @Override
    public Map getFieldNameValues(Object clientUserDataOutput, List sections, Map preFieldMap) {
        return LoginPrefUtils.mapFieldValues(this, clientUserDataOutput, sections, preFieldMap);
    }

    @Override
    public FieldInfo getFieldInfoByDataAndFieldName(Object clientUserDataOutput, String fieldName) {
        return LoginPrefUtils.buildTextFieldInfo(this, clientUserDataOutput, fieldName);
    }

    @Override
    public Object getFieldValueByType(FieldInfo fieldInfo) {
        return LoginPrefUtils.getFieldValue(this, fieldInfo);
    }

    @Override
    public EventConfig getEventConfig() {
        String string = getString("KEY_EVENT_CONFIGURATION");
        if (!CommonUtils.isNullOrEmpty(string)) {
            return JsonUtils.gson.fromJson(string, EventConfig.class);
        }
        return getConfigurations().getEventConfig();
    }

    @Override
    public FieldInfo getFieldInfoByFieldName(Object clientUserDataOutput, List sections, String name) {
        return LoginPrefUtils.findFieldInfo(this, clientUserDataOutput, sections, name);
    }

    /**
     * Treats key as a fully qualified class name. A null key returns the passed intent unchanged.
     * Any non-null key replaces it with a new explicit Intent, so extras on the passed intent are
     * not carried over. When the class cannot be loaded, the stack trace is printed and the Intent
     * is built with a null class.
     */
    @Override
    public Intent getTargetActivityIntent(Context context, String key, Intent intent) {
        if (CommonUtils.isNotNull(key)) {
            Class targetClass;
            try {
                targetClass = Class.forName(key);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                targetClass = null;
            }
            intent = new Intent(context, targetClass);
        }
        return intent;
    }

    /**
     * Calendar lookups take a holder plus a screen name and are resolved by ViewConfigHelper.
     */
    @Override
    public CalendarBottomViewInfo getCalendarBottomViewInfoByViewInfoName(CalendarViewInfoHolder calendarViewInfoHolder, String screenName) {
        return ViewConfigHelper.getCalendarBottomViewInfo(this, calendarViewInfoHolder, screenName);
    }

    @Override
    public CalendarViewInfo getCalendarViewInfoByViewInfoName(CalendarViewInfoHolder calendarViewInfoHolder, String screenName) {
        return ViewConfigHelper.getCalendarViewInfoByName(this, calendarViewInfoHolder, screenName);
    }

    @Override
    public SearchFilterViewInfo getSearchFilterInfoByName(String screenName) {
        return ViewConfigHelper.getSearchFilterViewInfoByName(this, screenName);
    }

    /**
     * Reads one input value for a named work-manager flow. getSurveyCacheClearInterval uses it
     * with the survey_uploader flow.
     */
    @Override
    public String getAdditionalInputValueByKey(String workFlowName, String key) {
        return AppConfigUtils.getWorkManagerInputValue(this, workFlowName, key);
    }

    @Override
    public ViewInfo getNearbyPointsViewInfoByName(String screenName) {
        return ViewConfigHelper.getNearbyPointsViewInfoByName(this, screenName);
    }

    @Override
    public CalendarViewInfoHolder getCalendarViewInfoByName(String name) {
        return ViewConfigHelper.getCalendarViewInfoHolderByName(this, name);
    }

    /**
     * Two more overloads of getViewInfoByRegex search a caller-supplied map, one by a single key
     * and one by an array of key parts. The String-only overload uses the stored view config.
     */
    @Override
    public ViewInfo getViewInfoByRegex(Map viewInfoMap, String key) {
        return ViewConfigHelper.findViewInfoByPattern(this, viewInfoMap, key);
    }

    @Override
    public ViewInfo getViewInfoByRegex(Map viewInfoMap, String[] keys) {
        return ViewConfigHelper.findViewInfoByPatternParts(this, viewInfoMap, keys);
    }

    /**
     * Plain string read used by most getters here. An absent key gives whatever SharedPrefUtils
     * returns, and the callers check that for null or empty.
     */
    @Override
    public String getString(String name) {
        return SharedPrefUtils.getString(this, name);
    }

    @Override
    public void setAppVersionCode(int code) {
        putInteger("KEY_APP_VERSION_CODE", code);
    }

    @Override
    public int getAppVersionCode() {
        return getInteger("KEY_APP_VERSION_CODE");
    }

    @Override
    public void setFcmToken(String token) {
        putString("KEY_FCM_TOKEN_ID", token);
    }

    @Override
    public String getFcmToken() {
        return getString("KEY_FCM_TOKEN_ID");
    }

    /**
     * Serializes any object with Gson. A null argument is ignored, so the user info stored earlier
     * stays in place rather than being cleared.
     */
    @Override
    public void setUserInfo(Object employee) {
        if (CommonUtils.isNotNull(employee)) {
            putString("userInfo", JsonUtils.gson.toJson(employee));
        }
    }

    /**
     * Returns the stored JSON as an org.json object. An absent or empty value gives null, and
     * malformed JSON is printed and also gives null, so callers cannot tell the two cases apart.
     */
    @Override
    public JSONObject getUserInfo() {
        String string = getString("userInfo");
        if (CommonUtils.isNotNullOrEmpty(string)) {
            try {
                return new JSONObject(string);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * The typed put and get methods below all go through SharedPrefUtils with this instance as the
     * store.
     */
    @Override
    public void putString(String key, String value) {
        SharedPrefUtils.putString(this, key, value);
    }

    @Override
    public Set getStringSet(String key) {
        return SharedPrefUtils.getStringSet(this, key);
    }

    @Override
    public void putStringSet(String key, Set value) {
        SharedPrefUtils.putStringSet(this, key, value);
    }

    /**
     * Delegates to SharedPrefUtils.clear. The encrypted instance is separate and is not touched
     * here.
     */
    @Override
    public void clear() {
        SharedPrefUtils.clear(this);
    }

    @Override
    public void putInteger(String key, int value) {
        SharedPrefUtils.putInt(this, key, value);
    }

    @Override
    public int getInteger(String name) {
        return SharedPrefUtils.getInt(this, name);
    }

    @Override
    public boolean getBoolean(String key) {
        return SharedPrefUtils.getBoolean(this, key);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        SharedPrefUtils.putBoolean(this, key, value);
    }

    @Override
    public void remove(String key) {
        SharedPrefUtils.remove(this, key);
    }

    /**
     * A boolean flag under its own key, read and written through getBoolean and putBoolean.
     */
    @Override
    public boolean getRefreshUI() {
        return getBoolean("KEY_REFRESH_UI");
    }

    @Override
    public void setRefreshUI(boolean flag) {
        putBoolean("KEY_REFRESH_UI", flag);
    }

    @Override
    public long getLong(String key) {
        return SharedPrefUtils.getLong(this, key);
    }

    @Override
    public void putLong(String key, long value) {
        SharedPrefUtils.putLong(this, key, value);
    }

    /**
     * Zero means never set. The first read stamps the current time and stores it, so the elapsed
     * time is counted from that first query rather than from the epoch. For example, a first call
     * at time T stores and returns T, and later calls return T until setLastRevalidateTokenTime
     * changes it.
     */
    @Override
    public long getLastRevalidateTokenTime() {
        long time = getLong("KEY_REVALIDATE_TOKEN_TIME");
        if (time == 0L) {
            time = System.currentTimeMillis();
            setLastRevalidateTokenTime(time);
        }
        return time;
    }

    @Override
    public void setLastRevalidateTokenTime(long time) {
        putLong("KEY_REVALIDATE_TOKEN_TIME", time);
    }

    /**
     * Same first-read stamping as getLastRevalidateTokenTime, under the auto log upload key.
     */
    @Override
    public long getLastLogUploadTime() {
        long time = getLong("KEY_AUTO_LOG_UPLOAD_TIME");
        if (time == 0L) {
            time = System.currentTimeMillis();
            setLastLogUploadTime(time);
        }
        return time;
    }

    @Override
    public void setLastLogUploadTime(long time) {
        putLong("KEY_AUTO_LOG_UPLOAD_TIME", time);
    }

    @Override
    public String getEmployeeRole() {
        return getString("KEY_EMP_ROLE");
    }

    @Override
    public void setEmployeeRole(String empRole) {
        putString("KEY_EMP_ROLE", empRole);
    }

    /**
     * Returns null for a missing or empty value, otherwise a fresh Gson parse of the stored
     * EmployeeDetails.
     */
    @Override
    public EmployeeDetails getEmployeeDetails() {
        String string = getString("KEY_EMP_DETAILS");
        return CommonUtils.isNullOrEmpty(string) ? null : JsonUtils.gson.fromJson(string, EmployeeDetails.class);
    }

    /**
     * A null argument is passed to putString as null rather than skipped, which differs from
     * setUserInfo.
     */
    @Override
    public void setEmployeeDetails(EmployeeDetails employeeDetails) {
        putString("KEY_EMP_DETAILS", employeeDetails == null ? null : JsonUtils.gson.toJson(employeeDetails));
    }

    @Override
    public float getFloat(String key) {
        return SharedPrefUtils.getFloat(this, key);
    }

    @Override
    public void putFloat(String key, float value) {
        SharedPrefUtils.putFloat(this, key, value);
    }

    /**
     * A float under a fixed key. It reads whatever SharedPrefUtils.getFloat gives for an absent
     * key.
     */
    @Override
    public float getDistanceTravelledByAsset() {
        return getFloat("KEY_DISTANCE_TRAVELLED_BY_ASSET");
    }

    @Override
    public void setDistanceTravelledByAsset(float distance) {
        putFloat("KEY_DISTANCE_TRAVELLED_BY_ASSET", distance);
    }

    /**
     * Tracking counts as on for four asset statuses: CHECKIN, AVAILABLE, UNAVAILABLE and ON_TRIP.
     * A null status and every other enum value return false, so a new status stays untracked until
     * it is added to this switch.
     */
    @Override
    public boolean getTrackingStatus() {
        AssetStatus assetStatus = getAssetStatus();
        if (assetStatus == null) {
            return false;
        }
        switch (assetStatus) {
            case CHECKIN:
            case AVAILABLE:
            case UNAVAILABLE:
            case ON_TRIP:
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns null when the value is null or empty. Otherwise it parses the LastLocation JSON
     * written by one of the setLastLocation overloads.
     */
    @Override
    public LastLocation getLastLocation() {
        String string = getString("KEY_LAST_LOCATION");
        return string != null && !string.isEmpty() ? JsonUtils.gson.fromJson(string, LastLocation.class) : null;
    }

    /**
     * Gson turns a null argument into the text null, and getLastLocation parses that back to null.
     */
    @Override
    public void setLastLocation(LastLocation lastLocation) {
        putString("KEY_LAST_LOCATION", JsonUtils.gson.toJson(lastLocation));
    }

    /**
     * The Location and Coordinate overloads convert through AssetPrefUtil instead of serializing
     * here.
     */
    @Override
    public void setLastLocation(Location location) {
        AssetPrefUtil.setLastLocationFromLocation(this, location);
    }

    @Override
    public void setLastLocation(Coordinate coordinate) {
        AssetPrefUtil.setLastLocationFromCoordinate(this, coordinate);
    }

    /**
     * Zero when never stored. Unlike the revalidate-token time, no default is written on read.
     */
    @Override
    public long getLastLocationCaptureTime() {
        return getLong("KEY_LAST_LOCATION_CAPTURE_TIME");
    }

    @Override
    public void setLastLocationCaptureTime(long time) {
        putLong("KEY_LAST_LOCATION_CAPTURE_TIME", time);
    }

    @Override
    public Map getClientLanguages(String languageCode) {
        return AppConfigUtils.getClientLanguageStrings(this, languageCode);
    }

    /**
     * Rebuilds the combined output from the separate keys written by setClientUserDataOutput. The
     * asset output comes from KEY_ASSET_INFO, which that setter does not write, so it reflects
     * only setAssetInfo.
     */
    @Override
    public ClientUserDataOutput getClientUserDataOutput() {
        ClientUserDataOutput output = new ClientUserDataOutput();
        output.setClientUserOutput(getClientUserOutput());
        output.setClientHierarchyRoles(getClientHierarchyRoles());
        output.setUserModules(getClientModuleOutputs());
        output.setClientOutput(getClientOutput());
        output.setAssetOutput(getAssetInfo());
        output.setAssetTemplateFields(getAssetDetails());
        output.setClientAppVersionOutput(getClientAppVersionOutput());
        return output;
    }

    /**
     * Writes a plain URL key. getClientServerBaseUrl reads the server URL from the stored
     * ClientDetails, not from this key.
     */
    @Override
    public void setClientServerBaseUrl(String baseUrl) {
        putString("KEY_CLIENT_SERVER_BASE_URL", baseUrl);
    }

    @Override
    public String getBaseUrl() {
        return AppConfigUtils.getBaseUrl(this);
    }

    @Override
    public String getUpdateUrl() {
        return AppConfigUtils.getUpdateUrl(this);
    }

    /**
     * Picks the API root in one of three ways. If stored client details carry a non-empty server
     * URL, it appends _ah/api/ or, when legacy API support is off, fieldforce/api/. Otherwise it
     * returns a non-empty app config endpoint URL as it is. Failing both, it uses getBaseUrl()
     * plus _ah/api/. No separator is inserted, so a base without a trailing slash runs straight
     * into the path.
     */
    @Override
    public String getEndpointUrl() {
        boolean hasClientDetails = CommonUtils.isNotNull(mSharedPref.getClientDetails());
        String apiPath = "_ah/api/";
        StringBuilder builder;
        if (hasClientDetails && CommonUtils.isNotNullOrEmpty(mSharedPref.getClientDetails().getClientServerUrl())) {
            builder = new StringBuilder();
            builder.append(getClientServerBaseUrl());
            // The client details are read and parsed again by each of the calls along this branch,
            // including the two inside getClientServerBaseUrl.
            if (!getClientDetails().getLegacyAPISupported()) {
                apiPath = "fieldforce/api/";
            }
        } else {
            // Reached when there are no client details or their server URL is null or empty.
            AppConfig appConfig = getAppConfig();
            if (CommonUtils.isNotNull(appConfig) && CommonUtils.isNotNullOrEmpty(appConfig.getEndpointUrl())) {
                return appConfig.getEndpointUrl();
            }
            builder = new StringBuilder();
            builder.append(getBaseUrl());
        }
        return builder.append(apiPath).toString();
    }

    /**
     * Same pattern as the other section getters, keyed by the companion constant that
     * setConfigurations also uses.
     */
    @Override
    public EventLoggingConfig getLoggingConfigs() {
        String string = getString(ILoggingConfigPref.Companion.getKEY_EVENT_LOGGING_CONFIGURATION());
        if (!CommonUtils.isNullOrEmpty(string)) {
            return JsonUtils.gson.fromJson(string, EventLoggingConfig.class);
        }
        return getConfigurations().getEventLoggingConfig();
    }

    /**
     * Logging flags, logger types and the capture interval are all resolved by AppConfigUtils from
     * this instance.
     */
    @Override
    public boolean isEventLoggingRequired() {
        return AppConfigUtils.isEventLoggingRequired(this);
    }

    @Override
    public List getLoggerTypes() {
        return AppConfigUtils.getLoggerTypes(this);
    }

    @Override
    public boolean containsLoggerType(String screenName) {
        return AppConfigUtils.hasLoggerType(this, screenName);
    }

    @Override
    public Long getAutoLoggerCaptureInterval() {
        return AppConfigUtils.getLogCaptureInterval(this);
    }

    @Override
    public boolean isGpsOnly() {
        return IAssetConfigPref.isGpsOnlyTracking(this);
    }

    @Override
    public boolean isCheckIn() {
        return AssetPrefUtil.isCheckIn(this);
    }

    @Override
    public boolean isCheckout() {
        return AssetPrefUtil.isCheckout(this);
    }

    @Override
    public boolean isMockAllowed() {
        return IAssetConfigPref.isMockAllowedConfigured(this);
    }

    /**
     * A null argument is stored as null, matching setClientDetails and setEmployeeDetails.
     */
    @Override
    public void setAssetInfo(AssetInfo assetInfo) {
        putString("KEY_ASSET_INFO", assetInfo == null ? null : JsonUtils.gson.toJson(assetInfo));
    }

    /**
     * getClientUserDataOutput uses this value as its asset output.
     */
    @Override
    public AssetInfo getAssetInfo() {
        String string = getString("KEY_ASSET_INFO");
        return CommonUtils.isNullOrEmpty(string) ? null : JsonUtils.gson.fromJson(string, AssetInfo.class);
    }

    @Override
    public Long getAssetId() {
        return AssetPrefUtil.getAssetId(this);
    }

    @Override
    public AssetDetails getAssetDetails() {
        String string = getString("KEY_ASSET_DETAILS");
        return CommonUtils.isNullOrEmpty(string) ? null : JsonUtils.gson.fromJson(string, AssetDetails.class);
    }

    @Override
    public String getClientCode() {
        return LoginPrefUtils.getClientCode(this);
    }

    @Override
    public Long getClientId() {
        return LoginPrefUtils.getClientId(this);
    }

    /**
     * The key is the literal text Camera Preference, spaces included. Renaming it would leave
     * values already stored unread.
     */
    @Override
    public String getSelectedCamera() {
        return getString("Camera Preference");
    }

    @Override
    public void setSelectedCamera(String selectedCamera) {
        putString("Camera Preference", selectedCamera);
    }

    /**
     * Calls getEnabledViews() twice and tests membership with the EnabledViews constant, so an
     * empty or null list gives false.
     */
    @Override
    public boolean isCameraSelectionPopupEnabled() {
        return CommonUtils.isNotEmptyList(getEnabledViews()) && getEnabledViews().contains(EnabledViews.CAMERA_SELECTION_POPUP);
    }

    /**
     * Only null falls back, so a stored empty string is returned as it is. The default is en-US
     * only when there is no app config. With an app config, its default language is used even if
     * that is null. getAppConfig runs even when a language is stored.
     */
    @Override
    public String getSelectedLanguage() {
        String string = getString("KEY_SELECTED_LANGAUGE");
        AppConfig appConfig = getAppConfig();
        String defaultLanguage = appConfig == null ? "en-US" : appConfig.getDefaultLanguage();
        return string == null ? defaultLanguage : string;
    }

    @Override
    public void setSelectedLanguage(String selectedlang) {
        putString("KEY_SELECTED_LANGAUGE", selectedlang);
    }

    /**
     * Status handling is delegated to AssetPrefUtil. getTrackingStatus and
     * getScreenNavigationFlows both build on this value.
     */
    @Override
    public AssetStatus getAssetStatus() {
        return AssetPrefUtil.getAssetStatus(this);
    }

    @Override
    public String getAssetSyncStatus() {
        return getString("KEY_ASSET_SYNC_STATUS");
    }

    @Override
    public void setAssetSyncStatus(String status) {
        putString("KEY_ASSET_SYNC_STATUS", status);
    }

    /**
     * Returns null for a missing or empty value. getEndpointUrl and getClientServerBaseUrl depend
     * on this result.
     */
    @Override
    public ClientDetails getClientDetails() {
        String string = getString("KEY_CLIENT_DETAILS");
        return CommonUtils.isNullOrEmpty(string) ? null : JsonUtils.gson.fromJson(string, ClientDetails.class);
    }

    @Override
    public void setClientDetails(ClientDetails clientDetails) {
        putString("KEY_CLIENT_DETAILS", clientDetails == null ? null : JsonUtils.gson.toJson(clientDetails));
    }

    @Override
    public boolean isConfigMajorVersionGreater() {
        return LoginPrefUtils.isAppVersionSupported(this);
    }

    @Override
    public int getConfigMajorVersion() {
        return LoginPrefUtils.getConfigMajorVersion(this);
    }

    @Override
    public boolean scanBarcodeFromFrontCamera() {
        return AppConfigUtils.isBarcodeFromCameraScanEnabled(this);
    }

    /**
     * Zero means never recorded and gives null. Otherwise the stored milliseconds become a Date.
     */
    @Override
    public Date getLastDeviceRootedTime() {
        long time = getLong("KEY_LAST_DEVICEROOTED_TIME");
        if (time != 0L) {
            Date date = new Date();
            date.setTime(time);
            return date;
        }
        return null;
    }

    /**
     * Takes no argument, so it can only record the current moment.
     */
    @Override
    public void setLastDeviceRootedTime() {
        putLong("KEY_LAST_DEVICEROOTED_TIME", new Date().getTime());
    }

    /**
     * Stores the output and then splits its configurations into section keys. Passing null stores
     * a null value and calls setConfigurations(null), which writes the non-null
     * BroadcastSender.loadConfig() sections, so the section getters return those afterwards.
     */
    @Override
    public void setClientAppVersionOutput(ClientAppVersionOutput clientAppVersionOutput) {
        putString("KEY_CLIENT_APP_VERSION_OUTPUT", clientAppVersionOutput == null ? null : JsonUtils.gson.toJson(clientAppVersionOutput));
        setConfigurations(clientAppVersionOutput != null ? clientAppVersionOutput.getConfigurations() : null);
    }

    @Override
    public ClientAppVersionOutput getClientAppVersionOutput() {
        String string = getString("KEY_CLIENT_APP_VERSION_OUTPUT");
        return CommonUtils.isNullOrEmpty(string) ? null : JsonUtils.gson.fromJson(string, ClientAppVersionOutput.class);
    }

    /**
     * The anonymous TypeToken subclass carries the generic HashMap<String, String> type to Gson at
     * runtime so the values come back as Strings.
     */
    @Override
    public HashMap<String, String> getLanguageMapping() {
        String string = getString("KEY_LANGUAGE_INFO");
        return JsonUtils.gson.fromJson(string, new TypeToken<HashMap<String, String>>() {}.getType());
    }

    /**
     * A null argument is ignored, so it never overwrites a stored mapping.
     * setClientLanguageMapping merges through LanguageMappingUtil instead of replacing.
     */
    @Override
    public void setLanguageMapping(String json) {
        if (json == null) {
            return;
        }
        putString("KEY_LANGUAGE_INFO", json);
    }

    @Override
    public void setLanguageInfo(LanguageInfo languageInfo) {
        if (languageInfo != null) {
            putString("KEY_LANGUAGE_LIST", JsonUtils.gson.toJson(languageInfo));
        }
    }

    @Override
    public boolean isAppHeartBeatingRequired() {
        return AppConfigUtils.isAppHeartBeatingEnabled(this);
    }

    @Override
    public AppHeartBeating getAppHeartBeatingRequired() {
        return AppConfigUtils.getAppHeartBeatingConfig(this);
    }

    /**
     * The date must be non-null because its getTime() is read directly. getCaptchaBlockTime turns
     * the stored value back into a Date.
     */
    @Override
    public void setCaptchaBlockTime(Date date) {
        putLong("KEY_LAST_CAPTCHA_BLOCK_TIME", date.getTime());
    }

    /**
     * Zero, meaning never set, gives null. Any other stored millisecond value gives a new Date.
     */
    @Override
    public Date getCaptchaBlockTime() {
        long time = getLong("KEY_LAST_CAPTCHA_BLOCK_TIME");
        if (time != 0L) {
            Date date = new Date();
            date.setTime(time);
            return date;
        }
        return null;
    }

    /**
     * Search inputs for a table and key come from EventConfigUtils. Helping constants and filters
     * come from AppConfigUtils and JobConfigHelper.
     */
    @Override
    public Map getSearchInputs(String tableName, String key) {
        return EventConfigUtils.getSearchParamsByCustomEvent(this, tableName, key);
    }

    @Override
    public Map getHelpingConstants() {
        return AppConfigUtils.getHelpingConstantsMap(this);
    }

    @Override
    public Map getHelpingConstantsByName(String name) {
        return AppConfigUtils.getHelpingConstantsForName(this, name);
    }

    @Override
    public Map getFilters(String listingType) {
        return JobConfigHelper.getQueryFilters(this, listingType);
    }

    /**
     * Unpacks the combined output into its parts. With a null argument every part is null, so each
     * key is written as null and setClientAppVersionOutput(null) rewrites the default
     * configuration sections. The asset output is not part of this write.
     */
    @Override
    public void setClientUserDataOutput(ClientUserDataOutput clientUserDataOutput) {
        setClientUserDataOutput(clientUserDataOutput == null ? null : clientUserDataOutput.getClientUserOutput(),
                clientUserDataOutput == null ? null : clientUserDataOutput.getClientHierarchyRoles(),
                clientUserDataOutput == null ? null : clientUserDataOutput.getUserModules(),
                clientUserDataOutput == null ? null : clientUserDataOutput.getClientOutput(),
                clientUserDataOutput == null ? null : clientUserDataOutput.getAssetTemplateFields(),
                clientUserDataOutput != null ? clientUserDataOutput.getClientAppVersionOutput() : null);
    }

    /**
     * Writes each part under its own key and stores the version output last, because
     * setClientAppVersionOutput also rewrites every configuration section key from it.
     */
    @Override
    public void setClientUserDataOutput(ClientUserOutput clientUserOutput, List<ClientHierarchyOutput> clientHierarchyRoles, List<ClientModuleOutput> clientModuleOutputs, ClientOutput clientOutput, AssetDetails assetDetails, ClientAppVersionOutput clientAppVersionOutput) {
        putString("KEY_CLIENT_USER_OUTPUT", clientUserOutput == null ? null : JsonUtils.gson.toJson(clientUserOutput));
        putString("KEY_CLIENT_HIERARCHY_OUTPUT", clientHierarchyRoles == null ? null : JsonUtils.gson.toJson(clientHierarchyRoles));
        putString("KEY_CLIENT_MODULE_OUTPUT", clientModuleOutputs == null ? null : JsonUtils.gson.toJson(clientModuleOutputs));
        putString("KEY_CLIENT_OUTPUT", clientOutput == null ? null : JsonUtils.gson.toJson(clientOutput));
        putString("KEY_ASSET_DETAILS", assetDetails != null ? JsonUtils.gson.toJson(assetDetails) : null);
        setClientAppVersionOutput(clientAppVersionOutput);
    }

    @Override
    public void setClientLanguageMapping(Map lang) {
        LanguageMappingUtil.mergeLanguageMapping(this, lang);
    }

    @Override
    public ClientUserOutput getClientUserOutput() {
        String string = getString("KEY_CLIENT_USER_OUTPUT");
        return CommonUtils.isNullOrEmpty(string) ? null : JsonUtils.gson.fromJson(string, ClientUserOutput.class);
    }

    /**
     * Arrays.asList over the parsed array gives a fixed-size list, so add or remove on the result
     * throws UnsupportedOperationException. The same holds for getClientModuleOutputs.
     */
    @Override
    public List<ClientHierarchyOutput> getClientHierarchyRoles() {
        String string = getString("KEY_CLIENT_HIERARCHY_OUTPUT");
        return CommonUtils.isNullOrEmpty(string) ? null
                : Arrays.asList(JsonUtils.gson.fromJson(string, ClientHierarchyOutput[].class));
    }

    @Override
    public List<ClientModuleOutput> getClientModuleOutputs() {
        String string = getString("KEY_CLIENT_MODULE_OUTPUT");
        return CommonUtils.isNullOrEmpty(string) ? null
                : Arrays.asList(JsonUtils.gson.fromJson(string, ClientModuleOutput[].class));
    }

    @Override
    public ClientOutput getClientOutput() {
        String string = getString("KEY_CLIENT_OUTPUT");
        return CommonUtils.isNullOrEmpty(string) ? null : JsonUtils.gson.fromJson(string, ClientOutput.class);
    }

    @Override
    public JobStatusInfo getJobStateInfoByState(JobState jobState) {
        return JobPrefUtils.findJobStatusByState(this, jobState);
    }

    /**
     * Gson writes a null list as the text null.
     */
    @Override
    public void setJobStatusInfos(List<JobStatusInfo> jobStatusInfos) {
        putString("KEY_JOB_STATUS_RM", JsonUtils.gson.toJson(jobStatusInfos));
    }

    /**
     * Only a null string gives null here. Any other value goes to Gson and is wrapped by
     * Arrays.asList into a fixed-size list.
     */
    @Override
    public List<JobStatusInfo> getJobStatusInfos() {
        String string = getString("KEY_JOB_STATUS_RM");
        return string == null ? null : Arrays.asList(JsonUtils.gson.fromJson(string, JobStatusInfo[].class));
    }

    @Override
    public String getRepeatableValues(FieldInfo fieldInfo) {
        return LoginPrefUtils.getRepeatedFieldValuesAsString(this, fieldInfo);
    }

    /**
     * A null argument is ignored, so the location info stored earlier stays in place.
     */
    @Override
    public void setLocationInfo(LocationInfoTable locationInfoTable) {
        if (locationInfoTable == null) {
            return;
        }
        putString("KEY_LOCATION_INFO", JsonUtils.gson.toJson(locationInfoTable));
    }

    @Override
    public LocationInfoTable getLocationInfo() {
        String string = getString("KEY_LOCATION_INFO");
        return CommonUtils.isNullOrEmpty(string) ? null : JsonUtils.gson.fromJson(string, LocationInfoTable.class);
    }

    /**
     * The flag is stored under KEY_PENDING_EVENT, the key isLogoutPending reads, so both must
     * change together.
     */
    @Override
    public void setLogoutPending(boolean flag) {
        putBoolean("KEY_PENDING_EVENT", flag);
    }

    @Override
    public boolean isLogoutPending() {
        return getBoolean("KEY_PENDING_EVENT");
    }

    @Override
    public void setAutoAssetStatus(String assetStatus) {
        putString("KEY_AUTO_ASSET_STATUS", assetStatus);
    }

    /**
     * Turns an empty stored string into null, so callers need only one check.
     */
    @Override
    public String getAutoAssetStatus() {
        String string = getString("KEY_AUTO_ASSET_STATUS");
        return string == null || string.isEmpty() ? null : string;
    }

    @Override
    public boolean isUploadOnCapture(String key) {
        return AppConfigUtils.isUploadMediaOnCapture(this, key);
    }

    /**
     * The three SAML values are stored as plain strings. Their getters below default to an empty
     * string rather than null.
     */
    @Override
    public void setSAMLLoginUrl(String url) {
        putString("samlLoginUrl", url);
    }

    @Override
    public void setSAMLLoginWith(String loginWith) {
        putString("samlLoginWith", loginWith);
    }

    @Override
    public void setSAMLLogoutUrl(String url) {
        putString("samlLogoutUrl", url);
    }

    @Override
    public String getSAMLLoginUrl() {
        return getString("samlLoginUrl", "");
    }

    @Override
    public String getSAMLLoginWith() {
        return getString("samlLoginWith", "");
    }

    @Override
    public String getSAMLLogoutUrl() {
        return getString("samlLogoutUrl", "");
    }

    /**
     * Returns the stored previous app name, or the fixed package-style default when none is
     * stored.
     */
    @Override
    public String getAppPreviousName() {
        return getString("KEY_APP_PREVIOUS_NAME", "ma.fieldforce.fieldforce");
    }

    @Override
    public void setAppPreviousName(String prevAppName) {
        putString("KEY_APP_PREVIOUS_NAME", prevAppName);
    }

    /**
     * Reads one fixed key, while setSocialMediaLoginValue writes under any key the caller gives.
     * Only a write with the key socialMediaLoginWith shows up here.
     */
    @Override
    public String getSocialMediaLoginValue() {
        return getString("socialMediaLoginWith", "");
    }

    @Override
    public void setSocialMediaLoginValue(String key, String value) {
        putString(key, value);
    }

    @Override
    public TermsAndConditionsOnLogin getTermsAndConditionsOnLogin() {
        return AppConfigUtils.getTermsAndConditionsOnLogin(this);
    }

    /**
     * Falls back to the last check-in time when no status change is recorded. That value is null
     * too if no check-in was ever stamped.
     */
    @Override
    public Date getLastAssetStatusChangeTime() {
        long time = getLong("KEY_LAST_ASSET_STATUS_CHANGE_TIME");
        if (time != 0L) {
            Date date = new Date();
            date.setTime(time);
            return date;
        }
        return getLastCheckInTime();
    }

    @Override
    public void setLastAssetStatusChangeTime() {
        putLong("KEY_LAST_ASSET_STATUS_CHANGE_TIME", new Date().getTime());
    }

    /**
     * Zero gives null. getSurveyCacheClearInterval dereferences this result without a check.
     */
    @Override
    public Date getLastSurveyUploadingTime() {
        long time = getLong("KEY_LAST_SURVEY_UPLOADING_TIME");
        if (time != 0L) {
            Date date = new Date();
            date.setTime(time);
            return date;
        }
        return null;
    }

    @Override
    public void setLastSurveyUploadingTime() {
        putLong("KEY_LAST_SURVEY_UPLOADING_TIME", new Date().getTime());
    }

    @Override
    public Map getLauncherActivityInput() {
        return AppConfigUtils.getLauncherActivityInput(this);
    }

    /**
     * User, email and unique id lookups are delegated to AssetPrefUtil and UserPrefUtils with this
     * instance.
     */
    @Override
    public String getUniqueId() {
        return AssetPrefUtil.getUniqueId(this);
    }

    @Override
    public String getCloudStorageUrl() {
        return AppConfigUtils.getStorageBaseUrl(this);
    }

    @Override
    public String getProjectId() {
        return AppConfigUtils.getProjectIdOrDefault(this);
    }

    @Override
    public String getVideoUploadUrl() {
        return AppConfigUtils.getBlobUploadUrl(this);
    }

    @Override
    public String getEmailId() {
        return UserPrefUtils.getEmailId(this);
    }

    @Override
    public Map getLabelInfoMapFromAssetDetails() {
        return LoginPrefUtils.getFieldNameMap(this);
    }

    @Override
    public String getPoiMapViewDataProviderInput() {
        return getString("KEY_POI_MAPVIEW_DATA_PROVIDER_INPUT");
    }

    @Override
    public void setPoiMapViewDataProviderInput(String input) {
        putString("KEY_POI_MAPVIEW_DATA_PROVIDER_INPUT", input);
    }

    @Override
    public List getUserHierarchyLevelIdList() {
        return LoginPrefUtils.getSortedHierarchyIds(this);
    }

    @Override
    public String getUserId() {
        return UserPrefUtils.getUserId(this);
    }

    /**
     * getLastAssetStatusChangeTime falls back to this value.
     */
    @Override
    public Date getLastCheckInTime() {
        long time = getLong("KEY_LAST_CHECKIN_TIME");
        if (time != 0L) {
            Date date = new Date();
            date.setTime(time);
            return date;
        }
        return null;
    }

    @Override
    public void setLastCheckInTime() {
        putLong("KEY_LAST_CHECKIN_TIME", new Date().getTime());
    }

    /**
     * Version checks compare stored login data through LoginPrefUtils. isConfigMajorVersionGreater
     * and getConfigMajorVersion above use the same helper.
     */
    @Override
    public boolean isMinorUpdateRequired() {
        return LoginPrefUtils.isMinorVersionUpdateRequired(this);
    }

    @Override
    public boolean isMajorUpdateRequired() {
        return LoginPrefUtils.isAppUpgradeRequired(this);
    }

    @Override
    public int getAppMajorVersion() {
        return LoginPrefUtils.getAppMajorVersion(this);
    }

    @Override
    public boolean isImageUploadAsPDF() {
        return AppConfigUtils.isImageUploadAsPdf(this);
    }

    @Override
    public boolean getCaptureAppPermission() {
        return AppConfigUtils.isCaptureAppPermissionGranted(this);
    }

    @Override
    public boolean getAppAnalyticsRequired() {
        return AppConfigUtils.isAppAnalyticRequired(this);
    }

    /**
     * Reads through the static mSharedPref. The result is null when no client details are stored,
     * and otherwise is their server URL, which may itself be null or empty.
     */
    @Override
    public String getClientServerBaseUrl() {
        return CommonUtils.isNotNull(mSharedPref.getClientDetails()) ? mSharedPref.getClientDetails().getClientServerUrl() : null;
    }

    @Override
    public Long getAutoLoggerUploadInterval() {
        return AppConfigUtils.getLogUploadInterval(this);
    }

    /**
     * The retry helpers share one pair of keys, a retry key and a power constant key, so a caller
     * resolves the key with getRetryKeyIfContainBackendEndPointUrl and then reads delay, raw value
     * or count with that key.
     */
    @Override
    public Long getMediaUploadRetryDelay(String retryKey, String powerConstantKey) {
        return AppConfigUtils.getRetryIntervalMillis(this, retryKey, powerConstantKey);
    }

    @Override
    public String getRetryKeyIfContainBackendEndPointUrl(String url) {
        return AppConfigUtils.findMatchingRetryKey(this, url);
    }

    @Override
    public String getRetryHashMapValueFromKeys(String retryKey, String powerConstantKey) {
        return AppConfigUtils.getRetryMechanismValue(this, retryKey, powerConstantKey);
    }

    @Override
    public int getNumOfRetryCountFromRetryConstant(String retryKey, String powerConstantKey) {
        return AppConfigUtils.getRetryCount(this, retryKey, powerConstantKey);
    }

    @Override
    public String getReferral() {
        return AppConfigUtils.getReferralCode(this);
    }

    @Override
    public List getWorkManagerConfigs() {
        return AppConfigUtils.getWorkManagerConfigs(this);
    }

    /**
     * Interval lookups for work-manager configs are keyed by name and returned in milliseconds as
     * AppConfigUtils computes them.
     */
    @Override
    public Long getRepeatedIntervalTimeInMiliSec(String key) {
        return AppConfigUtils.getWorkManagerIntervalMillis(this, key);
    }

    @Override
    public boolean isDeviceRootedCheckRequired() {
        return AppConfigUtils.isDeviceRootedRequired(this);
    }

    @Override
    public Map getRequiredPermissions() {
        return AppConfigUtils.getRequiredPermissions(this);
    }

    @Override
    public CallingServiceManager getCallingServiceManager() {
        return AppConfigUtils.getCallingServiceManager(this);
    }

    /**
     * Scans the configured flows in order and returns the target screen of the first flow whose
     * source screen equals source and whose preconditions all pass. It returns null when nothing
     * matches or no flows are configured, and a flow with no preconditions matches on its source
     * alone. For example, preconditions of assetStatus X with action params holding assetStatus X
     * match, while a missing or different value fails and the next flow is tried.
     */
    @Override
    public String getScreenNavigationFlows(String source, JSONObject actionParams) {
        AppConfig appConfig = getAppConfig();
        if (CommonUtils.isNotNull(appConfig) && CommonUtils.isNotNull(appConfig.getScreenNavigationFlows())) {
            for (ScreenFlowCriteria criteria : appConfig.getScreenNavigationFlows()) {
                // The source argument is passed to equals on the configured name, so a null source
                // never matches.
                boolean matches = criteria.getSourceScreenName().equals(source);
                if (matches && CommonUtils.isNotEmptyMap(criteria.getPreConditions())) {
                    // every precondition must hold for the flow to apply
                    for (Map.Entry<String, String> entry : criteria.getPreConditions().entrySet()) {
                        boolean conditionMet;
                        // With action params, each precondition needs a non-null key and value
                        // plus a non-empty param under that key equal to the value. optString
                        // gives an empty string for a missing key, which fails the check.
                        if (CommonUtils.isNotNull(actionParams)) {
                            conditionMet = !CommonUtils.isNull(entry.getValue()) && !CommonUtils.isNull(entry.getKey())
                                    && !CommonUtils.isNullOrEmpty(actionParams.optString(entry.getKey()))
                                    && entry.getValue().equals(actionParams.optString(entry.getKey()));
                        } else {
                            // Without action params, only an "assetStatus" precondition with a
                            // non-empty key and value is actually checked, against the current
                            // asset status. Every other entry passes. A missing current status
                            // fails the check.
                            conditionMet = !CommonUtils.isNotNullOrEmpty(entry.getValue())
                                    || !CommonUtils.isNotNullOrEmpty(entry.getKey())
                                    || !"assetStatus".equals(entry.getKey())
                                    || (getAssetStatus() != null && getAssetStatus().getValue().equals(entry.getValue()));
                        }
                        // The first failed precondition ends the inner loop and rejects this flow
                        // only. The outer loop moves on to the next criteria.
                        if (!conditionMet) {
                            matches = false;
                            break;
                        }
                    }
                }
                if (matches) {
                    return criteria.getTargetScreenName();
                }
            }
        }
        return null;
    }

    @Override
    public String getVideoDownloadUrl() {
        return AppConfigUtils.getBlobDownloadUrl(this);
    }

    /**
     * The result is a moment in milliseconds: the last survey upload time plus the survey_uploader
     * input SurveyCacheClearInterval, or the upload time alone when that input is empty. For
     * example, an upload at 1,000,000 and an input of 3600000 give 4,600,000. A survey upload time
     * must already be stored, and the input must parse as a long.
     */
    @Override
    public Long getSurveyCacheClearInterval() {
        String additionalInputValueByKey = getAdditionalInputValueByKey("survey_uploader", "SurveyCacheClearInterval");
        Date date = new Date();
        date.setTime(CommonUtils.isNullOrEmpty(additionalInputValueByKey) ? getLastSurveyUploadingTime().getTime()
                : getLastSurveyUploadingTime().getTime() + Long.parseLong(additionalInputValueByKey));
        return date.getTime();
    }

    @Override
    public Boolean getSslPinning() {
        return AppConfigUtils.isSslPinningEnabled(this);
    }

    /**
     * Two overloads return lists of status update params for an ActionType, one starting from
     * EventParams and one from job type, customer job type, state and status.
     */
    @Override
    public List getStatusUpdateEventParams(EventParams eventParams, ActionType type) {
        return JobConfigHelper.getStateUpdateParamsFromState(this, eventParams, type);
    }

    @Override
    public List getStatusUpdateEventParams(JobType jobType, String customerJobType, JobState fromState, String jobStatus, ActionType type) {
        return JobConfigHelper.getStatusUpdateParamsForAction(this, jobType, customerJobType, fromState, jobStatus, type);
    }

    /**
     * The launcher activity name comes from AppConfigUtils. getTargetActivityIntent can turn such
     * a class name into an explicit Intent.
     */
    @Override
    public String getLauncherActivity() {
        return AppConfigUtils.getLauncherActivity(this);
    }
}
