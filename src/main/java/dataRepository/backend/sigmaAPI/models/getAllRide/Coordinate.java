package dataRepository.backend.sigmaAPI.models.getAllRide;

import com.google.android.gms.maps.model.LatLng;

/**
 * A ride point as the ride service sends it: latitude and longitude are strings.
 */
public class Coordinate {
    private String latitude;

    private String longitude;

    public Coordinate() {
    }

    public Coordinate(LatLng latLng) {
        this.latitude = String.valueOf(latLng.latitude);
        this.longitude = String.valueOf(latLng.longitude);
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "ClassPojo [latitude = " + latitude + ", longitude = " + longitude + "]";
    }
}
