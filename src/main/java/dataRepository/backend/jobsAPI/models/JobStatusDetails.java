/*
 * Records one status entry for a job: the entry's own id, the job id, a numeric status id, the
 * JobState enum value, a description of the last status switch and the time it was updated. It can
 * also carry a reference entity id and name. It is Serializable and holds no logic beyond storing
 * these fields.
 */
package dataRepository.backend.jobsAPI.models;

import dataRepository.backend.jobsAPI.enums.JobState;

import java.io.Serializable;
import java.util.Date;

public class JobStatusDetails implements Serializable {

    private Date updatedAt;
    private JobState jobState;
    /**
     * Here jobStatus is a Long, whereas JobInfo keeps its jobStatus as a String and the numeric id
     * separately in jobStatusId.
     */
    private Long id, jobId, jobStatus;
    private String lastStatusSwitchDescription;
    private Long referenceEntityId;
    private String referenceEntityName;

    public JobStatusDetails() {
    }

    /**
     * Sets six fields; referenceEntityId and referenceEntityName stay null unless their setters
     * are called afterwards. The this() call runs the empty constructor, which sets nothing.
     */
    public JobStatusDetails(Long id, Long jobId, Long jobStatus, JobState jobState, String lastStatusSwitchDescription, Date updatedAt) {
        this();
        this.id = id;
        this.jobId = jobId;
        this.jobStatus = jobStatus;
        this.jobState = jobState;
        this.lastStatusSwitchDescription = lastStatusSwitchDescription;
        this.updatedAt = updatedAt;
    }

    public Long getId() {
        return id;
    }

    public Long getJobId() {
        return jobId;
    }

    public JobState getJobState() {
        return jobState;
    }

    public Long getJobStatus() {
        return jobStatus;
    }

    public String getLastStatusSwitchDescription() {
        return lastStatusSwitchDescription;
    }

    public Long getReferenceEntityId() {
        return referenceEntityId;
    }

    public String getReferenceEntityName() {
        return referenceEntityName;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public void setJobState(JobState jobState) {
        this.jobState = jobState;
    }

    public void setJobStatus(Long jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setLastStatusSwitchDescription(String lastStatusSwitchDescription) {
        this.lastStatusSwitchDescription = lastStatusSwitchDescription;
    }

    public void setReferenceEntityId(Long referenceEntityId) {
        this.referenceEntityId = referenceEntityId;
    }

    public void setReferenceEntityName(String referenceEntityName) {
        this.referenceEntityName = referenceEntityName;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
