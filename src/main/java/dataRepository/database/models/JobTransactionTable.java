/*
 * Records one status update for a job: the job id, the target status id, Gson JSON of both the
 * JobInfo and the update inputs, and a timestamp. The readers parse the JSON back and return null
 * for null or empty text instead of calling Gson.
 */
package dataRepository.database.models;

import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.UpdateJobStatusInputs;

import java.util.Date;

import app.json.AppConstants;

public class JobTransactionTable {

    private Long jobId;

    private Long jobStatusId;

    private String jobInfo;

    private String updateInputs;

    /**
     * Defaults to the construction time; a row filled through setters has it overwritten by
     * setUpdatedAt.
     */
    private Date updatedAt = new Date();

    public JobTransactionTable() {
    }

    public JobTransactionTable(JobInfo jobInfo, UpdateJobStatusInputs updateInputs){
        this();
        this.jobId = jobInfo.getJobId();
        // The status id comes from the update inputs, not from jobInfo, so it is the requested
        // status rather than the job's current one.
        this.jobStatusId = updateInputs.getJobStatus();
        this.jobInfo = AppConstants.gson.toJson(jobInfo);
        this.updateInputs = AppConstants.gson.toJson(updateInputs);
    }

    public Long getJobId() {
        return jobId;
    }

    public String getJobInfo() {
        return jobInfo;
    }

    /**
     * Null or empty text yields null without parsing.
     */
    public JobInfo getJobInfoObject(){
        return jobInfo == null || jobInfo.isEmpty() ? null :
                AppConstants.gson.fromJson(jobInfo, JobInfo.class);
    }

    public Long getJobStatusId() {
        return jobStatusId;
    }

    public String getUpdateInputs() {
        return updateInputs;
    }

    public UpdateJobStatusInputs getUpdateJobStatusInputs(){
        return updateInputs == null || updateInputs.isEmpty() ? null :
                AppConstants.gson.fromJson(updateInputs, UpdateJobStatusInputs.class);
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public void setJobInfo(String jobInfo) {
        this.jobInfo = jobInfo;
    }

    public void setJobStatusId(Long jobStatusId) {
        this.jobStatusId = jobStatusId;
    }

    public void setUpdateInputs(String updateInputs) {
        this.updateInputs = updateInputs;
    }

    public void setUpdatedAt(Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
