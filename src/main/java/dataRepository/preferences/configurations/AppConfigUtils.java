/*
 * Reads typed settings out of the app configuration held by an IAppConfigPref: feature flags,
 * enabled and disabled views, server and storage URLs, retry, logging and work-manager settings,
 * launcher data and language strings. Most methods fetch the AppConfig or its EnabledAppFeatures
 * block and fall back to null, false, an empty map or a fixed value when that block or a nested
 * entry is absent. Several methods read their inputs back through the pref rather than from the
 * config, for example pref.getBaseUrl, pref.getProjectId, pref.getLoggerTypes and
 * pref.getRetryHashMapValueFromKeys, so whatever the pref returns there decides their result.
 */
package dataRepository.preferences.configurations;

import app.helpers.AndroidHelpers;
import app.json.AppConstants;
import app.json.ServiceEndpoints;
import dataRepository.backend.coreAPI.configurations.appConfig.AppConfig;
import dataRepository.backend.coreAPI.configurations.appConfig.AppHeartBeating;
import dataRepository.backend.coreAPI.configurations.appConfig.CallingServiceManager;
import dataRepository.backend.coreAPI.configurations.appConfig.DisabledViews;
import dataRepository.backend.coreAPI.configurations.appConfig.EnabledAppFeatures;
import dataRepository.backend.coreAPI.configurations.appConfig.EnabledViews;
import dataRepository.backend.coreAPI.configurations.appConfig.TermsAndConditionsOnLogin;
import dataRepository.backend.coreAPI.configurations.appConfig.WaterMarkInfo;
import dataRepository.backend.coreAPI.configurations.appConfig.WorkManagerConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppConfigUtils {

    /**
     * Returns the nested map stored under name in the helping constants, or a new empty HashMap
     * when the constants are empty or lack the key, so callers can test containsKey without a null
     * check; a key mapped to null still yields null, and a non-map value fails the cast with
     * ClassCastException.
     */
    public static Map getHelpingConstantsForName(IAppConfigPref pref, String name) {
        Map hashMap = pref.getHelpingConstants();
        if (!AndroidHelpers.isNotEmptyMap(hashMap) || !hashMap.containsKey(name)) return new HashMap();
        hashMap = (Map) hashMap.get(name);
        return hashMap;
    }
    public static String getProjectIdOrDefault(IAppConfigPref pref) {
        AppConfig appConfig = pref.getAppConfig();
        // The app name replaces the project id only when there is no AppConfig; a config with a
        // null project id returns null here, unlike buildAppSpotUrl, which also replaces blank
        // ids.
        if (appConfig == null) return ServiceEndpoints.appName;
        return appConfig.getProjectId();
    }

    public static WaterMarkInfo getWaterMarkInfo(IAppConfigPref pref) {
        EnabledAppFeatures enabledAppFeatures = pref.getEnabledAppFeatures();
        // Returns the watermark info only when both the feature block and its watermark entry
        // exist; otherwise null.
        if (enabledAppFeatures != null && AndroidHelpers.isNotNull(enabledAppFeatures.getWaterMarkInfo()))
            return enabledAppFeatures.getWaterMarkInfo();
        return null;
    }

    public static boolean isBarcodeFromCameraScanEnabled(IAppConfigPref pref) {
         boolean isBarcodeFromCameraScanEnabled = false;
        List<EnabledViews> enabledViews = pref.getEnabledViews();
        try {
            // If EnabledViews has no constant with this exact name, valueOf throws
            // IllegalArgumentException and the catch turns it into false.
            if (AndroidHelpers.isNotNull(enabledViews) && enabledViews.contains(EnabledViews.valueOf("BARCODE_FROM_CAMERA_SCAN")))
                isBarcodeFromCameraScanEnabled = true;
        } catch (IllegalArgumentException ignored) {
            isBarcodeFromCameraScanEnabled = false;
        }
        return isBarcodeFromCameraScanEnabled;
    }

    public static boolean isDefaultDisabled(IAppConfigPref pref) {
        return false;
    }

    public static boolean isOnBoardFromAnyPointEnabled(IAppConfigPref pref) {
        boolean isOnBoardFromAnyPointEnabled = false;
        List<EnabledViews> enabledViews = pref.getEnabledViews();
        try {
            // Same pattern as the barcode check: true only when the list holds the
            // ON_BOARD_FROM_ANY_POINT constant.
            if (AndroidHelpers.isNotNull(enabledViews) && enabledViews.contains(EnabledViews.valueOf("ON_BOARD_FROM_ANY_POINT")))
                isOnBoardFromAnyPointEnabled = true;
        } catch (IllegalArgumentException ignored) {
            isOnBoardFromAnyPointEnabled = false;
        }
        return isOnBoardFromAnyPointEnabled;
    }

    public static boolean isViewEnabled(IAppConfigPref pref, String viewName) {
        boolean isViewEnabled = false;
        List<EnabledViews> enabledViews = pref.getEnabledViews();
        try {
            // valueOf is case-sensitive, so viewName must match an EnabledViews constant exactly;
            // unknown names give false through the catch, but a null name throws
            // NullPointerException, which is not caught, whenever the list exists.
            if (enabledViews != null && enabledViews.contains(EnabledViews.valueOf(viewName))) isViewEnabled = true;
        } catch (IllegalArgumentException ignored) {
            isViewEnabled = false;
        }
        return isViewEnabled;
    }

    public static boolean isViewDisabled(IAppConfigPref pref, String viewName) {
        boolean isViewDisabled = false;
        List<DisabledViews> disabledViews = pref.getDisabledViews();
        try {
            // Mirror of isViewEnabled over DisabledViews; a name that is in neither enum counts as
            // neither enabled nor disabled.
            if (disabledViews != null && disabledViews.contains(DisabledViews.valueOf(viewName))) isViewDisabled = true;
        } catch (IllegalArgumentException ignored) {
            isViewDisabled = false;
        }
        return isViewDisabled;
    }

    /**
     * The server root, ending with a slash: the configured endpoint URL without its "_ah/api/"
     * path, or else the app spot URL of the configured project id.
     */
    public static String getBaseUrl(IAppConfigPref pref) {
        AppConfig appConfig = pref.getAppConfig();
        String endpointUrl = appConfig == null ? null : appConfig.getEndpointUrl();
        // split keeps the text before the first "_ah/api/", so an endpoint ending in "_ah/api/v1/"
        // yields its root with the trailing slash; an endpoint without that marker is returned
        // whole.
        if (AndroidHelpers.isNotEmptyString(endpointUrl)) return endpointUrl.split("_ah/api/")[0];
        // buildAppSpotUrl has no trailing slash, so one is added to keep both branches ending in
        // "/".
        return buildAppSpotUrl(pref) + "/";
    }

    public static String getBlobUploadUrl(IAppConfigPref pref) {
        // Appends to whatever pref.getBaseUrl returns, not to this class's getBaseUrl directly.
        return pref.getBaseUrl()
                + "/blob/getuploadurl";
    }

    public static String getBlobDownloadUrl(IAppConfigPref pref) {
        return pref.getBaseUrl()
                + "/blob/download?blob-key=";
    }

    public static boolean isEventLoggingRequired(IAppConfigPref pref) {
        EnabledAppFeatures enabledAppFeatures = pref.getEnabledAppFeatures();
        // The flag getter returns an object, so a missing value is treated as false rather than
        // unboxed.
        if (enabledAppFeatures != null && AndroidHelpers.isNotNull(enabledAppFeatures.isEventLoggingRequired()))
            return enabledAppFeatures.isEventLoggingRequired();
        return false;
    }
    public static AppHeartBeating getAppHeartBeatingConfig(IAppConfigPref pref) {
        AppHeartBeating appHeartBeating = null;
        // Returns the heartbeat section only when the pref reports heartbeating as required; that
        // check passing presumes pref.getEnabledAppFeatures is non-null, otherwise the call throws
        // NullPointerException.
        if (pref.isAppHeartBeatingRequired()) appHeartBeating = pref.getEnabledAppFeatures().getAppHeartBeating();
        return appHeartBeating;
    }

    public static boolean isAppAnalyticRequired(IAppConfigPref pref) {
        EnabledAppFeatures enabledAppFeatures = pref.getEnabledAppFeatures();
        if (enabledAppFeatures != null && AndroidHelpers.isNotNull(enabledAppFeatures.isAppAnalyticRequired()))
            return enabledAppFeatures.isAppAnalyticRequired();
        return false;
    }

    public static boolean isAppHeartBeatingEnabled(IAppConfigPref pref) {
        EnabledAppFeatures enabledAppFeatures = pref.getEnabledAppFeatures();
        // True whenever a heartbeat section exists, whatever its contents.
        return (enabledAppFeatures != null && AndroidHelpers.isNotNull(enabledAppFeatures.getAppHeartBeating()));
    }

    public static boolean isFeatureDisabledOffline(IAppConfigPref pref, String featureName) {
        List<String> offlineDisabledFeatureList = pref.getDisabledAppFeaturesInOffline();
        // List.contains gives an exact, case-sensitive match on the feature name.
        return offlineDisabledFeatureList != null && offlineDisabledFeatureList.contains(featureName);
    }

    public static boolean isCaptureAppPermissionGranted(IAppConfigPref pref) {
        EnabledAppFeatures enabledAppFeatures = pref.getEnabledAppFeatures();
        if (enabledAppFeatures != null && AndroidHelpers.isNotNull(enabledAppFeatures.getCaptureAppPermission()))
            return enabledAppFeatures.getCaptureAppPermission();
        return false;
    }

    public static List getEnabledViewList(IAppConfigPref pref) {
        AppConfig appConfig = pref.getAppConfig();
        // Only a missing AppConfig gives null; the list is returned as stored.
        if (appConfig == null) return null;
        return appConfig.getEnabledViews();
    }
    public static List getEnabledProcessors(IAppConfigPref pref) {
        EnabledAppFeatures enabledAppFeatures = pref.getEnabledAppFeatures();
        // An empty list is turned into null, so callers check null for both the missing and the
        // empty case.
        if (enabledAppFeatures == null || !AndroidHelpers.isNotEmptyList(enabledAppFeatures.getEnabledProcessors()))
            return null;
        return enabledAppFeatures.getEnabledProcessors();
    }

    public static Long getLogCaptureInterval(IAppConfigPref pref) {
        Long logCaptureInterval = null;
        Map autoLoggerConstants = pref.getHelpingConstantsByName("AUTO_LOGGER");
        // The value must be stored as a decimal string: "60000" gives 60000; a non-String value
        // throws ClassCastException and a non-numeric one NumberFormatException.
        if (AndroidHelpers.isNotEmptyMap(autoLoggerConstants) && autoLoggerConstants.containsKey("logCaptureInterval")) {
            logCaptureInterval = Long.valueOf(((String) autoLoggerConstants.get("logCaptureInterval")));
        } else {
            // Without an AUTO_LOGGER entry for the capture interval, the idle timeout is used.
            logCaptureInterval = AppConstants.Timeouts.idleTimeoutMillis;
        }
        return logCaptureInterval;
    }

    public static Long getLogUploadInterval(IAppConfigPref pref) {
        Long logUploadInterval = null;
        Map autoLoggerConstants = pref.getHelpingConstantsByName("AUTO_LOGGER");
        if (AndroidHelpers.isNotEmptyMap(autoLoggerConstants) && autoLoggerConstants.containsKey("logUploadInterval")) {
            logUploadInterval = Long.valueOf(((String) autoLoggerConstants.get("logUploadInterval")));
        } else {
            // Without an AUTO_LOGGER entry for the upload interval, the maximum timeout is used;
            // the parsing rules match getLogCaptureInterval.
            logUploadInterval = AppConstants.Timeouts.maxTimeoutMillis;
        }
        return logUploadInterval;
    }

    public static CallingServiceManager getCallingServiceManager(IAppConfigPref pref) {
        CallingServiceManager callingServiceManager = null;
        EnabledAppFeatures enabledAppFeatures = pref.getEnabledAppFeatures();
        // Null when the feature block is missing or has no calling-service section.
        if (enabledAppFeatures != null) callingServiceManager = enabledAppFeatures.getCallingServiceManager();
        return callingServiceManager;
    }

    public static Map getHelpingConstantsMap(IAppConfigPref pref) {
        Map helpingConstantsMap = null;
        AppConfig appConfig = pref.getAppConfig();
        if (appConfig == null) return helpingConstantsMap;
        // Returns the raw map, so unlike getHelpingConstantsForName there is no empty-map fallback
        // and a missing config gives null.
        helpingConstantsMap = appConfig.getHelpingConstants();
        return helpingConstantsMap;
    }

    public static List getLoggerTypes(IAppConfigPref pref) {
        List<String> loggerTypes = null;
        EnabledAppFeatures enabledAppFeatures = pref.getEnabledAppFeatures();
        // An empty list is returned as null, just as in getEnabledProcessors.
        if (enabledAppFeatures == null || !AndroidHelpers.isNotEmptyList(enabledAppFeatures.getLoggerTypes()))
            return loggerTypes;
        loggerTypes = enabledAppFeatures.getLoggerTypes();
        return loggerTypes;
    }

    public static boolean hasLoggerType(IAppConfigPref pref,String loggerType) {
        boolean result = false;
        List<String> loggerTypes = pref.getLoggerTypes();
        // Reads through pref.getLoggerTypes, so a null list, including one nulled because it was
        // empty, gives false.
        if (loggerTypes != null) result = loggerTypes.contains(loggerType);
        return result;
    }

    public static boolean isUploadMediaOnCapture(IAppConfigPref pref,String mediaType) {
        boolean result = false;
        List<String> mediaTypes = null;
        EnabledAppFeatures enabledAppFeatures = pref.getEnabledAppFeatures();
        // An empty or missing upload-on-capture list leaves mediaTypes null, which makes the
        // result false.
        if (enabledAppFeatures != null && AndroidHelpers.isNotEmptyList(enabledAppFeatures.getUploadMediaOnCapture())) {
            mediaTypes = enabledAppFeatures.getUploadMediaOnCapture();
        }

        if (mediaTypes != null) result = mediaTypes.contains(mediaType);
        return result;
    }

    public static List getEnabledCaptureScreens(IAppConfigPref pref) {
        List<String> enabledCaptureScreens = null;
        EnabledAppFeatures enabledAppFeatures = pref.getEnabledAppFeatures();
        // An empty list becomes null here too.
        if (enabledAppFeatures == null || !AndroidHelpers.isNotEmptyList(enabledAppFeatures.getEnableCaptureScreen()))
            return enabledCaptureScreens;
        enabledCaptureScreens = enabledAppFeatures.getEnableCaptureScreen();
        return enabledCaptureScreens;
    }

    public static boolean isScreenCaptureAllowed(IAppConfigPref pref, String screenName) {
        List screenList = pref.getEnableCaptureScreen();
        // An "ALLOW_ALL_SCREENS" entry works as a wildcard that allows any screen name.
        return AndroidHelpers.isNotNull(screenList) && (screenList.contains(screenName) || screenList.contains("ALLOW_ALL_SCREENS"));
    }

    public static List getEnabledOfflineFeatures(IAppConfigPref pref) {
        List<String> enabledOfflineFeatures = null;
        EnabledAppFeatures enabledAppFeatures = pref.getEnabledAppFeatures();
        // An empty offline-feature list is returned as null.
        if (enabledAppFeatures == null || !AndroidHelpers.isNotEmptyList(enabledAppFeatures.getEnabledOfflineFeature()))
            return enabledOfflineFeatures;
        enabledOfflineFeatures = enabledAppFeatures.getEnabledOfflineFeature();
        return enabledOfflineFeatures;
    }

    public static String buildAppSpotUrl(IAppConfigPref pref) {
        String projectId = pref.getProjectId();
        // A null or blank project id falls back to the app name; the result has no trailing slash.
        boolean isNotValid = AndroidHelpers.isNullOrBlankString(projectId);
        return "https://" + (isNotValid ? ServiceEndpoints.appName : projectId) +
                ".appspot.com";
    }

    public static String getStorageBaseUrl(IAppConfigPref pref) {
        String projectId = pref.getProjectId();
        // Same fallback as buildAppSpotUrl; the result ends with a slash so a path can be appended
        // directly.
        boolean isNotValid = AndroidHelpers.isNullOrBlankString(projectId);
        return "https://storage.googleapis.com/"
                + (isNotValid ? ServiceEndpoints.appName : projectId)
                + ".appspot.com/";
    }

    public static String getRetryMechanismValue(IAppConfigPref pref, String retryKey, String hashMapKey) {
        String retryMechanismValue = null;

        EnabledAppFeatures enabledAppFeatures = pref.getEnabledAppFeatures();
        // Two-level lookup: retryMechanism[retryKey][hashMapKey], giving null at the first level
        // that is missing or empty.
        Map hashMap = AndroidHelpers.isNotNull(enabledAppFeatures)
                && AndroidHelpers.isNotEmptyMap(enabledAppFeatures.getRetryMechanism())
                ? enabledAppFeatures.getRetryMechanism() : null;
        // The inner value is cast to Map, and the final entry to String, so entries of another
        // type throw ClassCastException.
        hashMap = AndroidHelpers.isNullOrEmptyMap(hashMap) ? null : (Map) hashMap.get(retryKey);
        retryMechanismValue = AndroidHelpers.isNullOrEmptyMap(hashMap) ? null : (String) hashMap.get(hashMapKey);
        return retryMechanismValue;
    }

    /**
     * url must not be null when a retry map exists. The match is a substring test, and the
     * result depends on the map's iteration order when several keys match.
     */
    public static String findMatchingRetryKey(IAppConfigPref pref,String url) {

        String retryKey = null;

        EnabledAppFeatures enabledAppFeatures = pref.getEnabledAppFeatures();
        Map hashMap = AndroidHelpers.isNotNull(enabledAppFeatures)
                && AndroidHelpers.isNotEmptyMap(enabledAppFeatures.getRetryMechanism())
                ? enabledAppFeatures.getRetryMechanism() : null;

        // With no feature block or an empty retry map, no key is searched and null is returned.
        if (AndroidHelpers.isNotNull(hashMap) && AndroidHelpers.isNotEmptyMap(hashMap)) {

            Set<Map.Entry<String, Map<String, String>>> existingKeys = hashMap.entrySet();

            // first key that allows every endpoint or is part of the given endpoint
            for (Map.Entry<String, Map<String, String>> entry : existingKeys) {
                String key = entry.getKey();
                // The wildcard key is matched ignoring case, while url.contains is case-sensitive.
                if ("ALLOW_ALL_ENDPOINTS".equalsIgnoreCase(key) ||
                        url.contains(key)) {
                    retryKey = key;
                    break;
                }
            }

        }

        return retryKey;
    }
    public static Long getRetryIntervalMillis(IAppConfigPref pref,String retryKey, String hashMapKey) {
        // Default of 30000 ms when no value exists for these keys.
        Long retryIntervalMillis = 30000L;
        String retryMechanismValue = pref.getRetryHashMapValueFromKeys(retryKey, hashMapKey);
        if (AndroidHelpers.isNull(retryMechanismValue)) return retryIntervalMillis;

            // The value goes through AndroidHelpers.convertToType with "Integer" before parseLong;
            // a result that is not a whole number throws NumberFormatException.
            retryIntervalMillis = Long.parseLong(AndroidHelpers.convertToType(retryMechanismValue, "Integer"));
        return retryIntervalMillis;
    }

    public static int getRetryCount(IAppConfigPref pref,String retryKey, String hashMapKey) {

        // Default of 3 retries when no value exists; a configured value is parsed the same way as
        // in getRetryIntervalMillis.
        int totalRetryCount = 3;

        String retryMechanismValue = pref.getRetryHashMapValueFromKeys(retryKey, hashMapKey);
        if (AndroidHelpers.isNull(retryMechanismValue)) return totalRetryCount;
        totalRetryCount = Integer.parseInt(AndroidHelpers.convertToType(retryMechanismValue, "Integer"));
        return totalRetryCount;
    }

    public static String getLauncherAfterLoginActivity(IAppConfigPref pref) {
        String launcher = "ma.dista.jobs.listing.JobListingActivity";
        AppConfig appConfig = pref.getAppConfig();
        // The fixed class name is used only when there is no AppConfig; a config with a null
        // launcher returns null.
        if (appConfig == null) return launcher;
        launcher = appConfig.getLauncherAfterLogin();
        return launcher;
    }

    /**
     * The launcher class name after login, as configured; same fallback as
     * getLauncherAfterLoginActivity.
     */
    public static String getLauncherActivity(IAppConfigPref pref) {
        return getLauncherAfterLoginActivity(pref);
    }

    public static Map getLauncherActivityInput(IAppConfigPref pref) {
        Map launcherActivityInput = null;
        AppConfig appConfig = pref.getAppConfig();
        // Null when there is no AppConfig; otherwise the stored input map is passed through.
        if (appConfig == null) return launcherActivityInput;
        launcherActivityInput = appConfig.getLauncherActivityInput();
        return launcherActivityInput;
    }

    public static String getDefaultLabel(IAppConfigPref pref) {
        // Returns a fixed label whatever the pref holds.
        return "(default)";
    }

    public static String getReferralCode(IAppConfigPref pref) {
        String code = null;
        AppConfig appConfig = pref.getAppConfig();
        // A null or blank referral is reported as null.
        if (appConfig == null || AndroidHelpers.isNullOrBlankString(appConfig.getReferral()))
            return code;
        code = appConfig.getReferral();
        return code;
    }

    public static String getUpdateUrl(IAppConfigPref pref) {
        String updateUrl = null;
        AppConfig appConfig = pref.getAppConfig();
        // Null when there is no AppConfig.
        if (appConfig == null) return updateUrl;
        updateUrl = appConfig.getUpdateUrl();
        return updateUrl;
    }

    public static String getLanguageTranslateUrl(IAppConfigPref pref) {
        // Appends the translation path to pref.getBaseUrl.
        return pref.getBaseUrl()
                + "/app/shared/lang-translate/";
    }

    public static String getWorkManagerInputValue(IAppConfigPref pref, String workName, String key) {
        String inputValue = null;
        HashMap<String,String> workerInputData = new HashMap<>();
        List<WorkManagerConfig> workManagerConfigList = pref.getWorkManagerConfigs();
        if (AndroidHelpers.isNotEmptyList(workManagerConfigList)) {
            for (WorkManagerConfig workConfig : workManagerConfigList) {
                // The first config whose unique name equals workName, ignoring case, wins;
                // workName must not be null whenever configs exist.
                if (workName.equalsIgnoreCase(workConfig.getWorkUniqueName())) {
                    // The additional input is cast to HashMap<String,String>, so a map of another
                    // class throws ClassCastException.
                    workerInputData = (HashMap<String,String>) workConfig.getAdditionalInput();
                    break;
                }
            }
        }
        // If no config matched, the map stays empty and the result is null; a missing key also
        // gives null.
        inputValue = (!AndroidHelpers.isNotEmptyMap(workerInputData) || !workerInputData.containsKey(key))
                        ? null : (String) workerInputData.get(key);
        return inputValue;
    }

    public static List getWorkManagerConfigs(IAppConfigPref pref) {
        List workManagerServices = null;
        AppConfig appConfig = pref.getAppConfig();
        // Null when there is no AppConfig.
        if (appConfig == null) return workManagerServices;
        workManagerServices = appConfig.getWorkManagerConfigs();
        return workManagerServices;
    }

    public static Long getWorkManagerIntervalMillis(IAppConfigPref pref,String workName) {
        // Stays 0 when no config name matches; a matching config's interval is returned unchanged.
        Long workManagerInterval = 0L;
        List<WorkManagerConfig> workManagerConfigList = pref.getWorkManagerConfigs();
        if (AndroidHelpers.isNotEmptyList(workManagerConfigList)) {
            for (WorkManagerConfig workConfig : workManagerConfigList) {
                if (workName.equalsIgnoreCase(workConfig.getWorkUniqueName())) {
                    workManagerInterval = workConfig.getRepeatedIntervalTimeInMiliSec();
                    break;
                }
            }
        }
        return workManagerInterval;
    }

    public static List getDisabledViewList(IAppConfigPref pref) {
        List disabledViewList = null;
        AppConfig appConfig = pref.getAppConfig();
        // Null when there is no AppConfig.
        if (appConfig == null) return disabledViewList;
        disabledViewList = appConfig.getDisabledViews();
        return disabledViewList;
    }

    public static List getEnableCustomErrors(IAppConfigPref pref) {
        // The default comes from Arrays.asList, a fixed-size list: add or remove on it throws
        // UnsupportedOperationException.
        List<String> customErrors = Arrays.asList(AppConstants.networkErrorMessages);
        EnabledAppFeatures enabledAppFeatures = pref.getEnabledAppFeatures();
        // The default messages are used unless the feature block holds a non-empty custom-error
        // list.
        if (enabledAppFeatures == null || !AndroidHelpers.isNotEmptyList(enabledAppFeatures.getEnableCustomErrors()))
            return customErrors;
        customErrors = enabledAppFeatures.getEnableCustomErrors();
        return customErrors;
    }

    public static Boolean isSslPinningEnabled(IAppConfigPref pref) {
        boolean sslPinningEnabled = false;
        AppConfig appConfig = pref.getAppConfig();
        // False when there is no AppConfig.
        if (appConfig == null) return sslPinningEnabled;
        sslPinningEnabled = appConfig.getSslPinning();
        return sslPinningEnabled;
    }

    public static Map getClientLanguageStrings(IAppConfigPref pref, String language) {
        Map clientLanguages = null;
        AppConfig appConfig = pref.getAppConfig();
        clientLanguages = appConfig == null ? null : appConfig.getClientLanguages();
        // Nested lookup by language key; null when there is no config, no language map or no
        // entry, and a non-map entry fails the cast.
        return clientLanguages != null ? (Map) clientLanguages.get(language) : null;
    }

    public static Map getMappingConstants(IAppConfigPref pref) {
        Map constants = null;
        AppConfig appConfig = pref.getAppConfig();
        // Null when there is no AppConfig.
        if (appConfig == null) return constants;
        constants = appConfig.getMappingConstants();
        return constants;
    }

    public static EnabledAppFeatures getEnabledAppFeatures(IAppConfigPref pref) {
        EnabledAppFeatures enabledAppFeatures = null;
        AppConfig appConfig = pref.getAppConfig();
        // Many methods here start from this block through pref.getEnabledAppFeatures, so a missing
        // AppConfig turns them all to their defaults.
        if (appConfig == null) return enabledAppFeatures;
        enabledAppFeatures = appConfig.getEnabledAppFeatures();
        return enabledAppFeatures;
    }

    public static TermsAndConditionsOnLogin getTermsAndConditionsOnLogin(IAppConfigPref pref) {
        if (AndroidHelpers.isNotNull(pref.getEnabledAppFeatures())) {
            // Null when either the feature block or its terms entry is missing.
            return pref.getEnabledAppFeatures().getTermsAndConditionsOnLogin();
        }
        return null;
    }

    public static Map getRequiredPermissions(IAppConfigPref pref) {
        Map permissions = null;
        EnabledAppFeatures enabledAppFeatures = pref.getEnabledAppFeatures();
        // An empty permission map is returned as null.
        if(enabledAppFeatures == null || !AndroidHelpers.isNotEmptyMap(enabledAppFeatures.getRequiredPermissions())) return null;
        permissions = enabledAppFeatures.getRequiredPermissions(); return permissions;
    }

    public static boolean isDeviceRootedRequired(IAppConfigPref pref) {
        boolean isDeviceRootCheckRequired = false;
        AppConfig appConfig = pref.getAppConfig();
        // False when there is no AppConfig.
        if (appConfig == null) return isDeviceRootCheckRequired;
        isDeviceRootCheckRequired = appConfig.isDeviceRootedRequired();
        return isDeviceRootCheckRequired;
    }
    //CUSTOM-ERROR
    public static String findCustomError(IAppConfigPref pref, String errorMessage) {
        String error = null;
        List<String> customErrors = pref.getCustomErrors();
        if (AndroidHelpers.isNotEmptyList(customErrors)) {
            for (String customError : customErrors) {
                // Returns the first configured error that appears inside errorMessage: with
                // ["timeout"] and "socket timeout after 10s" the result is "timeout"; with no
                // match, or an empty or null message, errorMessage itself is returned.
                if (AndroidHelpers.isNotEmptyString(errorMessage) && errorMessage.contains(customError)) {
                    error = customError;
                    return error;
                }
            }
        }
        return errorMessage;
    }

    public static boolean isImageUploadAsPdf(IAppConfigPref pref) {
        boolean isImageAsPdf = false;
        AppConfig appConfig = pref.getAppConfig();
        // False when there is no AppConfig.
        if (appConfig == null) return isImageAsPdf;
        isImageAsPdf = appConfig.isImageUploadAsPDF();
        return isImageAsPdf;
    }

    public static boolean hasEnabledProcessor(IAppConfigPref pref, String processorName) {
        List<String> enabledProcessors = pref.getEnabledProcessors();
        // Null processor lists, including ones nulled because they were empty, give false.
        return enabledProcessors != null && enabledProcessors.contains(processorName);
    }



    /** Without a configured name, Firestore's own default database id. */
    public static String getFirestoreDatabaseName(IAppConfigPref pref) {
        return "(default)";
    }
}
