package dataRepository.backend.directionAPI.models;

/**
 * A corner of a route's bounds, as lat/lng in degrees.
 */
public class NorthEast {
    private Double lat;
    private Double lng;

    public Double getLat() {
        return this.lat;
    }

    public Double getLng() {
        return this.lng;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }
}
