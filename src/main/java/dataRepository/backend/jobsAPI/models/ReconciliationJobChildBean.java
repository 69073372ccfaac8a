/*
 * Pairs a cheque number with a job id and carries a selection flag that a caller can toggle.
 */
package dataRepository.backend.jobsAPI.models;

public class ReconciliationJobChildBean {

    /**
     * Not set by the constructor, so every new bean starts unselected (false).
     */
    private boolean isSelected;
    private String chequeNo;
    private Long jobId;

    public ReconciliationJobChildBean(String chequeNo, Long jobId) {
        this.chequeNo = chequeNo;
        this.jobId = jobId;
    }

    public String getChequeNo() {
        return chequeNo;
    }

    public Long getJobId() {
        return jobId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setChequeNo(String chequeNo) {
        this.chequeNo = chequeNo;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
