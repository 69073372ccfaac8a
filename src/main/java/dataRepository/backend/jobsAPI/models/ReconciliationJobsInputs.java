/*
 * Groups the filter values for a reconciliation jobs request: asset and client ids, a customer job
 * type, a job state name, a resource and a combined state-and-type configuration string. Either
 * build it empty and fill it through setters, or pass all six values to the full constructor at
 * once.
 */
package dataRepository.backend.jobsAPI.models;

public class ReconciliationJobsInputs {
    private Long assetId;
    private Long clientId;
    private String customerJobType;
    private String jobStateName;
    private String resource;
    /**
     * A single string; nothing here splits or parses it into its state and type parts.
     */
    private String jobStateAndCustomerJobTypeConfig;

    /**
     * Leaves all six fields null.
     */
    public ReconciliationJobsInputs() {
    }

    /**
     * Chains to the empty constructor first, then assigns every field in parameter order; any
     * argument may be null and is stored as given.
     */
    public ReconciliationJobsInputs(Long assetId, Long clientId, String customerJobType, String jobStateName, String resource, String jobStateAndCustomerJobTypeConfig) {
        this();
        this.assetId = assetId;
        this.clientId = clientId;
        this.customerJobType = customerJobType;
        this.jobStateName = jobStateName;
        this.resource = resource;
        this.jobStateAndCustomerJobTypeConfig = jobStateAndCustomerJobTypeConfig;
    }

    public Long getAssetId() {
        return assetId;
    }

    public Long getClientId() {
        return clientId;
    }

    public String getCustomerJobType() {
        return customerJobType;
    }

    public String getJobStateAndCustomerJobTypeConfig() {
        return jobStateAndCustomerJobTypeConfig;
    }

    public String getJobStateName() {
        return jobStateName;
    }

    public String getResource() {
        return resource;
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setCustomerJobType(String customerJobType) {
        this.customerJobType = customerJobType;
    }

    public void setJobStateAndCustomerJobTypeConfig(String jobStateAndCustomerJobTypeConfig) {
        this.jobStateAndCustomerJobTypeConfig = jobStateAndCustomerJobTypeConfig;
    }

    public void setJobStateName(String jobStateName) {
        this.jobStateName = jobStateName;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    @Override
    public String toString() {
        // Wraps the four string fields in single quotes and leaves the two ids unquoted; a null
        // string prints as 'null' inside the quotes.
        return "ReconciliationJobsInputs{" +
                "assetId=" + assetId +
                ", clientId=" + clientId +
                ", customerJobType='" + customerJobType + '\'' +
                ", jobStateName='" + jobStateName + '\'' +
                ", resource='" + resource + '\'' +
                ", jobStateAndCustomerJobTypeConfig='" + jobStateAndCustomerJobTypeConfig + '\'' +
                '}';
    }
}
