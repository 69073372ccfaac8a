/*
 * Holds one route's settings: booking and cash time windows, code and name, total distance and
 * running time, and active and deleted flags. Each field is read and set through an accessor with
 * no checks.
 */
package dataRepository.backend.jobsAPI.models.melraRa;

public class RouteMaster {
    /**
     * Integer rather than int, so these windows can be null when unset and must be checked before
     * unboxing.
     */
    private Integer advanceBookingDays;
    private Integer bookingAllowedMinutes;
    private Integer cashAllowedMinutes;
    private Long clientId;
    private Long id;
    /**
     * Primitive booleans, so a new instance reads as inactive and not deleted until the setters
     * run.
     */
    private boolean isActive;
    private boolean isDeleted;
    private Long level;
    private String routeCode;
    private String routeName;
    /**
     * Float totals may be null, and this class fixes no unit for them.
     */
    private Float totalDistance;
    private Float totalRunningTime;

    public Integer getAdvanceBookingDays() {
        return advanceBookingDays;
    }

    public Integer getBookingAllowedMinutes() {
        return bookingAllowedMinutes;
    }

    public Integer getCashAllowedMinutes() {
        return cashAllowedMinutes;
    }

    public Long getClientId() {
        return clientId;
    }

    public Long getId() {
        return id;
    }

    public Long getLevel() {
        return level;
    }

    public String getRouteCode() {
        return routeCode;
    }

    public String getRouteName() {
        return routeName;
    }

    public Float getTotalDistance() {
        return totalDistance;
    }

    public Float getTotalRunningTime() {
        return totalRunningTime;
    }

    /**
     * Uses the is/set pattern for booleans, so the accessors expose the property as active while
     * the field is named isActive.
     */
    public boolean isActive() {
        return isActive;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * Assigns isActive directly; the parameter is named differently from the field, so no this
     * qualifier is needed.
     */
    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAdvanceBookingDays(Integer advanceBookingDays) {
        this.advanceBookingDays = advanceBookingDays;
    }

    public void setBookingAllowedMinutes(Integer bookingAllowedMinutes) {
        this.bookingAllowedMinutes = bookingAllowedMinutes;
    }

    public void setCashAllowedMinutes(Integer cashAllowedMinutes) {
        this.cashAllowedMinutes = cashAllowedMinutes;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    /**
     * Independent of setActive: marking a route deleted leaves isActive as it was.
     */
    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    public void setRouteCode(String routeCode) {
        this.routeCode = routeCode;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setTotalDistance(Float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalRunningTime(Float totalRunningTime) {
        this.totalRunningTime = totalRunningTime;
    }
}
