/*
 * Carries a JobState, a free-text status and a JobType with no logic of its own. Every field stays
 * null until set. Unlike JobStatusDetails, which holds a numeric status, the status here is a
 * String.
 */
package dataRepository.backend.jobsAPI.models;

import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.enums.JobType;

public class JobStatusInput {

    private JobState jobState;
    private String jobStatus;
    private JobType jobType ;

    public JobState getJobState() {
        return jobState;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public JobType getJobType() {
        return jobType;
    }

    public void setJobState(JobState jobState) {
        this.jobState = jobState;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setJobType(JobType jobType) {
        this.jobType = jobType;
    }
}
