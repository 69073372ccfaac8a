/*
 * Mutable record of a job's fixed details: customer and company, pickup and drop points, timing,
 * route, amounts and identifiers. Every accessor passes its field through unchanged except
 * getCustomerJobType, which substitutes a default for null. No setter checks or converts its
 * input.
 */
package dataRepository.backend.firebaseAPI.firestore.models;

import dataRepository.backend.assetAPI.models.Coordinate;

import java.util.Date;

public class StaticJobs {
    /**
     * Id and number fields use wrapper types, so each is null until set and throws
     * NullPointerException if unboxed while still null.
     */
    private Long assetLevelId;
    private String campaignType;
    private String cibilStatus;
    private Long clientId;
    /**
     * This value and loanAmount, salary and totalAmount are kept as text. Nothing in this class
     * parses them, so callers must handle empty or non-numeric strings.
     */
    private String collectableAmount;
    private String companyName;
    private String customerId;
    private String customerJobType;
    /**
     * The value is stored as a number, so any leading zeros or plus sign in the original cannot be
     * kept.
     */
    private Long customerMobileNo;
    private String customerName;

    private String description;
    private String dropAddress;
    private Coordinate dropLocation;
    /**
     * Date fields are held by reference, and their getters return the same instance, so a caller
     * who changes it changes this object.
     */
    private Date expectedTime;
    private String jobCode;
    private Date jobCreatedTime;
    /**
     * jobId is independent of jobCode and secondoryUniqueId; no method here derives one from
     * another or checks them against each other.
     */
    private Long jobId;
    private String jobSource;
    private String jobType;
    private Long level;

    private String loanAmount;
    private String pickupAddress;
    private Coordinate pickupLocation;
    /**
     * No ordering or range rule is applied to priority or level; any Long, or null, is accepted.
     */
    private Long priority;
    /**
     * Route start, end and name are plain strings with no link to pickupLocation or dropLocation,
     * and each is set on its own.
     */
    private String routeEndPoint;
    private String routeName;
    private String routeStartPoint;
    private Date routeStartTime;
    private String salary;
    /**
     * Bean-style tools take the property name from the accessors, so renaming this field or its
     * getter and setter changes the property name those tools see.
     */
    private String secondoryUniqueId;
    private String subject;
    private Long templateId;
    private String totalAmount;
    /**
     * Float values may be null. When a value is present, it has only single-precision accuracy,
     * about seven significant digits.
     */
    private Float totalDistance;
    private Float totalRunningTime;

    public Long getAssetLevelId() {
        return assetLevelId;
    }

    public String getCampaignType() {
        return campaignType;
    }

    public String getCibilStatus() {
        return cibilStatus;
    }

    public Long getClientId() {
        return clientId;
    }

    public String getCollectableAmount() {
        return collectableAmount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerJobType() {
        // A null value is read back as the text DEFAULT, so this getter never returns null. For
        // example, after setCustomerJobType(null) it returns DEFAULT. Anything that reads through
        // the getter, bean-style serialisation included, sees DEFAULT rather than a missing value.
        return customerJobType == null? "DEFAULT" : customerJobType ;
    }

    public Long getCustomerMobileNo() {
        return customerMobileNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDescription() {
        return description;
    }

    public String getDropAddress() {
        return dropAddress;
    }

    public Coordinate getDropLocation() {
        return dropLocation;
    }

    public Date getExpectedTime() {
        return expectedTime;
    }

    public String getJobCode() {
        return jobCode;
    }

    public Date getJobCreatedTime() {
        return jobCreatedTime;
    }

    public Long getJobId() {
        return jobId;
    }

    public String getJobSource() {
        return jobSource;
    }

    public String getJobType() {
        return jobType;
    }

    public Long getLevel() {
        return level;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public Coordinate getPickupLocation() {
        return pickupLocation;
    }

    public Long getPriority() {
        return priority;
    }

    public String getRouteEndPoint() {
        return routeEndPoint;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getRouteStartPoint() {
        return routeStartPoint;
    }

    public Date getRouteStartTime() {
        return routeStartTime;
    }

    public String getSalary() {
        return salary;
    }

    public String getSecondoryUniqueId() {
        return secondoryUniqueId;
    }

    public String getSubject() {
        return subject;
    }

    public Long getTemplateId() {
        return templateId;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    /**
     * Returns the boxed value, so writing float d = getTotalDistance() throws NullPointerException
     * when no distance was set.
     */
    public Float getTotalDistance() {
        return totalDistance;
    }

    public Float getTotalRunningTime() {
        return totalRunningTime;
    }

    public void setAssetLevelId(Long assetLevelId) {
        this.assetLevelId = assetLevelId;
    }

    public void setCampaignType(String campaignType) {
        this.campaignType = campaignType;
    }

    public void setCibilStatus(String cibilStatus) {
        this.cibilStatus = cibilStatus;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setCollectableAmount(String collectableAmount) {
        this.collectableAmount = collectableAmount;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /**
     * Stores the value unchanged, null included. The DEFAULT substitution happens only on read, so
     * the field itself can still be null.
     */
    public void setCustomerJobType(String customerJobType) {
        this.customerJobType = customerJobType;
    }

    public void setCustomerMobileNo(Long customerMobileNo) {
        this.customerMobileNo = customerMobileNo;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDropAddress(String dropAddress) {
        this.dropAddress = dropAddress;
    }

    public void setDropLocation(Coordinate dropLocation) {
        this.dropLocation = dropLocation;
    }

    public void setExpectedTime(Date expectedTime) {
        this.expectedTime = expectedTime;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public void setJobCreatedTime(Date jobCreatedTime) {
        this.jobCreatedTime = jobCreatedTime;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public void setJobSource(String jobSource) {
        this.jobSource = jobSource;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public void setPickupLocation(Coordinate pickupLocation) {
        this.pickupLocation = pickupLocation;
    }

    public void setPriority(Long priority) {
        this.priority = priority;
    }

    public void setRouteEndPoint(String routeEndPoint) {
        this.routeEndPoint = routeEndPoint;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setRouteStartPoint(String routeStartPoint) {
        this.routeStartPoint = routeStartPoint;
    }

    public void setRouteStartTime(Date routeStartTime) {
        this.routeStartTime = routeStartTime;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setSecondoryUniqueId(String secondoryUniqueId) {
        this.secondoryUniqueId = secondoryUniqueId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Accepts any Float, including NaN, negative values or null, without checks.
     */
    public void setTotalDistance(Float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalRunningTime(Float totalRunningTime) {
        this.totalRunningTime = totalRunningTime;
    }

}
