/*
 * Holds four independent on/off switches for location input (current location, map, text box and
 * type-ahead), read and written through plain getters and setters with no checks between them.
 */
package dataRepository.backend.templateAPI.models;

public class LocationDetails {
    private boolean currentLocation;
    private boolean onMap;
    private boolean textBox;
    private boolean typeAhead;

    public LocationDetails() {
    }

    /**
     * Arguments come in the order onMap, currentLocation, textBox, typeAhead, which differs from
     * the field order, so positional callers must follow this signature; for example, (true,
     * false, false, false) turns on only onMap.
     */
    public LocationDetails(boolean onMap, boolean currentLocation, boolean textBox, boolean typeAhead) {
        this.onMap = onMap;
        this.currentLocation = currentLocation;
        this.textBox = textBox;
        this.typeAhead = typeAhead;

    }

    public boolean isCurrentLocation() {
        return currentLocation;
    }

    public boolean isOnMap() {
        return onMap;
    }

    public boolean isTextBox() {
        return textBox;
    }

    public boolean isTypeAhead() {
        return typeAhead;
    }

    public void setCurrentLocation(boolean currentLocation) {
        this.currentLocation = currentLocation;
    }

    public void setOnMap(boolean onMap) {
        this.onMap = onMap;
    }

    public void setTextBox(boolean textBox) {
        this.textBox = textBox;
    }

    public void setTypeAhead(boolean typeAhead) {
        this.typeAhead = typeAhead;
    }

    @Override
    public String toString() {
        return "LocationDetails{" +
                "onMap=" + onMap +
                ", currentLocation=" + currentLocation +
                ", textBox=" + textBox +
                ", typeAhead=" + typeAhead +
                '}';
    }
}
