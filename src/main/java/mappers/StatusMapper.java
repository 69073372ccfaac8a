package mappers;

import dataRepository.backend.assetAPI.enums.AssetStatus;

/**
 * Maps status strings (custom event names such as "CHECKIN", or status values sent in messages) to
 * AssetStatus. Returns null when the string names no asset status.
 */
public final class StatusMapper {

    private StatusMapper() {
    }

    public static AssetStatus fromCustomEvent(String customEvent) {
        return toAssetStatus(customEvent);
    }

    /**
     * Matches the wire value first (e.g. "ONTRIP"), then the enum name (e.g. "ON_TRIP"), ignoring case.
     */
    public static AssetStatus toAssetStatus(String status) {
        if (status == null) {
            return null;
        }
        for (AssetStatus assetStatus : AssetStatus.values()) {
            if (assetStatus.getValue().equalsIgnoreCase(status)) {
                return assetStatus;
            }
        }
        for (AssetStatus assetStatus : AssetStatus.values()) {
            if (assetStatus.name().equalsIgnoreCase(status)) {
                return assetStatus;
            }
        }
        return null;
    }
}
