/*
 * Describes a job-state pattern used as an event's from-state or to-state: custom event name, job
 * type, customer job type, job state, job status, and the inherited extended params. Every
 * convenience constructor funnels into the six-argument one, leaving the fields it does not take
 * null. equals treats the argument as the pattern, so a.equals(b) and b.equals(a) can give
 * different results.
 */
package dataRepository.backend.coreAPI.configurations.eventConfig;

import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.enums.JobType;

import java.util.Map;

public class EventParams extends ExtendedEventParams {

    private String customEvent;
    private String customerJobType;
    private JobState jobState;
    private String jobStatus;
    private JobType jobType;

    public EventParams() {

    }

    /**
     * Goes through the four-argument constructor, so customEvent, jobType, customerJobType and
     * extendedParams all stay null.
     */
    public EventParams(JobState jobState, String jobStatus) {
        this(null, null, jobState, jobStatus);
    }

    public EventParams(JobState jobState, String jobStatus, String customerJobType) {
        this(null, customerJobType, jobState, jobStatus);
    }

    public EventParams(JobType jobType, String customerJobType, JobState jobState, String jobStatus) {
        this(null, jobType, customerJobType, jobState, jobStatus, null);
    }

    /**
     * Only customEvent is set, so as an equals argument this matches any EventParams carrying that
     * exact custom event name.
     */
    public EventParams(String customEvent) {
        this(customEvent, null, null, null, null, null);
    }

    /**
     * Hands extendedParams to the superclass, which keeps the same map reference.
     */
    public EventParams(String customEvent, JobType jobType, String customerJobType, JobState jobState, String jobStatus, Map<String, String> extendedParams) {
        super(extendedParams);
        this.customEvent = customEvent;
        this.jobType = jobType;
        this.customerJobType = customerJobType;
        this.jobState = jobState;
        this.jobStatus = jobStatus;
    }

    // Fields that are null in the other object act as wildcards and match any value here.
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        // The exact class check means an instance of a subclass never matches, even with identical
        // fields.
        if (o == null || getClass() != o.getClass()) return false;
        EventParams that = (EventParams) o;

        // Each flag starts true and is cleared only when the other object sets that field and the
        // value here differs. For example, an argument holding only jobState S, tested against
        // this object with jobState S and jobStatus "done", gives true; the reverse call compares
        // "done" with null and gives false.
        boolean customEventEqual = true;
        String customEvent = that.getCustomEvent();
        if(customEvent != null) {
            customEventEqual = customEvent.equals(getCustomEvent());
        }

        boolean jobTypeEqual = true;
        JobType jobType = that.getJobType();
        if(jobType != null) {
            // Enum constants are compared by reference.
            jobTypeEqual = jobType == getJobType();
        }

        boolean customerJobTypeEqual = true;
        String customerJobType = that.getCustomerJobType();
        if(customerJobType != null) {
            customerJobTypeEqual = customerJobType.equals(getCustomerJobType());
        }

        boolean jobStateEqual = true;
        JobState jobState = that.getJobState();
        if(jobState != null) {
            jobStateEqual = jobState == getJobState();
        }

        boolean jobStatusEqual = true;
        String jobStatus = that.getJobStatus();
        if(jobStatus != null) {
            jobStatusEqual = jobStatus.equals(getJobStatus());
        }

        boolean extendedParamsEqual = true;
        Map<String, String> extendedParams = that.getExtendedParams();
        if (extendedParams != null) {
            // A non-null map on the other side must equal this one entry for entry, so an empty
            // map there matches an empty map here but not null.
            extendedParamsEqual = extendedParams.equals(getExtendedParams());
        }

        // All six checks must pass; each unset field in the argument simply leaves its flag true.
        return customEventEqual && jobStateEqual && customerJobTypeEqual && jobTypeEqual && jobStatusEqual && extendedParamsEqual;
    }

    public String getCustomEvent() {
        return customEvent;
    }

    public String getCustomerJobType() {
        return customerJobType;
    }

    public JobState getJobState() {
        return jobState;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public JobType getJobType() {
        return jobType;
    }

    public void setCustomEvent(String customEvent) {
        this.customEvent = customEvent;
    }

    public void setCustomerJobType(String customerJobType) {
        this.customerJobType = customerJobType;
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
