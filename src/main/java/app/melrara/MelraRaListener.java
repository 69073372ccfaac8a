/*
 * Callbacks for the route and trip screens; MelraRaViewModel calls several of them, and the trip
 * adapters hand this listener to their row bindings for actions.
 */
package app.melrara;

import dataRepository.backend.firebaseAPI.firestore.models.melraRa.RoutePointData;
import dataRepository.backend.firebaseAPI.firestore.models.melraRa.TripData;

import app.config.ReportingViewCallback;

public interface MelraRaListener extends ReportingViewCallback {

    void onJobsUpdated();

    void onLoadingStarted();

    void onNavigationRefresh();

    void onRoutePointChanged(RoutePointData routePointData);

    void onTripUpdated(int position, TripData tripData);

    void onTypeChanged(Integer dataType);
}
