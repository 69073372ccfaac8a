/*
 * Mutable record of a job's changing details: its assigned asset, state and status, route
 * progress, store, trip and vehicle data. Every field has a plain getter and setter with no checks
 * or derived values, so any combination of values, including nulls, can be stored.
 */
package dataRepository.backend.firebaseAPI.firestore.models;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.jobsAPI.enums.JobState;

import java.util.Date;

public class DynamicJobs {
    /**
     * Wrapper types such as Long and Integer stay null when never set, and unboxing them into a
     * primitive then throws NullPointerException.
     */
    private Long assignedToAssetId;
    private String assignedToAssetName;
    /**
     * Primitive booleans default to false and cannot be null. Because the accessors are
     * isOngoingJob and setOngoingJob, bean-style tools see the property as ongoingJob, not
     * isOngoingJob.
     */
    private boolean isOngoingJob;
    private JobState jobState;
    private String jobStatus;
    private Long jobStatusId;
    private String routeNextPoint;
    /**
     * sequence and sequenceJSON are stored separately, and no setter updates one from the other,
     * so callers must keep them consistent.
     */
    private Integer sequence;
    private String sequenceJSON;
    /**
     * The Date is kept by reference: getStatusUpdatedTime returns the same instance, so mutating
     * it changes this object.
     */
    private Date statusUpdatedTime;
    private Long storeId;
    private Coordinate storeLocation;
    private String storeName;
    private Long tripId;
    /**
     * No range check is applied: zero or negative capacities are stored as given.
     */
    private Integer vehicleCapacity;
    private String vehiclePhoneNumber;
    private String vehicleRegistrationNumber;
    /**
     * The same naming rule applies as for isOngoingJob: the accessors isJobDelayed and
     * setJobDelayed expose this as the property jobDelayed.
     */
    private boolean isJobDelayed;

    public Long getAssignedToAssetId() {
        return assignedToAssetId;
    }

    public String getAssignedToAssetName() {
        return assignedToAssetName;
    }

    public JobState getJobState() {
        return jobState;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public Long getJobStatusId() {
        return jobStatusId;
    }

    public String getRouteNextPoint() {
        return routeNextPoint;
    }

    public Integer getSequence() {
        return sequence;
    }

    public String getSequenceJSON() {
        return sequenceJSON;
    }

    public Date getStatusUpdatedTime() {
        return statusUpdatedTime;
    }

    public Long getStoreId() {
        return storeId;
    }

    public Coordinate getStoreLocation() {
        return storeLocation;
    }

    public String getStoreName() {
        return storeName;
    }

    public Long getTripId() {
        return tripId;
    }

    public Integer getVehicleCapacity() {
        return vehicleCapacity;
    }

    public String getVehiclePhoneNumber() {
        return vehiclePhoneNumber;
    }

    public String getVehicleRegistrationNumber() {
        return vehicleRegistrationNumber;
    }

    public boolean isJobDelayed() {
        return isJobDelayed;
    }

    public boolean isOngoingJob() {
        return isOngoingJob;
    }

    public void setAssignedToAssetId(Long assignedToAssetId) {
        this.assignedToAssetId = assignedToAssetId;
    }

    public void setAssignedToAssetName(String assignedToAssetName) {
        this.assignedToAssetName = assignedToAssetName;
    }

    /**
     * After setJobDelayed(false), isJobDelayed returns false, the same as on a fresh object, so an
     * unset flag and an explicit false cannot be told apart.
     */
    public void setJobDelayed(boolean jobDelayed) {
        isJobDelayed = jobDelayed;
    }

    public void setJobState(JobState jobState) {
        this.jobState = jobState;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setJobStatusId(Long jobStatusId) {
        this.jobStatusId = jobStatusId;
    }

    public void setOngoingJob(boolean ongoingJob) {
        isOngoingJob = ongoingJob;
    }

    public void setRouteNextPoint(String routeNextPoint) {
        this.routeNextPoint = routeNextPoint;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setSequenceJSON(String sequenceJSON) {
        this.sequenceJSON = sequenceJSON;
    }

    public void setStatusUpdatedTime(Date statusUpdatedTime) {
        this.statusUpdatedTime = statusUpdatedTime;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setStoreLocation(Coordinate storeLocation) {
        this.storeLocation = storeLocation;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    public void setVehicleCapacity(Integer vehicleCapacity) {
        this.vehicleCapacity = vehicleCapacity;
    }

    public void setVehiclePhoneNumber(String vehiclePhoneNumber) {
        this.vehiclePhoneNumber = vehiclePhoneNumber;
    }

    public void setVehicleRegistrationNumber(String vehicleRegistrationNumber) {
        this.vehicleRegistrationNumber = vehicleRegistrationNumber;
    }
}
