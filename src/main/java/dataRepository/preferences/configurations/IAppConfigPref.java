/*
 * Declares query methods over the application configuration: the whole AppConfig object plus
 * narrower getters for URLs, flags, intervals, constant maps and retry settings. Several lists
 * come paired with a single-key membership test, such as getLoggerTypes with containsLoggerType
 * and getEnabledProcessors with enabledProcessorContains. No method bodies are declared here, so
 * null handling and defaults are left to each implementer.
 */
package dataRepository.preferences.configurations;

import dataRepository.backend.coreAPI.configurations.appConfig.AppConfig;
import dataRepository.backend.coreAPI.configurations.appConfig.AppHeartBeating;
import dataRepository.backend.coreAPI.configurations.appConfig.CallingServiceManager;
import dataRepository.backend.coreAPI.configurations.appConfig.DisabledViews;
import dataRepository.backend.coreAPI.configurations.appConfig.EnabledAppFeatures;
import dataRepository.backend.coreAPI.configurations.appConfig.EnabledViews;
import dataRepository.backend.coreAPI.configurations.appConfig.TermsAndConditionsOnLogin;
import dataRepository.backend.coreAPI.configurations.appConfig.WaterMarkInfo;
import dataRepository.backend.coreAPI.configurations.appConfig.WorkManagerConfig;

import java.util.List;
import java.util.Map;

public interface IAppConfigPref {

    /**
     * Interface fields are implicitly public static final, so every implementer, including
     * anything implementing IConfigurations, inherits this constant; its value is the same text as
     * its name.
     */
    public static final String KEY_APP_CONFIGURATION = "KEY_APP_CONFIGURATION";

    public AppConfig getAppConfig();

    public String getBaseUrl();

    public boolean isDeviceRootedCheckRequired();

    public boolean getAppAnalyticsRequired();

    public boolean getCaptureAppPermission();

    public Map<String, String> getMappingConstants();

    /**
     * Returns two map levels; getHelpingConstantsByName returns one Map<String, String>, the same
     * shape as a single inner map here.
     */
    public Map<String, Map<String, String>> getHelpingConstants();

    public Map<String, String> getHelpingConstantsByName(String name);

    public List<WorkManagerConfig> getWorkManagerConfigs();

    /**
     * Returns the AppHeartBeating object itself, while isAppHeartBeatingRequired gives a plain
     * boolean; the two names differ only in the get/is prefix.
     */
    public AppHeartBeating getAppHeartBeatingRequired();

    public boolean containsLoggerType(String loggerType);

    public List<String> getLoggerTypes();

    /**
     * Unlike the other contains-style methods this returns a String rather than a boolean, so
     * callers get a value back instead of a yes/no answer.
     */
    public String containsCustomErrors(String error);

    public List<String> getCustomErrors();

    public boolean isUploadOnCapture(String key);

    public List<DisabledViews> getDisabledViews();

    public boolean disabledViewsContains(String key);

    public List<String> getEnableCaptureScreen();

    public boolean enableCaptureScreenContains(String key);

    public EnabledAppFeatures getEnabledAppFeatures();

    public List<EnabledViews> getEnabledViews();

    public Map<String, String> getClientLanguages(String key);

    public boolean enabledViewsContains(String key);

    public String getLanguageFileUrl();

    public String getFirestoreDatabaseName();

    public String getProjectId();

    public String getReferral();

    /**
     * Boxed Long return: unboxing it into a long throws NullPointerException if an implementation
     * returns null, and the same holds for getAutoLoggerUploadInterval, getMediaUploadRetryDelay
     * and getRepeatedIntervalTimeInMiliSec.
     */
    public Long getAutoLoggerCaptureInterval();

    public Long getAutoLoggerUploadInterval();

    public WaterMarkInfo getWasterMarkInfo();

    public List<String> getDisabledAppFeaturesInOffline();

    public boolean disabledAppFeaturesInOfflineIsContains(String key);

    public TermsAndConditionsOnLogin getTermsAndConditionsOnLogin();

    public String getLauncherActivity();

    public Map<String, Map<String, String>> getLauncherActivityInput();

    public CallingServiceManager getCallingServiceManager();

    public boolean isCameraSelectionPopupEnabled();

    public List<String> getEnabledProcessors();

    public boolean enabledProcessorContains(String processor);

    public boolean scanBarcodeFromFrontCamera();

    public boolean isEventLoggingRequired();

    public Long getMediaUploadRetryDelay(String conditionKey, String key);

    public int getNumOfRetryCountFromRetryConstant(String key, String constantKey);

    public boolean isAppHeartBeatingRequired();

    public String getRetryKeyIfContainBackendEndPointUrl(String url);

    public String getRetryHashMapValueFromKeys(String retryKey, String hashMapKey);

    /**
     * Boxed Boolean, so null is a possible return by type and using it directly in a condition
     * would throw.
     */
    public Boolean getSslPinning();

    /**
     * Interval is in milliseconds for the named work.
     */
    public Long getRepeatedIntervalTimeInMiliSec(String workName);

    public String getAdditionalInputValueByKey(String workName, String key);

    public String getEndpointUrl();

    public String getUpdateUrl();

    public Map<String, List<String>> getRequiredPermissions();

    public String getVideoUploadUrl();

    public String getVideoDownloadUrl();

    public String getCloudStorageUrl();

    public boolean isImageUploadAsPDF();

    /**
     * Lacks the public modifier, but interface methods are implicitly public, so its access
     * matches the rest.
     */
    boolean isAnyPointOnBoardAllowed();
}
