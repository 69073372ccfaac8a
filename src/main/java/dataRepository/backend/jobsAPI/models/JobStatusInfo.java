/*
 * Describes one configurable job status: a numeric id, a display name, the JobState it maps to, a
 * type string, a list of Long values for the next allowed states, and active and deleted flags.
 * The constructors chain, from three arguments down to two and then to the empty one, so each of
 * them leaves the fields it does not take at their defaults.
 */
package dataRepository.backend.jobsAPI.models;

import dataRepository.backend.jobsAPI.enums.JobState;

import java.io.Serializable;
import java.util.List;

public class JobStatusInfo implements Serializable {

    private Long id ;
    private String name;
    private JobState  jobState;
    private String type ;
    /**
     * Holds Long values, the same type as id. It stays null until setNextAllowedState is called.
     */
    private List<Long> nextAllowedState;
    /**
     * Both flags are primitives, so they default to false when never set.
     */
    private boolean isActive ;
    private boolean isDeleted ;

    public JobStatusInfo() {
    }

    public JobStatusInfo(Long id, String name) {
        this();
        this.id = id;
        this.name = name;
    }

    public JobStatusInfo(Long id, String name, JobState jobState) {
        // Delegates id and name to the two-argument constructor, then adds jobState.
        this(id ,name);
        this.jobState = jobState ;
    }


    public Long getId() {
        return id;
    }

    public JobState getJobState() {
        return jobState;
    }

    public String getName() {
        return name;
    }

    public List<Long> getNextAllowedState() {
        return nextAllowedState;
    }

    public String getType() {
        return type;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJobState(JobState jobState) {
        this.jobState = jobState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNextAllowedState(List<Long> nextAllowedState) {
        this.nextAllowedState = nextAllowedState;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // name and type are printed in single quotes; null values print as the text null.
        return "JobStatusInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", jobState=" + jobState +
                ", type='" + type + '\'' +
                ", nextAllowedState=" + nextAllowedState +
                ", isActive=" + isActive +
                ", isDeleted=" + isDeleted +
                '}';
    }
}
