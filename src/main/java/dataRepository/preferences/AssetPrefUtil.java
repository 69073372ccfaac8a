/*
 * Null-safe helpers over an IAssetPref: each reader fetches the stored AssetInfo once and answers
 * from it, and each writer wraps a raw position into a LastLocation before storing it. A null
 * iAssetPref argument throws NullPointerException in every method.
 */
package dataRepository.preferences;

import android.location.Location;

import dataRepository.backend.assetAPI.enums.AssetStatus;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.beans.LastLocation;

public final class AssetPrefUtil {

    /**
     * Returns null rather than failing when no AssetInfo is stored; unboxing that Long into a long
     * throws NullPointerException.
     */
    public static Long getAssetId(IAssetPref iAssetPref) {
        AssetInfo assetInfo = iAssetPref.getAssetInfo();

        return assetInfo == null ? null : assetInfo.getAssetId();
    }

    public static AssetStatus getAssetStatus(IAssetPref iAssetPref) {

        AssetInfo assetInfo = iAssetPref.getAssetInfo();

        return assetInfo == null ? null : assetInfo.getAssetStatus();
    }

    public static String getUniqueId(IAssetPref iAssetPref) {
        AssetInfo assetInfo = iAssetPref.getAssetInfo();

        return assetInfo == null ? null : assetInfo.getUniqueId();
    }

    /**
     * With no stored AssetInfo, both this and isCheckout return false, so false from one does not
     * imply true from the other.
     */
    public static boolean isCheckIn(IAssetPref iAssetPref) {
        AssetInfo assetInfo = iAssetPref.getAssetInfo();

        return assetInfo != null && assetInfo.isCheckIn();
    }

    public static boolean isCheckout(IAssetPref iAssetPref) {
        AssetInfo assetInfo = iAssetPref.getAssetInfo();

        return assetInfo != null && assetInfo.isCheckout();
    }

    /**
     * A null location is ignored, and the previously stored last location stays in place.
     */
    public static void setLastLocationFromLocation(IAssetPref iAssetPref, Location location) {
        if (location != null)
            iAssetPref.setLastLocation(new LastLocation(location));
    }

    public static void setLastLocationFromCoordinate(IAssetPref iAssetPref, Coordinate coordinate) {
        if (coordinate != null)
            iAssetPref.setLastLocation(new LastLocation(coordinate));
    }
}
