package jobs;

import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.models.JobInfo;

/**
 * A job step shown on a map with its action: the job, which of its locations ("pickup" or "drop")
 * is shown, and the state of the step's action (scan the pickup, scan the delivery, then mark the
 * delivery done).
 */
public class JobOnMap {

    private static final String PICKUP = "pickup";

    private final String type;
    private final JobInfo jobInfo;
    private final String colorCode;

    public JobOnMap(String type, JobInfo jobInfo, String colorCode) {
        this.type = type;
        this.jobInfo = jobInfo;
        this.colorCode = colorCode;
    }

    public JobInfo getJobInfo() {
        return jobInfo;
    }

    /**
     * Background colour of the action button, e.g. "#3F51B5".
     */
    public String getColorCode() {
        return colorCode;
    }

    public boolean isPickUp() {
        return PICKUP.equals(type);
    }

    private JobState getJobState() {
        return jobInfo == null ? null : jobInfo.getJobState();
    }

    private boolean isPickedUp() {
        JobState state = getJobState();
        return state != null && state != JobState.CREATED && state != JobState.ASSIGNED
                && state != JobState.CANCEL && state != JobState.UNSUCCESSFULFINISH;
    }

    /**
     * The delivery was scanned (PSEUDOCOMPLETE) and waits to be marked delivered.
     */
    public boolean isMarkDeliver() {
        return !isPickUp() && getJobState() == JobState.PSEUDOCOMPLETE;
    }

    /**
     * The pickup once picked up; the drop once the job is FINISHED.
     */
    public boolean isActionDone() {
        return isPickUp() ? isPickedUp() : getJobState() == JobState.FINISHED;
    }

    /**
     * No action to offer: the drop before the pickup, or a cancelled or unsuccessful job.
     */
    public boolean isActionHidden() {
        JobState state = getJobState();
        if (state == null || state == JobState.CANCEL || state == JobState.UNSUCCESSFULFINISH) {
            return true;
        }
        return !isPickUp() && !isPickedUp();
    }

    /**
     * The drop step offers the outstanding amount to collect.
     */
    public boolean hasOutstanding() {
        return !isPickUp();
    }
}
