/*
 * Holds the route, shuttle, vehicle and vendor details attached to a job, together with the
 * route's stops as RoutePointData and the passenger bookings as TripData. Every field is a
 * reference type that stays null until its setter is called. The accessors only read or replace
 * fields, with no checks or copies, so lists and dates handed in stay shared with the caller. The
 * only behaviour beyond that is toString, which prints a subset of the fields.
 */
package dataRepository.backend.firebaseAPI.firestore.models.melraRa;

import java.util.Date;
import java.util.List;

public class JobOtherDetailsData {

    private String routeEndPointName;

    private Long routeId;

    private String routeName;

    /**
     * Stops along the route; the getter returns this same list, so adding or removing elements
     * through it changes this object.
     */
    private List<RoutePointData> routePointData;

    private String routeStartPointName;

    /**
     * Mutable Date kept by reference: changing the instance returned by the getter also changes
     * the stored start time.
     */
    private Date routeStartTime;

    private Long shuttleId;

    /**
     * Boxed so that an absent value can be null; unboxing either total into a primitive float
     * throws NullPointerException when it was never set.
     */
    private Float totalDistance;

    private Float totalRunningTime;

    private List<TripData> tripData;

    /**
     * Kept as text rather than a number, so callers must parse it before doing any arithmetic.
     */
    private String vehicleCapacity;

    private String vehiclePhoneNumber;

    private String vehicleRegistrationNumber;

    private String vehicleType;

    private String vendorName;

    /**
     * Leaves every field null; values arrive only through the setters.
     */
    public JobOtherDetailsData() {
    }

    public String getRouteEndPointName() {
        return routeEndPointName;
    }

    public Long getRouteId() {
        return routeId;
    }

    public String getRouteName() {
        return routeName;
    }

    public List<RoutePointData> getRoutePointData() {
        return routePointData;
    }

    public String getRouteStartPointName() {
        return routeStartPointName;
    }

    public Date getRouteStartTime() {
        return routeStartTime;
    }

    public Long getShuttleId() {
        return shuttleId;
    }

    public Float getTotalDistance() {
        return totalDistance;
    }

    public Float getTotalRunningTime() {
        return totalRunningTime;
    }

    public List<TripData> getTripData() {
        return tripData;
    }

    public String getVehicleCapacity() {
        return vehicleCapacity;
    }

    public String getVehiclePhoneNumber() {
        return vehiclePhoneNumber;
    }

    public String getVehicleRegistrationNumber() {
        return vehicleRegistrationNumber;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setRouteEndPointName(String routeEndPointName) {
        this.routeEndPointName = routeEndPointName;
    }

    public void setRouteId(Long routeId) {
        this.routeId = routeId;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setRoutePointData(List<RoutePointData> routePointData) {
        this.routePointData = routePointData;
    }

    public void setRouteStartPointName(String routeStartPointName) {
        this.routeStartPointName = routeStartPointName;
    }

    public void setRouteStartTime(Date routeStartTime) {
        this.routeStartTime = routeStartTime;
    }

    public void setShuttleId(Long shuttleId) {
        this.shuttleId = shuttleId;
    }

    public void setTotalDistance(Float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalRunningTime(Float totalRunningTime) {
        this.totalRunningTime = totalRunningTime;
    }

    public void setTripData(List<TripData> tripData) {
        this.tripData = tripData;
    }

    public void setVehicleCapacity(String vehicleCapacity) {
        this.vehicleCapacity = vehicleCapacity;
    }

    public void setVehiclePhoneNumber(String vehiclePhoneNumber) {
        this.vehiclePhoneNumber = vehiclePhoneNumber;
    }

    public void setVehicleRegistrationNumber(String vehicleRegistrationNumber) {
        this.vehicleRegistrationNumber = vehicleRegistrationNumber;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    @Override
    public String toString() {
        // Omits the start and end point names, shuttleId and both totals. The two lists print
        // through List.toString, and since RoutePointData and TripData define no toString, their
        // elements appear as class name plus hash code.
        return "JobOtherDetailsData [routeId=" + routeId + ", routeName=" + routeName + ", routeStartTime=" + routeStartTime
                + ", vehicleType=" + vehicleType + ", vehicleCapacity=" + vehicleCapacity + ", vehicleRegistrationNumber="
                + vehicleRegistrationNumber + ", vehiclePhoneNumber=" + vehiclePhoneNumber + ", vendorName=" + vendorName
                + ", routePointData=" + routePointData + ", tripData=" + tripData + "]";
    }
}
