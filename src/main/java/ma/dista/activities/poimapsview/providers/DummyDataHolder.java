/*
 * Mutable holder for one job's customer, subject, expected time, drop address, pickup coordinate
 * and notes, with a toString that prints every field for logging or debugging.
 */
package ma.dista.activities.poimapsview.providers;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.enums.DateWrapper;

import java.util.Date;

public class DummyDataHolder {
    private Long jobId;

    private String customerName;

    private String subject;

    /**
     * Stored as a Date, but filled only from text through setExpectedTime.
     */
    private Date expectedTime;

    private String dropAddress;

    private Coordinate pickupLocation;

    private String notes;

    public String getCustomerName() {
        return customerName;
    }

    public String getDropAddress() {
        return dropAddress;
    }

    public Date getExpectedTime() {
        return expectedTime;
    }

    public Long getJobId() {
        return jobId;
    }

    public String getNotes() {
        return notes;
    }

    public Coordinate getPickupLocation() {
        return pickupLocation;
    }

    public String getSubject() {
        return subject;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDropAddress(String dropAddress) {
        this.dropAddress = dropAddress;
    }

    /**
     * Unlike the other setters, this one takes text and converts it to a Date using the
     * DateWrapper pattern constant yyyy_MM_dd_T_HH_mm_ss_SSS_Z. The input must match that layout,
     * and the result is whatever getDateFromInput returns.
     */
    public void setExpectedTime(String expectedTime) {
        this.expectedTime = DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z,expectedTime);
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPickupLocation(Coordinate pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        // String fields are quoted and the other fields are printed bare, so a null name appears
        // as 'null' and a null jobId as null.
        return "DummyDataHolder{" +
                "jobId=" + jobId +
                ", customerName='" + customerName + '\'' +
                ", subject='" + subject + '\'' +
                ", expectedTime=" + expectedTime +
                ", dropAddress='" + dropAddress + '\'' +
                ", pickupLocation=" + pickupLocation +
                ", notes='" + notes + '\'' +
                '}';
    }
}
