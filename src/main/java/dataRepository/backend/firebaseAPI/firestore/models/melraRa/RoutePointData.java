/*
 * Describes one stop on a route and turns its expected time into values a screen can show: an
 * early or delayed label, a formatted next-stop time and progress numbers. Both arrival helpers
 * read the device clock on each call, so the same object gives different answers as time passes.
 * The ExpectedArrivalTime and ExpectedStartTime accessor pairs read and write the single
 * expectedStartTime field.
 */
package dataRepository.backend.firebaseAPI.firestore.models.melraRa;

import com.google.firebase.firestore.GeoPoint;

import dataRepository.backend.jobsAPI.enums.PointType;
import dataRepository.enums.DateWrapper;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import utils.BaseApplication;

import app.helpers.AndroidHelpers;

public class RoutePointData {

    private Date actualArrivalTime;

    private Long delayedBy;

    private Date expectedStartTime;

    private GeoPoint location;

    private PointType pointType;

    /**
     * Primitive, so it is 0 when never set, and 0 is the value getSecondaryProgress treats as no
     * progress.
     */
    private int progress;

    private String routeAddress;

    private Long routePointId;

    private String routePointName;

    private Integer sequence;

    public Date getActualArrivalTime() {
        return actualArrivalTime;
    }

    public String getArrivalStatus() {

        Date now = new Date();
        long diffMinutes = 0;
        if (expectedStartTime != null) {
            // Whole minutes until the expected time, truncated toward zero. For example, 90
            // seconds ahead gives 1, and 30 seconds late gives 0, which is not below zero and so
            // is reported as early.
            diffMinutes = TimeUnit.MILLISECONDS.toMinutes(expectedStartTime.getTime()-
                    now.getTime());
            String delay = BaseApplication.getLanguageValueFromKey("delay");
            String early = BaseApplication.getLanguageValueFromKey("early");
            // In the late case the difference is recomputed the other way round to get a positive
            // count. For example, an expected time of 10:00 and a current time of 10:15 give 15
            // minutes followed by the delay label.
            if (diffMinutes < 0) {
                return AndroidHelpers.formatDurationMinutes((int) TimeUnit.MILLISECONDS.toMinutes(
                        now.getTime() - expectedStartTime.getTime())) + "\n" + delay;
            }
            return AndroidHelpers.formatDurationMinutes((int) diffMinutes) + "\n" + early;
        }
        // With no expected time there is no status text at all, rather than a zero-minute label.
        return "";
    }

    public Long getDelayedBy() {
        return delayedBy;
    }

    public Date getExpectedArrivalTime() {
        return expectedStartTime;
    }

    public Date getExpectedStartTime() {
        return expectedStartTime;
    }

    /**
     * Puts a dash inside the brackets when no expected time is set, so the next-point label is
     * always present.
     */
    public String getFormattedExpectedArrivalTime() {
        return BaseApplication.getLanguageValueFromKey("nextPoint") + " (" +
                (AndroidHelpers.isNull(expectedStartTime) ? "-"
                        : DateWrapper.getStringFromFormat(DateWrapper.hh_mm_a, expectedStartTime)) + ")";
    }

    public GeoPoint getLocation() {
        return location;
    }

    public PointType getPointType() {
        return pointType;
    }

    public int getProgress() {
        // Arrival overrides the stored value: once actualArrivalTime is set, the stop reads as 100
        // whatever progress holds.
        return actualArrivalTime != null ? 100 : progress;
    }

    public String getRouteAddress() {
        return routeAddress;
    }

    public Long getRoutePointId() {
        return routePointId;
    }

    public String getRoutePointName() {
        return routePointName;
    }

    public int getSecondaryProgress() {
        // Runs 15 ahead of the stored progress, so 40 gives 55 and 90 gives 105. It ignores the
        // arrival override, so an arrived stop whose stored progress is 0 still gives 0.
        return progress == 0 ? 0 : progress + 15;
    }

    public Integer getSequence() {
        return sequence;
    }

    public boolean isOnTime() {
        Date now = new Date();
        if (expectedStartTime != null) {
            // Strict comparison with no minute rounding, so 30 seconds late is false here even
            // though getArrivalStatus still labels it early; a missing expected time is also
            // false.
            return now.before(expectedStartTime);
        }
        return false;
    }

    public void setActualArrivalTime(Date actualArrivalTime) {
        this.actualArrivalTime = actualArrivalTime;
    }

    public void setDelayedBy(Long delayedBy) {
        this.delayedBy = delayedBy;
    }

    public void setExpectedArrivalTime(Date expectedStartTime) {
        this.expectedStartTime = expectedStartTime;
    }

    public void setExpectedStartTime(Date expectedStartTime) {
        this.expectedStartTime = expectedStartTime;
    }

    public void setLocation(GeoPoint location) {
        this.location = location;
    }

    public void setPointType(PointType pointType) {
        this.pointType = pointType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRouteAddress(String routeAddress) {
        this.routeAddress = routeAddress;
    }

    public void setRoutePointId(Long routePointId) {
        this.routePointId = routePointId;
    }

    public void setRoutePointName(String routePointName) {
        this.routePointName = routePointName;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }
}
