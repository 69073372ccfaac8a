/*
 * Holds the thresholds and location rules for a status update: manual and auto values compared
 * against a named key, an operator, a message for the user, and geo flags. Getters fill in
 * defaults, an operator of ">" and a fixed message, when those fields are null.
 */
package dataRepository.backend.coreAPI.configurations.jobConfig;

public class StatusUpdateParams {
    /**
     * Boxed Float, so manual and auto can be null, and the short constructors leave one of them
     * null. Unboxing either without a null check throws NullPointerException.
     */
    private Float                         manual;
    private Float                         auto;
    private String                        comparisonkey;
    //    used in comparing
    private String                        compareOperator;
    //    error message that is shown to the user
    private String                        message;
    private String                        geoFenceRequiredKey;
    private boolean                       geoTaggingEnabled;
    /**
     * No setter exists for this flag, so only the seven-argument constructor can make it true.
     */
    private boolean                       isLiveLocationRequired;

    public StatusUpdateParams() {

    }

    /**
     * For example, new StatusUpdateParams(5f, "key") gives auto 5.0, manual null, no message and
     * both flags false, so getMessage returns the default text.
     */
    public StatusUpdateParams(Float auto, String comparisonkey) {
        this(null, auto, comparisonkey,null,null,false,false);
    }

    // the third argument is unused; it only tells this overload apart from the auto one
    public StatusUpdateParams(Float manual, String comparisonkey, String manualVariant) {
        this(manual, null, comparisonkey,null,null,false,false);
    }

    public StatusUpdateParams(Float manual, Float auto, String comparisonkey
            , String message, String geoFenceRequiredKey, boolean geoTaggingEnabled, boolean isLiveLocationRequired) {
        // The no-argument constructor does nothing, and compareOperator is never set here, so
        // every new instance reports ">" until setCompareOperator is called.
        this();
        this.manual                 = manual;
        this.auto                   = auto;
        this.comparisonkey          = comparisonkey;
        this.geoFenceRequiredKey    = geoFenceRequiredKey;
        this.message                = message;
        this.geoTaggingEnabled      = geoTaggingEnabled;
        this.isLiveLocationRequired = isLiveLocationRequired;
    }

    public Float getAuto() {
        return auto;
    }

    public String getCompareOperator() {
        return compareOperator == null ? ">" :compareOperator;
    }

    public String getComparisonkey() {
        return comparisonkey;
    }

    public String getGeoFenceRequiredKey() {
        return geoFenceRequiredKey;
    }

    public boolean getGeoTaggingEnabled() {
        return geoTaggingEnabled;
    }

    public boolean getLiveLocationRequired() {
        return isLiveLocationRequired;
    }

    public Float getManual() {
        return manual;
    }

    public String getMessage() {
        return message == null ? "Try delivering again once you reach at the location." : message;
    }

    public void setAuto(Float auto) {
        this.auto = auto;
    }

    public void setCompareOperator(String compareOperator) {
        this.compareOperator = compareOperator;
    }

    public void setComparisonkey(String comparisonkey) {
        this.comparisonkey = comparisonkey;
    }

    public void setGeoFenceRequiredKey(String geoFenceRequiredKey) {
        this.geoFenceRequiredKey = geoFenceRequiredKey;
    }

    public void setGeoTaggingEnabled(boolean geoTaggingEnabled) {
        this.geoTaggingEnabled = geoTaggingEnabled;
    }

    public void setManual(Float manual) {
        this.manual = manual;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
