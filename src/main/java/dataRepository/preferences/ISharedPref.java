/*
 * Declares the combined preferences contract. It offers typed get and put methods by raw string
 * key and inherits every accessor from IAppPref, IAssetPref (and through it ILoginPref and
 * IConfigurations), IUserPreference, IiciciPref, ISigmaPref and ITempDataPref. The raw-key methods
 * accept any key string, including the KEY_ constants declared in those interfaces.
 * getSharedPreferences exposes the Android SharedPreferences object itself.
 */
package dataRepository.preferences;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;

import dataRepository.backend.assetAPI.enums.AssetStatus;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.downloadAPI.models.LanguageInfo;
import dataRepository.beans.LastLocation;
import dataRepository.database.models.LocationInfoTable;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Because this interface is public, code outside the package can call members of the
 * package-private IAppPref and IAssetPref through it.
 */
public interface ISharedPref extends
        IAppPref, IAssetPref, IUserPreference, IiciciPref, ISigmaPref, ITempDataPref {
     /**
      * These raw getters take no default, unlike getString(key, defValue), so what they return for
      * a missing key is left to the implementation.
      */
     boolean getBoolean(String key);

    void putBoolean(String key, boolean value);

     void putLong(String key, long value);


     long getLong(String key);

    int getInteger(String key);

    void putInteger(String key,int value);

    float getFloat(String key);

    void putFloat(String key, float value);

    void putString(String key, String value);

    void putStringSet(String key, Set<String> value);

    Set<String> getStringSet(String key);

    String getString(String key);

    String getString(String key, String defValue);

    /**
     * remove affects one key, while clear affects every key in the store.
     */
    void remove(String key);

    void clear();

    /**
     * Returns android.content.SharedPreferences directly, so callers can read or write it without
     * going through the typed accessors declared here.
     */
    SharedPreferences getSharedPreferences();

    @Override
    String getAppPreviousName();

    @Override
    void setAppPreviousName(String prevAppName);

    @Override
    Long getAssetId();

    @Override
    AssetInfo getAssetInfo();

    @Override
    void setAssetInfo(AssetInfo assetInfo);

    @Override
    AssetStatus getAssetStatus();

    @Override
    String getAssetSyncStatus();

    @Override
    void setAssetSyncStatus(String syncStatus);

    @Override
    String getAutoAssetStatus();

    @Override
    void setAutoAssetStatus(String assetStatus);

    @Override
    Date getCaptchaBlockTime();

    @Override
    float getDistanceTravelledByAsset();

    @Override
    void setDistanceTravelledByAsset(float distance);

    @Override
    String getFcmToken();

    @Override
    void setFcmToken(String fcmToken);

    @Override
    LanguageInfo getLanguageInfo();

    @Override
    void setLanguageInfo(LanguageInfo languageInfo);

    @Override
    HashMap<String, String> getLanguageMapping();

    @Override
    void setLanguageMapping(String languageMapping);

    @Override
    void setClientLanguageMapping(Map<String, String> clientMapping);

    @Override
    Date getLastCheckInTime();

    @Override
    void setLastCheckInTime();

    @Override
    Date getLastDeviceRootedTime();

    @Override
    void setLastDeviceRootedTime();

    @Override
    void setLastAssetStatusChangeTime();

    @Override
    LastLocation getLastLocation();

    /**
     * Only the Location and Coordinate overloads are redeclared here;
     * setLastLocation(LastLocation), which AssetPrefUtil calls, is inherited from IAssetPref.
     */
    @Override
    void setLastLocation(Location location);

    @Override
    void setLastLocation(Coordinate coordinate);

    @Override
    long getLastLocationCaptureTime();

    @Override
    void setLastLocationCaptureTime(long time);

    @Override
    long getLastLogUploadTime();

    @Override
    void setLastLogUploadTime(long time);

    @Override
    long getLastRevalidateTokenTime();

    @Override
    void setLastRevalidateTokenTime(long time);

    @Override
    Date getLastSurveyUploadingTime();

    @Override
    void setLastSurveyUploadingTime();

    @Override
    LocationInfoTable getLocationInfo();

    @Override
    void setLocationInfo(LocationInfoTable locationInfo);

    @Override
    boolean getRefreshUI();

    @Override
    void setRefreshUI(boolean refreshUI);

    @Override
    String getScreenNavigationFlows(String action, JSONObject mefItemData);

    @Override
    String getSelectedCamera();

    @Override
    void setSelectedCamera(String cameraFacing);

    @Override
    String getSelectedLanguage();

    @Override
    void setSelectedLanguage(String language);

    @Override
    Long getSurveyCacheClearInterval();

    @Override
    Intent getTargetActivityIntent(Context context, String key, Intent intent);

    @Override
    boolean getTrackingStatus();

    @Override
    String getUniqueId();

    @Override
    boolean isCheckIn();

    @Override
    boolean isCheckout();

    @Override
    boolean isLogoutPending();

    @Override
    void setLogoutPending(boolean logoutPending);
}
