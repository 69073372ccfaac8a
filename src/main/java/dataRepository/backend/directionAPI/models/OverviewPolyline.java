package dataRepository.backend.directionAPI.models;

/**
 * A route's whole path as an encoded polyline string.
 */
public class OverviewPolyline {
    private String points;

    public String getPoints() {
        return this.points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
