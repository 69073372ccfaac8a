/*
 * Holds the asset section of the configuration: client id, tracking parameters, status-update
 * event parameters, listing types, automatic status management, call-logger parameters and a
 * check-out-on-job flag. getDummy produces an instance with only the client id and a default
 * TrackerParams set. Everything else is reached through plain getters and setters with no
 * validation.
 */
package dataRepository.backend.coreAPI.configurations.assetConfig;

import dataRepository.backend.coreAPI.configurations.jobConfig.StatusUpdateEventParams;

import java.util.List;

import utils.BaseApplication;

public class AssetConfig {
    /**
     * Boxed, so it may be null; getDummy copies whatever BaseApplication.mClientId holds at the
     * moment it runs.
     */
    private Long clientId;
    private TrackerParams trackerParams;
    private List<StatusUpdateEventParams> statusUpdateEventParams;
    /**
     * Neither this list nor statusUpdateEventParams is set by any constructor, so both stay null
     * until their setters are called.
     */
    private List<String> checkOutWhenOnListingType;
    private AutoStatusMgmt autoStatusMgmt;
    private CallLoggerParams callLoggerParams;
    /**
     * Primitive, so it defaults to false and is never null.
     */
    private boolean checkOutWhenOnJobEnabled;

    public AssetConfig() {
    }

    public static AssetConfig getDummy() {
        return new AssetConfig(BaseApplication.mClientId, TrackerParams.getDummy());
    }

    /**
     * Delegates to the five-argument constructor with autoStatusMgmt and callLoggerParams null and
     * the check-out flag false.
     */
    private AssetConfig(Long clientId, TrackerParams trackerParams) {
        this(clientId, trackerParams, null, false, null);
    }

    private AssetConfig(Long clientId, TrackerParams trackerParams, AutoStatusMgmt autoStatusMgmt,
                        boolean checkOutWhenOnJobEnabled, CallLoggerParams callLoggerParams) {
        this();
        this.clientId = clientId;
        this.trackerParams = trackerParams;
        this.autoStatusMgmt = autoStatusMgmt;
        this.checkOutWhenOnJobEnabled = checkOutWhenOnJobEnabled;
        this.callLoggerParams = callLoggerParams;
    }

    public AutoStatusMgmt getAutoStatusMgmt() {
        return autoStatusMgmt;
    }

    public CallLoggerParams getCallLoggerParams() {
        return callLoggerParams;
    }

    public List<String> getCheckOutWhenOnListingType() {
        return checkOutWhenOnListingType;
    }

    public Long getClientId() {
        return clientId;
    }

    public List<StatusUpdateEventParams> getStatusUpdateEventParams() {
        return statusUpdateEventParams;
    }

    public TrackerParams getTrackerParams() {
        return trackerParams;
    }

    public boolean isCheckOutWhenOnJobEnabled() {
        return checkOutWhenOnJobEnabled;
    }

    public void setAutoStatusMgmt(AutoStatusMgmt autoStatusMgmt) {
        this.autoStatusMgmt = autoStatusMgmt;
    }

    public void setCallLoggerParams(CallLoggerParams callLoggerParams) {
        this.callLoggerParams = callLoggerParams;
    }

    public void setCheckOutWhenOnJobEnabled(boolean checkOutWhenOnJobEnabled) {
        this.checkOutWhenOnJobEnabled = checkOutWhenOnJobEnabled;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are visible through the
     * getter.
     */
    public void setCheckOutWhenOnListingType(List<String> checkOutWhenOnListingType) {
        this.checkOutWhenOnListingType = checkOutWhenOnListingType;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setStatusUpdateEventParams(List<StatusUpdateEventParams> statusUpdateEventParams) {
        this.statusUpdateEventParams = statusUpdateEventParams;
    }

    public void setTrackerParams(TrackerParams trackerParams) {
        this.trackerParams = trackerParams;
    }
}
