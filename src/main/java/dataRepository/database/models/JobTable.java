/*
 * Row model for a cached job, built from either a JobInfo or a FirebaseJob. The filterable fields
 * are copied into columns, and the whole source object is stored as Gson JSON in jobInfo, so that
 * column can hold either shape. getJobInfoObject parses it as JobInfo and getJobsObject as
 * FirebaseJob, so callers must pick the one that matches how the row was built. jobDetails is a
 * separate JSON column written only by its setters. Equality and hash depend on jobId alone.
 */
package dataRepository.database.models;

import dataRepository.backend.firebaseAPI.firestore.models.DynamicJobs;
import dataRepository.backend.firebaseAPI.firestore.models.FirebaseJob;
import dataRepository.backend.firebaseAPI.firestore.models.StaticJobs;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.enums.JobType;
import dataRepository.backend.jobsAPI.models.JobDetails;
import dataRepository.backend.jobsAPI.models.JobInfo;

import java.util.Date;
import java.util.Objects;

import app.json.AppConstants;

public class JobTable {

    private Long jobId;

    private Integer jobSequence;

    private String jobType;

    /**
     * "DEFAULT" survives only with the no-argument constructor; both converting constructors
     * overwrite it with the source value, even a null one.
     */
    private String customerJobType = "DEFAULT";

    private String jobState;

    private String jobStatus;

    private Long jobStatusId;

    private String jobDetails;

    private String jobInfo;

    private Date expectedTime;

    public JobTable() {
    }

    /**
     * A null job type or state becomes a null column instead of throwing. jobStatusId is copied
     * only on this path.
     */
    public JobTable(JobInfo jobInfo){
        this();
        jobId = jobInfo.getJobId();
        jobSequence = jobInfo.getJobSequence();
        JobType type = jobInfo.getJobType();
        jobType = type == null ? null : type.name();
        customerJobType = jobInfo.getCustomerJobType();
        JobState state = jobInfo.getJobState();
        jobState = state != null ? state.name() : null;
        this.jobStatus = jobInfo.getJobStatus();
        this.jobStatusId = jobInfo.getJobStatusId();
        this.expectedTime = jobInfo.getExpectedTime();
        this.jobInfo = AppConstants.gson.toJson(jobInfo);
    }

    /**
     * Both the dynamic and the static parts must be non-null. jobStatusId is not set here and
     * stays null, and jobType is taken as a string as it stands.
     */
    public JobTable(FirebaseJob firebaseJob){
        this();
        DynamicJobs dynamicJobs = firebaseJob.getDynamicData();
        StaticJobs staticJobs = firebaseJob.getStaticData();
        jobId = staticJobs.getJobId();
        jobSequence = dynamicJobs.getSequence();
        jobType = staticJobs.getJobType();
        customerJobType = staticJobs.getCustomerJobType();
        JobState state = dynamicJobs.getJobState();
        jobState = state == null ? null : state.name();
        this.jobStatus = dynamicJobs.getJobStatus();
        this.expectedTime = staticJobs.getExpectedTime();
        this.jobInfo = AppConstants.gson.toJson(firebaseJob);
    }

    /**
     * Two rows for the same jobId are equal even if state or status differ, so a HashSet keeps
     * only the first one added.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        JobTable jobTable = (JobTable) o;
        return jobId.equals(jobTable.jobId);
    }

    public String getCustomerJobType() {
        return customerJobType;
    }

    public Date getExpectedTime() {
        return expectedTime;
    }

    public String getJobDetails() {
        return jobDetails;
    }

    public JobDetails getJobDetailsObject(){
        return AppConstants.gson.fromJson(jobDetails, JobDetails.class);
    }

    public Long getJobId() {
        return jobId;
    }

    public String getJobInfo() {
        return jobInfo;
    }

    public JobInfo getJobInfoObject(){
        return AppConstants.gson.fromJson(jobInfo, JobInfo.class);
    }

    public Integer getJobSequence() {
        return jobSequence;
    }

    public String getJobState() {
        return jobState;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public Long getJobStatusId() {
        return jobStatusId;
    }

    public String getJobType() {
        return jobType;
    }

    /**
     * Only meaningful for rows built from a FirebaseJob, because it parses jobInfo with that
     * class.
     */
    public FirebaseJob getJobsObject(){
        return AppConstants.gson.fromJson(jobInfo, FirebaseJob.class);
    }

    /**
     * Hashes the same single field as equals, keeping the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(jobId);
    }

    public void setCustomerJobType(String customerJobType) {
        this.customerJobType = customerJobType;
    }

    public void setExpectedTime(Date expectedTime) {
        this.expectedTime = expectedTime;
    }

    /**
     * Object overload that serializes with Gson and returns this, for chaining such as new
     * JobTable(info).setJobDetails(details).
     */
    public JobTable setJobDetails(JobDetails jobDetailsObject) {

        this.jobDetails = AppConstants.gson.toJson(jobDetailsObject);

        return this;
    }

    public void setJobDetails(String jobDetails) {
        this.jobDetails = jobDetails;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public void setJobInfo(String jobInfo) {
        this.jobInfo = jobInfo;
    }

    public void setJobSequence(Integer jobSequence) {
        this.jobSequence = jobSequence;
    }

    public void setJobState(String jobState) {
        this.jobState = jobState;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setJobStatusId(Long jobStatusId) {
        this.jobStatusId = jobStatusId;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }
}
