/*
 * Bundles a job id with the list of field values to apply to it and an optional scheduling flag.
 */
package dataRepository.backend.jobsAPI.models;

import dataRepository.backend.templateAPI.models.FieldInfo;

import java.util.List;

public class UpdateJobInputs {
    private List<FieldInfo> fields;
    private Long jobId;
    /**
     * Boxed Boolean, so null (never set) is distinct from an explicit false.
     */
    private Boolean scheduleFlag;

    public List<FieldInfo> getFields() {
        return fields;
    }

    public Long getJobId() {
        return jobId;
    }

    public Boolean getScheduleFlag() {
        return scheduleFlag;
    }

    public void setFields(List<FieldInfo> fields) {
        this.fields = fields;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public void setScheduleFlag(Boolean scheduleFlag) {
        this.scheduleFlag = scheduleFlag;
    }
}
