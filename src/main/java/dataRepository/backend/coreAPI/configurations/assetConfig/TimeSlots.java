package dataRepository.backend.coreAPI.configurations.assetConfig;

import dataRepository.backend.assetAPI.enums.AssetStatus;

/**
 * One automatic status window of AutoStatusMgmt: between startTime and endTime (HH:mm:ss) the
 * asset is moved to assetStatus.
 */
public class TimeSlots {
    private String startTime;
    private String endTime;
    private AssetStatus assetStatus;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public AssetStatus getAssetStatus() {
        return assetStatus;
    }
}
