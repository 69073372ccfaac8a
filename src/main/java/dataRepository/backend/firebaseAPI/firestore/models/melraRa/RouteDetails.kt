/*
 * Holds one route's start time, vehicle, vendor, distance and running-time details with its lists
 * of route points and trips.
 */
package dataRepository.backend.firebaseAPI.firestore.models.melraRa

import java.util.Date

/**
 * Every property is a var that defaults to null, so Kotlin generates a no-argument constructor and
 * setters, and readers must null-check each field.
 */
data class RouteDetails(
    var routeId: Long? = null,
    var routeName: String? = null,
    var routeStartTime: Date? = null,
    var vehicleType: String? = null,
    var vehicleCapacity: Int? = null,
    var vehicleRegistrationNumber: String? = null,
    var vehiclePhoneNumber: String? = null,
    var vendorName: String? = null,
    var totalDistance: Float? = null,
    var totalRunningTime: Float? = null,
    var shuttleId:Long? = null,
    var routeStartPointName: String? = null,
    var routeEndPointName: String? = null,
    var routePointData:List<RoutePointData>? = null,
    var tripData: List<TripData>?=null

)
