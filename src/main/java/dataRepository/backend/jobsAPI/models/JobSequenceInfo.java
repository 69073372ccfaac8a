/*
 * Holds one job's place in a sequence: its id, its position number, its type and its ETA.
 * JobInfo.getJobSequenceInfo builds these objects from JSON, and the class orders them by sequence
 * through Comparable.
 */
package dataRepository.backend.jobsAPI.models;

import dataRepository.backend.jobsAPI.enums.JobType;

import java.util.Date;

public class JobSequenceInfo  implements Comparable<JobSequenceInfo> {

    private Long jobId;
    private Integer sequence;
    private JobType jobType;
    private Date eta;

    @Override
    public int compareTo(JobSequenceInfo another) {
        // Compares by sequence. For example, sequences 2 and 5 give a negative result. When either
        // sequence is null, or another is null, the result is 0, so such entries tie with every
        // other entry, and a sort keeps them among the others instead of moving them to one end.
        return (this.sequence != null && another != null && another.sequence != null ) ?
                this.sequence.compareTo(another.sequence) : 0;
    }

    public JobSequenceInfo(){}

    public JobSequenceInfo(Long jobId, Integer sequence, JobType jobType , Date eta) {
        this.jobId = jobId;
        this.sequence = sequence;
        this.jobType = jobType;
        this.eta = eta;
    }

    public Date getEta() {
        return eta;
    }

    public Long getJobId() {
        return jobId;
    }

    public JobType getJobType() {
        return jobType;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setEta(Date eta) {
        this.eta = eta;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public void setJobType(JobType jobType) {
        this.jobType = jobType;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }
}
