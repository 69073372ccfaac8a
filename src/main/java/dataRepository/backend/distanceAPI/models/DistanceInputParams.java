/*
 * Collects the query values for a distance request. Origins and destinations are stored as
 * "latitude,longitude" text built from either an Android `Location` or a maps `LatLng`. Mode,
 * language and sensor start with defaults that callers can override.
 */
package dataRepository.backend.distanceAPI.models;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import dataRepository.backend.distanceAPI.enums.Mode;

public final class DistanceInputParams {

    /**
     * Defaults are driving mode, language `en-EN` and sensor `FALSE`. Origins and destinations
     * stay null until set.
     */
    public DistanceInputParams() {
        this.mode = Mode.DRIVING.getMode();
        this.language = "en-EN";
        this.sensor = Boolean.FALSE;
    }

    private String origins;
    private String destinations;
    private String mode;
    private String language;
    private Boolean sensor;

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


    /**
     * Never returns null: the constructor sets `FALSE`, and `setSensor` takes a primitive that is
     * autoboxed.
     */
    public Boolean isSensor() {
        return this.sensor;
    }

    public void setDestinations(Location location) {
        // Joins the two doubles with a comma and no space, e.g. latitude 12.97 and longitude 77.59
        // give "12.97,77.59". A null location throws `NullPointerException`.
        this.destinations = location.getLatitude() + "," + location.getLongitude();
    }

    public void setDestinations(LatLng latLng) {
        this.destinations = latLng.latitude + "," + latLng.longitude;
    }


    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setOrigins(Location location) {
        this.origins = location.getLatitude() + "," + location.getLongitude();
    }

    public void setOrigins(LatLng latLng) {
        this.origins = latLng.latitude + "," + latLng.longitude;
    }

    public void setSensor(boolean sensor) {
        this.sensor = sensor;
    }
}
