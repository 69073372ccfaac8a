/*
 * Row model for a job status. The id, customer job type, state name and status name are copied out
 * of a JobStatusInfo into flat columns, and the whole object is also kept as Gson JSON. The
 * derived getters re-parse that JSON on every call. colorCode is never set by the constructor,
 * only through its setter.
 */
package dataRepository.database.models;

import dataRepository.backend.coreAPI.configurations.eventConfig.EventParams;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;

import java.util.List;

import app.json.AppConstants;

public class JobStatusTable {

    private Long id;

    private String colorCode;

    private String customerJobType;

    private String jobState;

    private String jobStatus;

    private String jobStatusInfo;

    public JobStatusTable() {
    }

    /**
     * statusInfo.getJobState() must be non-null, because name() is called on it.
     */
    public JobStatusTable(JobStatusInfo statusInfo){
        id = statusInfo.getId();
        customerJobType = statusInfo.getType();
        jobState = statusInfo.getJobState().name();
        jobStatus = statusInfo.getName();
        jobStatusInfo = AppConstants.gson.toJson(statusInfo);
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getCustomerJobType() {
        return customerJobType;
    }

    /**
     * Parses the stored JSON on each call. Gson returns null for a null string, so a row without
     * JSON yields null rather than EventParams.
     */
    public EventParams getEventParams(){
        JobStatusInfo statusInfo = getJobStatusInfoObject();
        return statusInfo  != null ?
                new EventParams(statusInfo.getJobState(), statusInfo.getName()) : null;
    }

    public Long getId() {
        return id;
    }

    public String getJobState() {
        return jobState;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public String getJobStatusInfo() {
        return jobStatusInfo;
    }

    public JobStatusInfo getJobStatusInfoObject(){
        return AppConstants.gson.fromJson(jobStatusInfo, JobStatusInfo.class);
    }

    /**
     * Also parses on each call; it returns null when there is no stored JSON.
     */
    public List<Long> getNextAllowedStates(){
        JobStatusInfo statusInfo = getJobStatusInfoObject();
        return statusInfo == null ? null : statusInfo.getNextAllowedState();
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setCustomerJobType(String customerJobType) {
        this.customerJobType = customerJobType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJobState(String jobState) {
        this.jobState = jobState;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setJobStatusInfo(String jobStatusInfo) {
        this.jobStatusInfo = jobStatusInfo;
    }
}
