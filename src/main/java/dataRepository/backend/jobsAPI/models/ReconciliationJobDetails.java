/*
 * Holds one job row in a reconciliation: receipt, client, job and asset ids, customer job details,
 * resource and volume figures kept as strings, a status, a level, a pickup date, document ids, a
 * customer name, an amount and a checked flag. Two getters return display-ready values instead of
 * the stored ones: getAmount turns the amount string into a whole-number string and getPickupDate
 * formats the date as text. toString prints the raw stored fields, so its amount and pickupDate
 * may differ from what those getters give.
 */
package dataRepository.backend.jobsAPI.models;

import dataRepository.enums.DateWrapper;

import java.util.Date;
import java.util.List;

import app.helpers.AndroidHelpers;

public class ReconciliationJobDetails {
    private Long id;
    private Long reconciliationReceiptMasterId;
    private Long clientId;
    private Long jobId;
    private Long assetId;
    private String customerJobId;
    private String customerJobType;
    private String resource;
    /**
     * Quantity and volume figures are stored and returned as plain strings with no parsing here.
     */
    private String resourceQuantity;
    private String totalVolume;
    private String remainingVolume;
    private String reconciliationStatus;
    private Long level;
    private Date pickupDate;
    private List<String> documentIdList;
    private String customerName;
    private String amount;

    /**
     * Starts false; only setChecked changes it.
     */
    private boolean isChecked;

    public ReconciliationJobDetails() {
    }

    /**
     * Returns "0" when AndroidHelpers.isNotEmptyString rejects the amount. A value containing a
     * dot is parsed as a Float and rounded with Math.round, which rounds halves upward: "12.5"
     * gives "13", "12.4" gives "12" and "-2.5" gives "-2". A value without a dot is returned
     * unchanged and unparsed, so "150" stays "150". A dotted value must parse as a float, since
     * Float.valueOf throws NumberFormatException otherwise.
     */
    public String getAmount() {
        return AndroidHelpers.isNotEmptyString(amount) ? (amount.contains(".") ? ("" + Math.round(Float.valueOf(amount))) : amount) : "0";
    }

    public Long getAssetId() {
        return assetId;
    }

    public Long getClientId() {
        return clientId;
    }

    public String getCustomerJobId() {
        return customerJobId;
    }

    public String getCustomerJobType() {
        return customerJobType;
    }

    public String getCustomerName() {
        return customerName;
    }

    public List<String> getDocumentIdList() {
        return documentIdList;
    }

    public Long getId() {
        return id;
    }

    public Long getJobId() {
        return jobId;
    }

    public Long getLevel() {
        return level;
    }

    public String getPickupDate() {
        // Formats the stored Date with DateWrapper's dd_MMM_yyyy pattern, so the getter returns a
        // String while setPickupDate takes a Date.
        return DateWrapper.getStringFromFormat(DateWrapper.dd_MMM_yyyy, pickupDate);
    }

    public Long getReconciliationReceiptMasterId() {
        return reconciliationReceiptMasterId;
    }

    public String getReconciliationStatus() {
        return reconciliationStatus;
    }

    public String getRemainingVolume() {
        return remainingVolume;
    }

    public String getResource() {
        return resource;
    }

    public String getResourceQuantity() {
        return resourceQuantity;
    }

    public String getTotalVolume() {
        return totalVolume;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Stores the text as given; rounding to a whole number happens only in getAmount.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setCustomerJobId(String customerJobId) {
        this.customerJobId = customerJobId;
    }

    public void setCustomerJobType(String customerJobType) {
        this.customerJobType = customerJobType;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDocumentIdList(List<String> documentIdList) {
        this.documentIdList = documentIdList;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    /**
     * Stores the Date itself; formatting happens only when getPickupDate is called.
     */
    public void setPickupDate(Date pickupDate) {
        this.pickupDate = pickupDate;
    }

    public void setReconciliationReceiptMasterId(Long reconciliationReceiptMasterId) {
        this.reconciliationReceiptMasterId = reconciliationReceiptMasterId;
    }

    public void setReconciliationStatus(String reconciliationStatus) {
        this.reconciliationStatus = reconciliationStatus;
    }

    public void setRemainingVolume(String remainingVolume) {
        this.remainingVolume = remainingVolume;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setResourceQuantity(String resourceQuantity) {
        this.resourceQuantity = resourceQuantity;
    }

    public void setTotalVolume(String totalVolume) {
        this.totalVolume = totalVolume;
    }

    @Override
    public String toString() {
        // Uses the raw amount and raw pickupDate fields, not the rounded and formatted getter
        // values.
        return "ReconciliationJobDetails{" +
                "id=" + id +
                ", reconciliationReceiptMasterId=" + reconciliationReceiptMasterId +
                ", clientId=" + clientId +
                ", jobId=" + jobId +
                ", assetId=" + assetId +
                ", customerJobId='" + customerJobId + '\'' +
                ", customerJobType='" + customerJobType + '\'' +
                ", resource='" + resource + '\'' +
                ", resourceQuantity='" + resourceQuantity + '\'' +
                ", totalVolume='" + totalVolume + '\'' +
                ", remainingVolume='" + remainingVolume + '\'' +
                ", reconciliationStatus='" + reconciliationStatus + '\'' +
                ", level=" + level +
                ", pickupDate=" + pickupDate +
                ", documentIdList=" + documentIdList +
                ", customerName='" + customerName + '\'' +
                ", amount='" + amount + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
