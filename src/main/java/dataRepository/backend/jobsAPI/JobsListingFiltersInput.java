/*
 * Holds the filter fields for a job-listing request. JobsAPI.getAllJobsListByFilter logs it as
 * JSON through Gson and passes it to the endpoint without checking any field. Nothing runs at
 * construction, so every field starts null except eavFieldsRequired, which starts false.
 */
package dataRepository.backend.jobsAPI;

import java.util.List;

public class JobsListingFiltersInput {
    private Long assetId;
    private boolean eavFieldsRequired;
    private String eavsVersion;
    /**
     * The dates and timezone are plain strings; nothing here enforces a format, so callers must
     * supply values in the form the endpoint accepts.
     */
    private String endDate;
    private List<String> jobStatusNames;
    private List<Long> levelIds;
    private Long maxDaysJobs;
    private Long maxJobsCount;
    private String startDate;
    private String timezone;

    public Long getAssetId() {
        return assetId;
    }

    public String getEavsVersion() {
        return eavsVersion;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<String> getJobStatusNames() {
        return jobStatusNames;
    }

    public List<Long> getLevelIds() {
        return levelIds;
    }

    public Long getMaxDaysJobs() {
        return maxDaysJobs;
    }

    public Long getMaxJobsCount() {
        return maxJobsCount;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTimezone() {
        return timezone;
    }

    public boolean isEavFieldsRequired() {
        return eavFieldsRequired;
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

    public void setEavFieldsRequired(boolean eavFieldsRequired) {
        this.eavFieldsRequired = eavFieldsRequired;
    }

    public void setEavsVersion(String eavsVersion) {
        this.eavsVersion = eavsVersion;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show up in
     * this object and in the request built from it.
     */
    public void setJobStatusNames(List<String> jobStatusNames) {
        this.jobStatusNames = jobStatusNames;
    }

    public void setLevelIds(List<Long> levelIds) {
        this.levelIds = levelIds;
    }

    public void setMaxDaysJobs(Long maxDaysJobs) {
        this.maxDaysJobs = maxDaysJobs;
    }

    public void setMaxJobsCount(Long maxJobsCount) {
        this.maxJobsCount = maxJobsCount;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }
}
