/*
 * Models a directions reply of waypoints, routes and a status string, with helpers that pick one
 * route and decode its overview polyline.
 */
package dataRepository.backend.directionAPI.models;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import app.helpers.AndroidHelpers;

public final class DirectionAPIResponse {
    private List<GeocodedWaypoints> geocoded_waypoints;
    private List<Routes> routes;
    private String status;

    public List<GeocodedWaypoints> getGeocoded_waypoints() {
        return this.geocoded_waypoints;
    }

    /**
     * Gives null when there is no route or the route has no overview polyline; otherwise
     * AndroidHelpers.decodePolyline turns the encoded points string into LatLng values.
     */
    public List<LatLng> getPolyLinePointsAtPosition(int position) {
        Routes route = getRouteAtPosition(position);
        if (route == null) {
            return null;
        }
        OverviewPolyline overviewPolyline = route.getOverview_polyline();
        return overviewPolyline != null ? AndroidHelpers.decodePolyline(overviewPolyline.getPoints()) : null;
    }

    public Routes getRouteAtPosition(int position) {
        // A null or empty routes list gives null for any position; otherwise the position must be
        // in range, since List.get throws IndexOutOfBoundsException.
        return (this.routes == null || this.routes.isEmpty()) ? null : this.routes.get(position);
    }

    public List<Routes> getRoutes() {
        return this.routes;
    }

    public String getStatus() {
        return this.status;
    }

    public void setGeocoded_waypoints(List<GeocodedWaypoints> geocoded_waypoints) {
        this.geocoded_waypoints = geocoded_waypoints;
    }

    public void setRoutes(List<Routes> routes) {
        this.routes = routes;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
