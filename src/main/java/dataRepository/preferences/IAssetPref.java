/*
 * Declares the per-asset state contract: the stored AssetInfo and values read from it, the last
 * known location and its capture time, distance travelled, logout-pending, sync and auto-status
 * strings, and a LocationInfoTable. It extends ILoginPref, so any implementation also carries the
 * login and configuration contract. Like IAppPref, it is package-private and is reached from other
 * packages through ISharedPref.
 */
package dataRepository.preferences;

import android.location.Location;

import dataRepository.backend.assetAPI.enums.AssetStatus;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.beans.LastLocation;
import dataRepository.database.models.LocationInfoTable;

interface IAssetPref extends ILoginPref {

    String KEY_ASSET_INFO = "KEY_ASSET_INFO";
    String KEY_DISTANCE_TRAVELLED_BY_ASSET = "KEY_DISTANCE_TRAVELLED_BY_ASSET";
    String KEY_PENDING_EVENT = "KEY_PENDING_EVENT";
    String KEY_AUTO_ASSET_STATUS = "KEY_AUTO_ASSET_STATUS";
    String KEY_LAST_LOCATION = "KEY_LAST_LOCATION";
    String KEY_LAST_LOCATION_CAPTURE_TIME = "KEY_LAST_LOCATION_CAPTURE_TIME";
    String KEY_ASSET_SYNC_STATUS = "KEY_ASSET_SYNC_STATUS";
    String KEY_LOCATION_INFO = "KEY_LOCATION_INFO";
    /**
     * These time keys pair with accessors declared in IAppPref, not in this interface; ISharedPref
     * is where keys and accessors meet.
     */
    String KEY_LAST_CHECKIN_TIME = "KEY_LAST_CHECKIN_TIME";
    String KEY_LAST_SURVEY_UPLOADING_TIME = "KEY_LAST_SURVEY_UPLOADING_TIME";
    String KEY_LAST_DEVICEROOTED_TIME = "KEY_LAST_DEVICEROOTED_TIME";
    String KEY_LAST_CAPTCHA_BLOCK_TIME = "KEY_LAST_CAPTCHA_BLOCK_TIME";
    String KEY_LAST_ASSET_STATUS_CHANGE_TIME = "KEY_LAST_ASSET_STATUS_CHANGE_TIME";

    /**
     * Three overloads store the last location; AssetPrefUtil converts a Location or Coordinate
     * into a LastLocation itself and calls only this LastLocation form.
     */
    LastLocation getLastLocation();
    void setLastLocation(LastLocation lastLocation);

    void setLastLocation(Location location);

    void setLastLocation(Coordinate coordinate);

    float getDistanceTravelledByAsset();

    void setDistanceTravelledByAsset(float distance);

    /**
     * AssetPrefUtil computes these same values from getAssetInfo and returns null or false when no
     * AssetInfo is stored.
     */
    Long getAssetId();

    AssetStatus getAssetStatus();

    AssetInfo getAssetInfo();

    void setAssetInfo(AssetInfo assetInfo);

    String getUniqueId();

    boolean isCheckIn();

    boolean isCheckout();

    boolean isLogoutPending();

    void setLogoutPending(boolean logoutPending);

    String getAutoAssetStatus();

    void setAutoAssetStatus(String assetStatus);

    boolean getTrackingStatus();

    String getAssetSyncStatus();

    void setAssetSyncStatus(String syncStatus);

    LocationInfoTable getLocationInfo();
    void setLocationInfo(LocationInfoTable locationInfo);
    long getLastLocationCaptureTime();
    void setLastLocationCaptureTime(long time);

}
