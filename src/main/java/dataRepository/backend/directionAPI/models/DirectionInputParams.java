/*
 * Collects directions query inputs, turning Android Locations into coordinate strings, with
 * defaults for language, travel mode and sensor flag.
 */
package dataRepository.backend.directionAPI.models;

import android.location.Location;

import dataRepository.backend.distanceAPI.enums.Mode;

public final class DirectionInputParams {
    private String destinations;
    private String language = "en-EN";
    private String mode = Mode.DRIVING.getMode();
    private String origins;
    private boolean sensor = false;

    public String getDestinations() {
        return this.destinations;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getMode() {
        return this.mode;
    }

    public String getOrigins() {
        return this.origins;
    }

    public boolean isSensor() {
        return this.sensor;
    }

    public void setDestinations(Location location) {
        // Joins latitude and longitude with a comma, so 12.5 and 77.25 give "12.5,77.25"; a null
        // Location throws NullPointerException.
        this.destinations = location.getLatitude() + "," + location.getLongitude();
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOrigins(Location location) {
        // Uses the same "latitude,longitude" format as destinations.
        this.origins = location.getLatitude() + "," + location.getLongitude();
    }

    public void setSensor(boolean sensor) {
        this.sensor = sensor;
    }
}
