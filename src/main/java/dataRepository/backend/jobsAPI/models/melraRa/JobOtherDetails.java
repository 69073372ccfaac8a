/*
 * Describes one point on a job's route: its ids, position, expected and actual arrival, start and
 * completion times, planned and actual sequence, start or end flags and its customers. Values go
 * in and out through plain getters and setters, with no validation and no derived values.
 */
package dataRepository.backend.jobsAPI.models.melraRa;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.jobsAPI.enums.PointType;
import dataRepository.backend.sigmaAPI.models.CustomersDetail;

import java.util.Date;
import java.util.List;

public class JobOtherDetails {
    private Long id;
    private Long jobId;
    private Long clientId;
    private Coordinate coordinate;
    /**
     * Each stage has an expected and an actual Date, and every one stays null until its setter is
     * called.
     */
    private Date expectedArrivalTime;
    private Date expectedStartTime;
    private Date expectedCompletedTime;
    private Date actualArrivalTime;
    private Date actualStartTime;
    private Date actualCompletedTime;
    private String pointName;
    /**
     * Primitive ints, so both sequences read 0 when unset, which cannot be told apart from a real
     * sequence of 0.
     */
    private int expectedSequence;
    private int actualSequence;

    /**
     * routePointId, routeId and id are separate Long identifiers, and nothing here links or checks
     * them against each other.
     */
    private Long routePointId;
    private PointType routePointType;
    /**
     * Both flags default to false, and nothing stops both being true, or both false, for one
     * point.
     */
    private boolean startPoint;
    private boolean endPoint;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or replace the
     * list without the accessors.
     */
    List<CustomersDetail> customers;

    private Long routeId;
    private String address;
    /**
     * Boxed, so distance and duration from the start may be null, and this class fixes no unit for
     * them.
     */
    private Float distanceFromStart;
    private Long durationFromStart;


    public Date getActualArrivalTime() {
        return actualArrivalTime;
    }

    public Date getActualCompletedTime() {
        return actualCompletedTime;
    }

    public int getActualSequence() {
        return actualSequence;
    }

    public Date getActualStartTime() {
        return actualStartTime;
    }

    public String getAddress() {
        return address;
    }

    public Long getClientId() {
        return clientId;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    /**
     * Returns the stored list itself, so callers can change this point's customers through it.
     */
    public List<CustomersDetail> getCustomers() {
        return customers;
    }

    public Float getDistanceFromStart() {
        return distanceFromStart;
    }

    public Long getDurationFromStart() {
        return durationFromStart;
    }

    public Date getExpectedArrivalTime() {
        return expectedArrivalTime;
    }

    public Date getExpectedCompletedTime() {
        return expectedCompletedTime;
    }

    public int getExpectedSequence() {
        return expectedSequence;
    }

    public Date getExpectedStartTime() {
        return expectedStartTime;
    }

    public Long getId() {
        return id;
    }

    public Long getJobId() {
        return jobId;
    }

    public String getPointName() {
        return pointName;
    }

    public Long getRouteId() {
        return routeId;
    }

    public Long getRoutePointId() {
        return routePointId;
    }

    public PointType getRoutePointType() {
        return routePointType;
    }

    public boolean isEndPoint() {
        return endPoint;
    }

    public boolean isStartPoint() {
        return startPoint;
    }

    public void setActualArrivalTime(Date actualArrivalTime) {
        this.actualArrivalTime = actualArrivalTime;
    }

    public void setActualCompletedTime(Date actualCompletedTime) {
        this.actualCompletedTime = actualCompletedTime;
    }

    public void setActualSequence(int actualSequence) {
        this.actualSequence = actualSequence;
    }

    public void setActualStartTime(Date actualStartTime) {
        this.actualStartTime = actualStartTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setCoordinate(Coordinate coordinate) {
        this.coordinate = coordinate;
    }

    public void setCustomers(List<CustomersDetail> customers) {
        this.customers = customers;
    }

    public void setDistanceFromStart(Float distanceFromStart) {
        this.distanceFromStart = distanceFromStart;
    }

    public void setDurationFromStart(Long durationFromStart) {
        this.durationFromStart = durationFromStart;
    }

    public void setEndPoint(boolean endPoint) {
        this.endPoint = endPoint;
    }

    public void setExpectedArrivalTime(Date expectedArrivalTime) {
        this.expectedArrivalTime = expectedArrivalTime;
    }

    public void setExpectedCompletedTime(Date expectedCompletedTime) {
        this.expectedCompletedTime = expectedCompletedTime;
    }

    public void setExpectedSequence(int expectedSequence) {
        this.expectedSequence = expectedSequence;
    }

    public void setExpectedStartTime(Date expectedStartTime) {
        this.expectedStartTime = expectedStartTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public void setRouteId(Long routeId) {
        this.routeId = routeId;
    }

    public void setRoutePointId(Long routePointId) {
        this.routePointId = routePointId;
    }

    public void setRoutePointType(PointType routePointType) {
        this.routePointType = routePointType;
    }

    /**
     * Setting startPoint does not touch endPoint; the two flags are set independently.
     */
    public void setStartPoint(boolean startPoint) {
        this.startPoint = startPoint;
    }
}
