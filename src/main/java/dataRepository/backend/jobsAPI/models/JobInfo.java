package dataRepository.backend.jobsAPI.models;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.assetAPI.models.EntityEAV;
import dataRepository.backend.jobsAPI.enums.AlertType;
import dataRepository.backend.jobsAPI.enums.JobState;
import dataRepository.backend.jobsAPI.enums.JobType;
import dataRepository.backend.jobsAPI.models.melraRa.JobOtherDetails;
import dataRepository.enums.DateWrapper;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.json.JsonUtils;

public class JobInfo implements Serializable{

    private AlertType alertKind;
    /**
     * Boxed Longs stay null until set; the String overload of setAssignedToId also stores null for
     * null or empty text.
     */
    private Long jobId, assignedToId, relatedId, relatedLevelId , jobStatusId ,  priority;
    /**
     * The field named Date is a String that only setDate and getDate touch; where a type is
     * expected, as in the Date fields below, the name still resolves to java.util.Date. loanAmount
     * is kept as text and converted only by getLoadAmountValue.
     */
    private String custName,  assignedToName , age, assetName,  description,  Date, loanAmount,
            callingStatus,  company, totalAmount, demand, customerName,
            mobile, customerId,  status, subject ,  notes, simpleSearch , customerJobType , sla ,jobStatus , jobSource ,secondoryUniqueId ,
            cibilStatus ,salary ,campaignType ,  collectableAmount, pickupAddress , dropAddress;

    /**
     * Primitive ints, so they read as 0 when never set.
     */
    private int jobSequence, jobStatusStripColor, mapIcon;
    private JobType jobType;
    private JobState jobState;
    /**
     * expectedTime and statusUpdatedTime are filled from strings by their setters, and each has a
     * matching *String getter that formats it for display.
     */
    private Date endSlot, startSlot, slaDateTime, statusUpdatedTime , expectedTime , eta ,expirationDateTime;
    /**
     * Raw JSON array text that is parsed again on every getJobSequenceInfo call.
     */
    private String sequenceJSON ;
    private List<String> skillSets;
    private List <EntityEAV> entityEAVList ;
    private Coordinate pickupLocation, dropLocation;
    private Long customerMobileNo;
    /**
     * Nested JobInfo records of the same type.
     */
    private   List<JobInfo> alertsList ;
    private boolean isFollowUp;
    private Boolean  isAllDayJob , selfAssign , doesExpire , isRejectable ;
    /**
     * Unlike the other Boolean fields, which start as null, isSticky starts as false.
     */
    private Boolean isSticky = false ;
    private List <JobOtherDetails> jobOtherDetails;

    public String getAge() {
        return age;
    }

    public AlertType getAlertKind() {
        return alertKind;
    }

    public List<JobInfo> getAlertsList() {
        return alertsList;
    }

    public String getAssetName() {
        return assetName;
    }

    public Long getAssignedToId() {
        return assignedToId;
    }

    public String getAssignedToName() {
        return assignedToName;
    }
    /**
     * Maps CREATED to "assignJob", ASSIGNED to "startJob" and STARTED to "finishJob". Any other
     * state, including a null jobState, gives an empty string, because == on enum constants never
     * dereferences the field.
     */
    public String getButtonText(){

        return ( JobState.CREATED == jobState ?  "assignJob": JobState.ASSIGNED == jobState ? "startJob"
                : JobState.STARTED == jobState ? "finishJob" : "");

    }
    public String getCallingStatus() {
        return callingStatus;
    }

    public String getCampaignType() {
        return campaignType;
    }

    public String getCibilStatus() {
        return cibilStatus;
    }

    public String getCollectableAmount() {
        return collectableAmount;
    }

    public String getCompany() {
        return company;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustomerId() {
        return customerId;
    }
    /**
     * Falls back to "NA" when customerId is null or empty; for example, "" gives "NA", while "C12"
     * is returned as it is.
     */
    public String getCustomerIdString() {
        return (customerId != null && !customerId.isEmpty()) ? customerId : "NA";
    }

    public String getCustomerJobType() {
        // Only null is replaced by "DEFAULT"; an empty string comes back unchanged.
        return customerJobType == null ? "DEFAULT" : customerJobType;
    }

    public Long getCustomerMobileNo() {
        return customerMobileNo;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getDate() {
        return Date;
    }

    public String getDemand() {
        return demand;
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

    public Date getEndSlot() {
        return endSlot;
    }

    public List<EntityEAV> getEntityEAVList() {
        return entityEAVList;
    }

    /**
     * Scans the EAV list in order and returns the value of the first entry whose field name equals
     * keyName, ignoring case, so a later duplicate key is never reached. Returns null when the
     * list is null or nothing matches. keyName must be non-null, because equalsIgnoreCase is
     * called on it.
     */
    public String getEntityValueByKey(String keyName){
        List<EntityEAV> eavDetails =   this.getEntityEAVList();
        if(eavDetails != null){
            for(EntityEAV eav : eavDetails){
                if(keyName.equalsIgnoreCase(eav.getFieldName())){
                    return eav.getValue();
                }
            }
        }
        return null;
    }

    public Date getEta() {
        return eta;
    }

    public Date getExpectedTime() {
        return expectedTime;
    }

    public String getExpectedTimeString() {
        return DateWrapper.getStringFromFormat(DateWrapper.MMM_d_yyyy_hh_mm_a, expectedTime);
    }
    public String getJobCode() {
        return jobCode;
    }

    /**
     * Declared among the methods but used only by getJobCode and setJobCode.
     */
    private String jobCode;

    public Long getJobId() {
        return jobId;
    }

    public List<JobOtherDetails> getJobOtherDetails() {
        return jobOtherDetails;
    }

    public int getJobSequence() {
        return jobSequence;
    }

    /**
     * Returns null, not an empty list, for null or empty JSON. Otherwise it parses a fresh
     * JobSequenceInfo array each time and wraps it with Arrays.asList, which gives a fixed-size
     * list: set and sort work on it, but add and remove throw UnsupportedOperationException. The
     * elements keep their JSON order; sort the list to order them by sequence.
     */
    public List<JobSequenceInfo> getJobSequenceInfo() {

        String sequenceJson = getSequenceJSON();

        return (sequenceJson != null && !sequenceJson.isEmpty() ) ?
                Arrays.asList(JsonUtils.PARSER.fromJson(sequenceJson, JobSequenceInfo[].class)) : null;
    }

    public String getJobSource() {
        return jobSource;
    }

    public JobState getJobState() {
        return jobState;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public Long getJobStatusId() {
        return jobStatusId;
    }

    public int getJobStatusStripColor() {
        return jobStatusStripColor;
    }

    public JobType getJobType() {
        return jobType;
    }

    /**
     * Null or empty text gives 0, and so does any text containing "NA". Otherwise commas are
     * removed, then the regex "Rs." removes "Rs" followed by any one character, and the rest is
     * trimmed and parsed. For example, "Rs. 1,25,000" becomes "Rs. 125000", then "125000", then
     * 125000.0. Any other non-numeric text makes Double.parseDouble throw NumberFormatException.
     */
    public double getLoadAmountValue() {
        if(this.loanAmount == null || this.loanAmount.isEmpty() ){
            return 0 ;
        }
        else if(this.loanAmount.contains("NA")){
            return 0 ;
        }
        return Double.parseDouble(this.loanAmount.replaceAll(",","").replaceAll("Rs.","").trim());
    }
    public String getLoanAmount() {
        return loanAmount;
    }

    public int getMapIcon() {
        return mapIcon;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * A PICKUP job in CREATED, ASSIGNED or INTRANSIT state gets pickupLocation; every other case
     * gets dropLocation, including a PICKUP job that is STARTED. Either coordinate may be null.
     */
    public Coordinate getNavigationCoordinates() {
        return isPickUp() ? pickupLocation : dropLocation;
    }

    public String getNotes() {
        return notes;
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

    public Long getRelatedId() {
        return relatedId;
    }

    public Long getRelatedLevelId() {
        return relatedLevelId;
    }

    public String getSalary() {
        return salary;
    }

    public String getSecondoryUniqueId() {
        return secondoryUniqueId;
    }

    public String getSequenceJSON() {
        return sequenceJSON;
    }

    public String getSimpleSearch() {
        return simpleSearch;
    }

    public List<String> getSkillSets() {
        return skillSets;
    }

    public Date getStartSlot() {
        return startSlot;
    }

    public String getStatus() {
        return status;
    }

    public Date getStatusUpdatedTime() {
        return statusUpdatedTime;
    }

    public String getStatusUpdatedTimeString() {
        return DateWrapper.getStringFromFormat(DateWrapper.MMM_d_yyyy_hh_mm_a, statusUpdatedTime);
    }

    public String getSubject() {
        return subject;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public boolean isAssigned() {
        // False when jobState is null.
        return jobState != null && jobState == JobState.ASSIGNED;
    }

    public boolean isCancelled() {
        return jobState == JobState.CANCEL;
    }

    public boolean isCreated() {
        return jobState == JobState.CREATED;
    }

    public boolean isDemoMode() {
        // Returns false whatever the field values.
        return false;
    }

    public boolean isFinished() {
        return jobState == JobState.FINISHED;
    }

    public boolean isFinishedOrCancel() {
        return isFinished() || isCancelled();
    }

    public boolean isFollowUp() {
        return isFollowUp;
    }

    public boolean isICICI() {
        // Returns false whatever the field values.
        return false;
    }

    public boolean isJobAlertKind() {
        return alertKind != null && alertKind == AlertType.JOB;
    }

    public boolean isPickUp() {
        // Requires both conditions: the job type must be PICKUP and the state must be one of the
        // three listed. getNavigationCoordinates relies on this test.
        return jobType == JobType.PICKUP &&
                (isCreated() || isAssigned()|| jobState == JobState.INTRANSIT );
    }

    public boolean isPseudoComplete() {
        return jobState == JobState.PSEUDOCOMPLETE;
    }

    public boolean isStarted() {
        return jobState == JobState.STARTED;
    }

    public boolean isStartedOrPesudoComplete() {
        return isStarted() || jobState == JobState.PSEUDOCOMPLETE;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAlertKind(AlertType alertKind) {
        this.alertKind = alertKind;
    }

    public void setAlertsList(List<JobInfo> alertsList) {
        this.alertsList = alertsList;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public void setAssignedToId(Long assignedToId) {
        this.assignedToId = assignedToId;
    }

    public void setAssignedToId(String assignedToId) {

        // Null or empty text stores null; any other text must parse as a long, or Long.valueOf
        // throws NumberFormatException.
        this.assignedToId = (assignedToId != null && !assignedToId.isEmpty()) ?
                Long.valueOf(assignedToId) : null ;

    }

    public void setAssignedToName(String assignedToName) {
        this.assignedToName = assignedToName;
    }

    public void setCallingStatus(String callingStatus) {
        this.callingStatus = callingStatus;
    }

    public void setCampaignType(String campaignType) {
        this.campaignType = campaignType;
    }

    public void setCibilStatus(String cibilStatus) {
        this.cibilStatus = cibilStatus;
    }

    public void setCollectableAmount(String collectableAmount) {
        this.collectableAmount = collectableAmount;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerJobType(String customerJobType) {
        this.customerJobType = customerJobType;
    }

    public void setCustomerMobileNo(Long customerMobileNo) {
        this.customerMobileNo = customerMobileNo;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDate(String date) {
        this.Date = date;
    }

    public void setDemand(String demand) {
        this.demand = demand;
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

    public void setEndSlot(Date endSlot) {
        this.endSlot = endSlot;
    }

    public void setEntityEAVList(List<EntityEAV> entityEAVList) {
        this.entityEAVList = entityEAVList;
    }

    public void setEta(Date eta) {
        // Unlike the other date setters, this one receives a Date, but it still passes the value
        // through DateWrapper.getDateFromInput with the same pattern.
        this.eta = DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z , eta);
    }

    public void setExpectedTime(String expectedTime) {
        // The setter takes a String while getExpectedTime returns a Date. Any mapper that pairs
        // the two sees different types for this property.
        this.expectedTime = DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z , expectedTime);
    }

    public void setFollowUp(boolean followUp) {
        // Writes the isFollowUp field that isFollowUp() reads.
        isFollowUp = followUp;
    }

    public void setJobCode(String jobCode) {
        this.jobCode = jobCode;
    }

    public void setJobId(Long jobId) {
        this.jobId = jobId;
    }

    public void setJobOtherDetails(List<JobOtherDetails> jobOtherDetails) {
        this.jobOtherDetails = jobOtherDetails;
    }

    public void setJobSequence(int jobSequence) {
        this.jobSequence = jobSequence;
    }

    public void setJobSource(String jobSource) {
        this.jobSource = jobSource;
    }

    public void setJobState(JobState jobState) {
        this.jobState = jobState;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public void setJobStatusId(Long jobStatusId) {
        this.jobStatusId = jobStatusId;
    }

    public void setJobStatusStripColor(int jobStatusStripColor) {
        this.jobStatusStripColor = jobStatusStripColor;
    }

    public void setJobType(JobType jobType) {
        this.jobType = jobType;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setMapIcon(int mapIcon) {
        this.mapIcon = mapIcon;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNotes(String notes) {
        this.notes = notes;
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

    public void setRelatedId(Long relatedId) {
        this.relatedId = relatedId;
    }

    public void setRelatedLevelId(Long relatedLevelId) {
        this.relatedLevelId = relatedLevelId;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setSecondoryUniqueId(String secondoryUniqueId) {
        this.secondoryUniqueId = secondoryUniqueId;
    }

    public void setSequenceJSON(String sequenceJSON) {
        this.sequenceJSON = sequenceJSON;
    }

    public void setSimpleSearch(String simpleSearch) {
        this.simpleSearch = simpleSearch;
    }

    public void setSkillSets(List<String> skillSets) {
        this.skillSets = skillSets;
    }

    public void setStartSlot(Date startSlot) {
        this.startSlot = startSlot;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusUpdatedTime(String statusUpdatedTime) {
        // Parses the text with the same pattern as setExpectedTime; getStatusUpdatedTimeString
        // formats the result for display.
        this.statusUpdatedTime = DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z , statusUpdatedTime);
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
