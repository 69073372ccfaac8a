package jobitems;

import android.view.View;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.models.JobInfo;
import views.expandableRecyclerAdapter.models.Parent;

/**
 * One step ("pickup" or "drop") of a two-step job, as a row of the expandable job list. Its single
 * child shows the step's location. The step's progress is read from the job state: the pickup is
 * done once the job has moved past ASSIGNED, the drop once the job is PSEUDOCOMPLETE or FINISHED.
 */
public class JobItemState implements Parent<ChildJobItem> {

    private static final String PICKUP = "pickup";

    private static final EnumSet<JobState> PICKED_UP_STATES = EnumSet.of(JobState.STARTED, JobState.ARRIVING,
            JobState.JOBCHECKIN, JobState.INTRANSIT, JobState.PSEUDOCOMPLETE, JobState.FINISHED);
    private static final EnumSet<JobState> DROPPED_STATES = EnumSet.of(JobState.PSEUDOCOMPLETE, JobState.FINISHED);
    private static final EnumSet<JobState> CLOSED_STATES = EnumSet.of(JobState.FINISHED, JobState.CANCEL,
            JobState.UNSUCCESSFULFINISH);

    private final String type;
    private final JobInfo jobInfo;
    private final List<ChildJobItem> childList;
    private View.OnClickListener clickListener;

    public JobItemState(String type, JobInfo jobInfo, String color) {
        this.type = type;
        this.jobInfo = jobInfo;
        this.childList = Collections.singletonList(new ChildJobItem(type, jobInfo, color));
    }

    public JobInfo getJobInfo() {
        return jobInfo;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public boolean isPickup() {
        return PICKUP.equals(type);
    }

    /**
     * A pickup row shows the pickup address instead of the drop address.
     */
    public boolean isReversed() {
        return isPickup();
    }

    public boolean isDone() {
        JobState state = jobInfo == null ? null : jobInfo.getJobState();
        if (state == null) {
            return false;
        }
        return isPickup() ? PICKED_UP_STATES.contains(state) : DROPPED_STATES.contains(state);
    }

    public boolean isCompleted() {
        return isDone();
    }

    /**
     * The step to be done next: the pickup until it is done, then the drop, while the job is open.
     */
    public boolean isActive() {
        JobState state = jobInfo == null ? null : jobInfo.getJobState();
        if (state == null || CLOSED_STATES.contains(state) || isDone()) {
            return false;
        }
        return isPickup() || PICKED_UP_STATES.contains(state);
    }

    public boolean isInactive() {
        return !isActive() && !isDone();
    }

    /**
     * Language key of the row's label, e.g. "pickup" before the pickup and "pickupSuccessful" after.
     */
    public String getStatusLabel() {
        String step = isPickup() ? PICKUP : "delivery";
        return isDone() ? step + "Successful" : step;
    }

    public String getLabelKey() {
        return getStatusLabel();
    }

    @Override
    public List<ChildJobItem> getChildList() {
        return childList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
