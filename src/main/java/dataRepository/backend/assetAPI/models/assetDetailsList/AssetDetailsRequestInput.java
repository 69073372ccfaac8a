/*
 * Bundles two lists and a job id into one request object for the asset details list, with plain
 * getters and setters and no validation.
 */
package dataRepository.backend.assetAPI.models.assetDetailsList;

import java.util.List;

public class AssetDetailsRequestInput {

    private List<Long> longList;
    private List<String> stringList;
    private Long jobId;

    /**
     * Stores the list references as given, so later changes the caller makes to those lists show
     * through the getters; null lists are accepted.
     */
    public AssetDetailsRequestInput(List<Long> longList, List<String> stringList, Long jobId) {
        this.longList = longList;
        this.stringList = stringList;
        this.jobId = jobId;
    }

    public Long getJobId() {
        return jobId;
    }

    public List<Long> getLongList() {
        return longList;
    }

    public List<String> getStringList() {
        return stringList;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public void setLongList(List<Long> longList) {
        this.longList = longList;
    }

    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }
}
