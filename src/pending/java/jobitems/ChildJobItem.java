package jobitems;

import dataRepository.backend.jobsAPI.models.JobInfo;

/**
 * The expandable child of a two-step job row: the job and which of its locations ("pickup" or
 * "drop") the child shows.
 */
public class ChildJobItem {

    private final String type;
    private final JobInfo jobInfo;

    public ChildJobItem(String type, JobInfo jobInfo) {
        this.type = type;
        this.jobInfo = jobInfo;
    }

    public String getType() {
        return type;
    }

    public JobInfo getJobInfo() {
        return jobInfo;
    }
}
