package dataRepository.backend.directionAPI.models;

import java.util.List;

/**
 * Geocoding result of one origin, waypoint or destination of a directions request.
 */
public class GeocodedWaypoints {
    private String geocoder_status;
    private String place_id;
    private List<String> types;

    public String getGeocoder_status() {
        return this.geocoder_status;
    }

    public String getPlace_id() {
        return this.place_id;
    }

    public List<String> getTypes() {
        return this.types;
    }

    public void setGeocoder_status(String geocoder_status) {
        this.geocoder_status = geocoder_status;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }
}
