/*
 * Holds map display settings as plain mutable fields: marker icons, text colours, marker-related
 * field names, a location format, a nearby-point provider name and four switches. Nothing is
 * checked or given a default beyond Java's own, so strings start null and switches start false.
 * toString prints a readable summary of most of the fields.
 */
package dataRepository.backend.coreAPI.configurations.viewConfig;

public class MapViewInfo {
    /**
     * The four switches are primitives, so an absent setting cannot be told apart from an explicit
     * false.
     */
    private boolean drawPolylineViaHaversine;
    private boolean isLiveTrackingRequired;
    /**
     * Exposed as isInfoButtonRequired and setInfoButtonRequired rather than under its own field
     * name.
     */
    private boolean isMapViewInfoButtonRequired;
    private boolean isPolylineRequired;
    private String locationFormat;
    /**
     * The field-name strings are stored and returned as plain text; nothing in this class looks
     * them up in any record.
     */
    private String markerCoordinatesFieldName;
    private String markerIcon;
    private String markerIconFieldName;
    private String markerTextColor;
    private String markerTextFieldName;
    /**
     * Only stored and returned; nothing here selects or calls a provider.
     */
    private String nearByPointDataProvider;
    private String selectedMarkerIcon;
    private String selectedMarkerIconFieldName;
    private String selectedMarkerTextColor;
    private String sourceLocationFieldName;

    /**
     * Returned as stored; the format string is neither parsed nor checked here.
     */
    public String getLocationFormat() {
        return locationFormat;
    }

    public String getMarkerCoordinatesFieldName() {
        return markerCoordinatesFieldName;
    }

    public String getMarkerIcon() {
        return markerIcon;
    }

    public String getMarkerIconFieldName() {
        return markerIconFieldName;
    }

    public String getMarkerTextColor() {
        return markerTextColor;
    }

    public String getMarkerTextFieldName() {
        return markerTextFieldName;
    }

    public String getNearByPointDataProvider() {
        return nearByPointDataProvider;
    }

    public String getSelectedMarkerIcon() {
        return selectedMarkerIcon;
    }

    public String getSelectedMarkerIconFieldName() {
        return selectedMarkerIconFieldName;
    }

    public String getSelectedMarkerTextColor() {
        return selectedMarkerTextColor;
    }

    public String getSourceLocationFieldName() {
        return sourceLocationFieldName;
    }

    /**
     * Plain accessor; any use of the haversine distance formula happens outside this class.
     */
    public boolean isDrawPolylineViaHaversine() {
        return drawPolylineViaHaversine;
    }

    public boolean isInfoButtonRequired() {
        return isMapViewInfoButtonRequired;
    }

    public boolean isLiveTrackingRequired() {
        return isLiveTrackingRequired;
    }

    public boolean isPolylineRequired() {
        return isPolylineRequired;
    }

    public void setDrawPolylineViaHaversine(boolean drawPolylineViaHaversine) {
        this.drawPolylineViaHaversine = drawPolylineViaHaversine;
    }

    public void setInfoButtonRequired(boolean infoButtonRequired) {
        isMapViewInfoButtonRequired = infoButtonRequired;
    }

    public void setLiveTrackingRequired(boolean liveTrackingRequired) {
        isLiveTrackingRequired = liveTrackingRequired;
    }

    public void setLocationFormat(String locationFormat) {
        this.locationFormat = locationFormat;
    }

    public void setMarkerCoordinatesFieldName(String markerCoordinatesFieldName) {
        this.markerCoordinatesFieldName = markerCoordinatesFieldName;
    }

    public void setMarkerIcon(String markerIcon) {
        this.markerIcon = markerIcon;
    }

    public void setMarkerIconFieldName(String markerIconFieldName) {
        this.markerIconFieldName = markerIconFieldName;
    }

    public void setMarkerTextColor(String markerTextColor) {
        this.markerTextColor = markerTextColor;
    }

    public void setMarkerTextFieldName(String markerTextFieldName) {
        this.markerTextFieldName = markerTextFieldName;
    }

    public void setNearByPointDataProvider(String nearByPointDataProvider) {
        this.nearByPointDataProvider = nearByPointDataProvider;
    }

    public void setPolylineRequired(boolean polylineRequired) {
        isPolylineRequired = polylineRequired;
    }

    public void setSelectedMarkerIcon(String selectedMarkerIcon) {
        this.selectedMarkerIcon = selectedMarkerIcon;
    }

    public void setSelectedMarkerIconFieldName(String selectedMarkerIconFieldName) {
        this.selectedMarkerIconFieldName = selectedMarkerIconFieldName;
    }

    public void setSelectedMarkerTextColor(String selectedMarkerTextColor) {
        this.selectedMarkerTextColor = selectedMarkerTextColor;
    }

    public void setSourceLocationFieldName(String sourceLocationFieldName) {
        this.sourceLocationFieldName = sourceLocationFieldName;
    }

    /**
     * Prints 13 of the 15 fields; sourceLocationFieldName and the info-button switch are left out,
     * so they never show in this text. Strings are wrapped in single quotes, and a null prints as
     * 'null'. Booleans print unquoted, as in isLiveTrackingRequired=false.
     */
    @Override
    public String toString() {
        return "MapViewInfo{" +
                "markerCoordinatesFieldName='" + markerCoordinatesFieldName + '\'' +
                ", markerIconFieldName='" + markerIconFieldName + '\'' +
                ", selectedMarkerIconFieldName='" + selectedMarkerIconFieldName + '\'' +
                ", markerIcon='" + markerIcon + '\'' +
                ", selectedMarkerIcon='" + selectedMarkerIcon + '\'' +
                ", markerTextColor='" + markerTextColor + '\'' +
                ", selectedMarkerTextColor='" + selectedMarkerTextColor + '\'' +
                ", markerTextFieldName='" + markerTextFieldName + '\'' +
                ", nearByPointDataProvider='" + nearByPointDataProvider + '\'' +
                ", isLiveTrackingRequired=" + isLiveTrackingRequired +
                ", isPolylineRequired=" + isPolylineRequired +
                ", drawPolylineViaHaversine=" + drawPolylineViaHaversine +
                ", locationFormat='" + locationFormat + '\'' +
                '}';
    }
}
