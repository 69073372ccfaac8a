/*
 * Holds a flag and a list of TimeSlots with plain accessors; status defaults to false and
 * timeSlots stays null until setTimeSlots is called.
 */
package dataRepository.backend.coreAPI.configurations.assetConfig;

import java.util.List;

public class AutoStatusMgmt {
    private boolean status;
    private List<TimeSlots> timeSlots;

    public List<TimeSlots> getTimeSlots() {
        return timeSlots;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTimeSlots(List<TimeSlots> timeSlots) {
        this.timeSlots = timeSlots;
    }
}
