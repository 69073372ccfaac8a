/*
 * Boxed fields stay null until a setter runs, and the getters substitute fixed values only at read
 * time, so the stored value remains null and repeated reads agree. getUploadIntervalToFireStore
 * and getEnabledLocationPushToFireStore have no fallback and can return null. gpsOnly and
 * mockAllowed are primitives that default to false.
 */
package dataRepository.backend.coreAPI.configurations.assetConfig;

/**
 * Location tracking parameters; getters fall back to defaults when a value is not set.
 */
public class TrackerParams {
    private Float accuracyThreshold;
    private Float displacementThreshold;
    private Long captureInterval;
    private Long uploadInterval;
    private Long uploadIntervalToFireStore;
    private Integer priority;
    private Integer chunkSize;
    private Float speedThreshold;
    private Float timeThreshold;
    private String processerName;
    private Boolean batteryOptimisation;
    private boolean gpsOnly;
    private boolean mockAllowed;
    /**
     * Starts as FALSE rather than null, but its setter accepts null and the getter returns the
     * field unchanged.
     */
    private Boolean enabledLocationPushToFireStore = Boolean.FALSE;


    /**
     * Returns a fresh instance with every field unset, so each getter yields its fallback, for
     * example 1200 for accuracy and 50 for chunk size.
     */
    public static TrackerParams getDummy() {
        return new TrackerParams();
    }

    public Float getAccuracyThreshold() {
        // The int and Float branches promote to float, so the fallback comes back as 1200.0f
        // boxed.
        return accuracyThreshold == null ? 1200 : accuracyThreshold;
    }

    public Long getCaptureInterval() {
        // 10 * 1000L evaluates to the long 10000.
        return captureInterval == null ? 10 * 1000L : captureInterval;
    }

    public Integer getChunkSize() {
        return chunkSize == null ? 50 : chunkSize;
    }

    public Float getDisplacementThreshold() {
        return displacementThreshold == null ? 50 : displacementThreshold;
    }

    public Boolean getEnabledLocationPushToFireStore() {
        return enabledLocationPushToFireStore;
    }

    public Integer getPriority() {
        return priority == null ? 100 : priority;
    }

    public String getProcesserName() {
        // An empty name falls back to the fixed class name, but a whitespace-only name is returned
        // as is because isEmpty does not trim.
        return processerName == null || processerName.isEmpty() ? "processors.customProcessor.assetTracker.DistaAssetTracker" : processerName;
    }

    public Float getSpeedThreshold() {
        return speedThreshold == null ? 150 : speedThreshold;
    }

    public Float getTimeThreshold() {
        // 5 * 60 * 1000 is computed in int as 300000 and widened to 300000.0f.
        return timeThreshold == null ? (5 * 60 * 1000) : timeThreshold;
    }

    public Long getUploadInterval() {
        // 2 * 60 * 1000L evaluates to 120000.
        return uploadInterval == null ? 2 * 60 * 1000L : uploadInterval;
    }

    public Long getUploadIntervalToFireStore() {
        return uploadIntervalToFireStore;
    }

    public boolean isBatteryOptimisation() {
        // Null counts as enabled; once setBatteryOptimisation runs, the field holds a boxed
        // primitive and can no longer be null.
        return batteryOptimisation == null || batteryOptimisation;
    }

    public boolean isGpsOnly() {
        return gpsOnly;
    }

    public boolean isMockAllowed() {
        return mockAllowed;
    }

    public void setAccuracyThreshold(Float accuracyThreshold) {
        this.accuracyThreshold = accuracyThreshold;
    }

    public void setBatteryOptimisation(boolean batteryOptimisation) {
        this.batteryOptimisation = batteryOptimisation;
    }

    public void setCaptureInterval(Long captureInterval) {
        this.captureInterval = captureInterval;
    }

    public void setChunkSize(Integer chunkSize) {
        this.chunkSize = chunkSize;
    }

    public void setDisplacementThreshold(Float displacementThreshold) {
        this.displacementThreshold = displacementThreshold;
    }

    public void setEnabledLocationPushToFireStore(Boolean enabledLocationPushToFireStore) {
        this.enabledLocationPushToFireStore = enabledLocationPushToFireStore;
    }

    public void setGpsOnly(boolean gpsOnly) {
        this.gpsOnly = gpsOnly;
    }

    public void setMockAllowed(boolean mockAllowed) {
        this.mockAllowed = mockAllowed;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setProcesserName(String processerName) {
        this.processerName = processerName;
    }

    public void setSpeedThreshold(Float speedThreshold) {
        this.speedThreshold = speedThreshold;
    }

    public void setTimeThreshold(Float timeThreshold) {
        this.timeThreshold = timeThreshold;
    }

    public void setUploadInterval(Long uploadInterval) {
        this.uploadInterval = uploadInterval;
    }

    public void setUploadIntervalToFireStore(Long uploadIntervalToFireStore) {
        this.uploadIntervalToFireStore = uploadIntervalToFireStore;
    }
}
