/*
 * Holds the values for one job status change: job and asset ids, a status code, a text
 * description, a position and optional details about the location reading. Each public constructor
 * except the empty one ends in the private constructor. On that path statusUpdatedTime is set to
 * the current time, formatted by DateWrapper.getServerInputDateFormat, so the recorded time is the
 * moment of construction. No constructor sets subject, job sequence or the OTP flag, so they must
 * be set through their setters afterwards.
 */
package dataRepository.backend.jobsAPI.models;

import android.location.Location;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.enums.DateWrapper;

import java.util.Date;

public class UpdateJobStatusInputs {
    private Long assetId;
    private String jobExpectedDateTime;
    private Long jobId;
    private int jobSequence;
    private Long jobStatus;
    private Coordinate location;
    private String statusChangeDescription;
    private String statusUpdatedTime;
    private String subject;
    /**
     * Primitive, so it reads false unless setDeliveryOTPVerifyFailed is called and cannot be left
     * unset the way the boxed fields can.
     */
    private boolean deliveryOTPVerifyFailed;

    /**
     * These three fields are set only by the constructors that take them; no setter here changes
     * them later.
     */
    private String locationAccuracy;
    private Boolean isLiveLocation;
    private String locationCapturedTimeStamp;

    /**
     * Leaves every field at its default: references null, jobSequence 0, the OTP flag false and no
     * update time, so every value has to come through the setters.
     */
    public UpdateJobStatusInputs(){

    }
    /**
     * Delegates to the nine-argument constructor with the expected time and the three location
     * values all null, so it still stamps the current time as statusUpdatedTime.
     */
    public UpdateJobStatusInputs(Long assetId, Long jobId, long jobStatus, Location location, String statusChangeDescription) {
        this(assetId, jobId, jobStatus, location, statusChangeDescription, null, null, null, null);
    }

    /**
     * Calls the private constructor directly, passing the formatted current time and null for the
     * three location values.
     */
    public UpdateJobStatusInputs(Long assetId, Long jobId, long jobStatus, Location location, String statusChangeDescription, String jobExpectedDateTime) {
        this(assetId, jobId, jobStatus, location, statusChangeDescription, jobExpectedDateTime, DateWrapper.getServerInputDateFormat(new Date()), null, null, null);
    }
    /**
     * Passes the current time, formatted for the server, as the update time; the primitive
     * jobStatus is boxed to Long for the private constructor's parameter.
     */
    public UpdateJobStatusInputs(Long assetId, Long jobId, long jobStatus, Location location, String statusChangeDescription, String jobExpectedDateTime, String locationAccuracy,Boolean isLiveLocation, String locationCapturedTimeStamp) {
        this(assetId, jobId, jobStatus, location, statusChangeDescription, jobExpectedDateTime, DateWrapper.getServerInputDateFormat(new Date()), locationAccuracy,isLiveLocation, locationCapturedTimeStamp);
    }

    /**
     * Private, so statusUpdatedTime comes only from the public constructors here or later from
     * setStatusUpdatedTime.
     */
    private UpdateJobStatusInputs(Long assetId, Long jobId, Long jobStatus, Location location, String statusChangeDescription, String jobExpectedDateTime, String statusUpdatedTime, String locationAccuracy,Boolean isLiveLocation, String locationCapturedTimeStamp) {
        this.jobId = jobId;
        this.jobStatus = jobStatus;
        this.assetId = assetId;
        this.statusChangeDescription = statusChangeDescription;
        // Converts the Android Location to a Coordinate, so the field holds a Coordinate built
        // from it rather than the Location itself.
        this.location = new Coordinate(location);
        this.jobExpectedDateTime = jobExpectedDateTime;
        this.statusUpdatedTime = statusUpdatedTime;
        this.locationAccuracy = locationAccuracy;
        this.isLiveLocation = isLiveLocation;
        this.locationCapturedTimeStamp = locationCapturedTimeStamp;
    }

    /**
     * Subject has no constructor parameter, so this setter is the only way it gets a value.
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Long getAssetId() {
        return assetId;
    }

    public String getJobExpectedDateTime() {
        return jobExpectedDateTime;
    }

    public Long getJobId() {
        return jobId;
    }

    /**
     * Returns 0 unless setJobSequence was called, since no constructor assigns it.
     */
    public int getJobSequence() {
        return jobSequence;
    }

    public Long getJobStatus() {
        return jobStatus;
    }

    public Coordinate getLocation() {
        return location;
    }

    public String getStatusChangeDescription() {
        return statusChangeDescription;
    }

    public String getStatusUpdatedTime() {
        return statusUpdatedTime;
    }

    public String getSubject() {
        return subject;
    }

    public boolean isDeliveryOTPVerifyFailed() {
        return deliveryOTPVerifyFailed;
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

    public void setDeliveryOTPVerifyFailed(boolean deliveryOTPVerifyFailed) {
        this.deliveryOTPVerifyFailed = deliveryOTPVerifyFailed;
    }

    public void setJobExpectedDateTime(String jobExpectedDateTime) {
        this.jobExpectedDateTime = jobExpectedDateTime;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public void setJobSequence(int jobSequence) {
        this.jobSequence = jobSequence;
    }

    public void setJobStatus(Long jobStatus) {
        this.jobStatus = jobStatus;
    }

    /**
     * Replaces the Coordinate built in the constructor and takes a Coordinate directly, with no
     * conversion.
     */
    public void setLocation(Coordinate location) {
        this.location = location;
    }

    public void setStatusChangeDescription(String statusChangeDescription) {
        this.statusChangeDescription = statusChangeDescription;
    }

    /**
     * Overwrites the time stamped at construction; the value is stored as given, with no
     * formatting.
     */
    public void setStatusUpdatedTime(String statusUpdatedTime) {
        this.statusUpdatedTime = statusUpdatedTime;
    }


}
