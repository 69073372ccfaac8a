/*
 * Declares the app-wide settings contract: string key constants plus typed getter and setter pairs
 * for the app version code, camera and language choices, timestamps and the FCM token. The
 * interface is package-private, so code outside this package reaches its methods through public
 * subtypes such as ISharedPref, which also merges in the asset and login contracts.
 */
package dataRepository.preferences;

import android.content.Context;
import android.content.Intent;

import dataRepository.backend.downloadAPI.models.LanguageInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

interface IAppPref {
    /**
     * Each key's string value equals its constant name, so no two keys here share a value.
     */
    String KEY_FCM_TOKEN_ID = "KEY_FCM_TOKEN_ID";
    String KEY_APP_PREVIOUS_NAME = "KEY_APP_PREVIOUS_NAME";
    String KEY_APP_VERSION_CODE = "KEY_APP_VERSION_CODE";
    String KEY_REFRESH_UI = "KEY_REFRESH_UI";
    String KEY_AUTO_LOG_UPLOAD_TIME = "KEY_AUTO_LOG_UPLOAD_TIME";
    String KEY_REVALIDATE_TOKEN_TIME = "KEY_REVALIDATE_TOKEN_TIME";
    String KEY_SELECTED_CAMERA = "KEY_SELECTED_CAMERA";
    String KEY_SELECTED_LANGAUGE = "KEY_SELECTED_LANGAUGE";
    String KEY_LANGUAGE_INFO = "KEY_LANGUAGE_INFO";
    String KEY_LANGUAGE_LIST = "KEY_LANGUAGE_LIST";

    int getAppVersionCode();

    void setAppVersionCode(int appVersionCode);

    String getSelectedCamera();

    void setSelectedCamera(String cameraFacing);

    String getSelectedLanguage();

    void setSelectedLanguage(String language);

    boolean getRefreshUI();

    void setRefreshUI(boolean refreshUI);

    long getLastLogUploadTime();

    void setLastLogUploadTime(long time);

    long getLastRevalidateTokenTime();

    void setLastRevalidateTokenTime(long time);

    String getFcmToken();

    void setFcmToken(String fcmToken);

    String getAppPreviousName();

    void setAppPreviousName(String prevAppName);
    /**
     * The mapping is read as a HashMap but written as a string; LanguageMappingUtil passes the
     * Gson JSON of the whole merged map after reading it back through getLanguageMapping.
     */
    HashMap<String, String> getLanguageMapping();

    void setLanguageMapping(String languageMapping);

    void setClientLanguageMapping(Map<String, String> clientMapping);

    LanguageInfo getLanguageInfo();

    void setLanguageInfo(LanguageInfo languageInfo);

    Intent getTargetActivityIntent(Context context, String key, Intent intent);

    String getScreenNavigationFlows(String action, JSONObject mefItemData);

    Long getSurveyCacheClearInterval();


    /**
     * These setters take no argument, so the implementation picks the stored time;
     * setCaptchaBlockTime is the only Date setter here that takes the time from its caller. The
     * matching keys, such as KEY_LAST_CHECKIN_TIME, are declared in IAssetPref.
     */
    void setLastCheckInTime();
    Date getLastCheckInTime();

    void setLastSurveyUploadingTime();
    Date getLastSurveyUploadingTime();

    Date getLastDeviceRootedTime();
    void setLastDeviceRootedTime();

    Date getCaptchaBlockTime();
    void setCaptchaBlockTime(Date time);

    Date getLastAssetStatusChangeTime();
    void setLastAssetStatusChangeTime();
}
