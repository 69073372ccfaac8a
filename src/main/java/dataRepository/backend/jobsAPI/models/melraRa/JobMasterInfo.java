/*
 * Plain holder for one job's master data: customer, amounts, pickup and drop details, times,
 * priority, level and skill sets. Every field starts null and is read and written only through its
 * paired getter and setter, with no checks or conversion, so a value never set stays null.
 */
package dataRepository.backend.jobsAPI.models.melraRa;

import dataRepository.backend.assetAPI.models.Coordinate;
import dataRepository.backend.jobsAPI.enums.JobType;

import java.util.Date;
import java.util.List;

public class JobMasterInfo {
  private Long clientId;
  /**
   * Amounts are kept as Strings, so any numeric parsing or formatting happens outside this class.
   */
  private String collectableAmount;
  private String customerId;
  /**
   * Boxed Long, so an unset number reads as null, and unboxing it to a long would throw
   * NullPointerException.
   */
  private Long customerMobileNo;
  private String customerName;
  private String description;
  /**
   * Drop and pickup each have a Coordinate, a latitude band, a location string and an address in
   * separate fields, and nothing here keeps them consistent.
   */
  private Coordinate dropCoordinates;
  private Integer dropLatitudeBand;
  private String dropLocation;
  private String dropAddress;
  /**
   * Both times are java.util.Date values, which are mutable; the getters return the stored object,
   * so changing it changes this record.
   */
  private Date eta;
  private Date expectedTime;
  private Float demand;
  private String jobCode;
  private Long jobId;
  private JobType jobType;
  private Long level;
  private Coordinate pickupCoordinates;
  private Integer pickupLatitudeBand;
  private String pickupLocation;
  private String pickupAddress;
  private Long priority;
  private String secondoryUniqueId;
  /**
   * setSkillSets keeps the caller's list and getSkillSets returns that same list, so either side
   * can modify what this object holds.
   */
  private List<String> skillSets;
  private String subject;
  private Long templateId;
  private String totalAmount;

  //region getters
  public Long getClientId() {
    return clientId;
  }

  public String getCollectableAmount() {
    return collectableAmount;
  }

  public String getCustomerId() {
    return customerId;
  }

  public Long getCustomerMobileNo() {
    return customerMobileNo;
  }

  public String getCustomerName() {
    return customerName;
  }

  /**
   * Float, so demand may be null and must be checked before unboxing or comparing.
   */
  public Float getDemand() {
    return demand;
  }

  public String getDescription() {
    return description;
  }

  public String getDropAddress() {
    return dropAddress;
  }

  public Coordinate getDropCoordinates() {
    return dropCoordinates;
  }

  public Integer getDropLatitudeBand() {
    return dropLatitudeBand;
  }

  public String getDropLocation() {
    return dropLocation;
  }

  public Date getEta() {
    return eta;
  }

  public Date getExpectedTime() {
    return expectedTime;
  }

  public String getJobCode() {
    return jobCode;
  }

  public Long getJobId() {
    return jobId;
  }

  /**
   * JobType is an enum, so only its declared constants or null can be stored.
   */
  public JobType getJobType() {
    return jobType;
  }

  public Long getLevel() {
    return level;
  }

  public String getPickupAddress() {
    return pickupAddress;
  }

  public Coordinate getPickupCoordinates() {
    return pickupCoordinates;
  }

  public Integer getPickupLatitudeBand() {
    return pickupLatitudeBand;
  }

  public String getPickupLocation() {
    return pickupLocation;
  }

  /**
   * Priority and level are boxed Longs and stay null when never set.
   */
  public Long getPriority() {
    return priority;
  }

  public String getSecondoryUniqueId() {
    return secondoryUniqueId;
  }

  public List<String> getSkillSets() {
    return skillSets;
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

  //endregion

  //region Setters

  public void setClientId(Long clientId) {
    this.clientId = clientId;
  }

  public void setCollectableAmount(String collectableAmount) {
    this.collectableAmount = collectableAmount;
  }

  public void setCustomerId(String customerId) {
    this.customerId = customerId;
  }

  public void setCustomerMobileNo(Long customerMobileNo) {
    this.customerMobileNo = customerMobileNo;
  }

  public void setCustomerName(String customerName) {
    this.customerName = customerName;
  }

  public void setDemand(Float demand) {
    this.demand = demand;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setDropAddress(String dropAddress) {
    this.dropAddress = dropAddress;
  }

  public void setDropCoordinates(Coordinate dropCoordinates) {
    this.dropCoordinates = dropCoordinates;
  }

  public void setDropLatitudeBand(Integer dropLatitudeBand) {
    this.dropLatitudeBand = dropLatitudeBand;
  }

  public void setDropLocation(String dropLocation) {
    this.dropLocation = dropLocation;
  }

  /**
   * Stores the caller's Date itself, so mutating that Date afterwards also changes the eta held
   * here.
   */
  public void setEta(Date eta) {
    this.eta = eta;
  }

  public void setExpectedTime(Date expectedTime) {
    this.expectedTime = expectedTime;
  }

  public void setJobCode(String jobCode) {
    this.jobCode = jobCode;
  }

  public void setJobId(Long jobId) {
    this.jobId = jobId;
  }

  public void setJobType(JobType jobType) {
    this.jobType = jobType;
  }

  public void setLevel(Long level) {
    this.level = level;
  }

  public void setPickupAddress(String pickupAddress) {
    this.pickupAddress = pickupAddress;
  }

  public void setPickupCoordinates(Coordinate pickupCoordinates) {
    this.pickupCoordinates = pickupCoordinates;
  }

  public void setPickupLatitudeBand(Integer pickupLatitudeBand) {
    this.pickupLatitudeBand = pickupLatitudeBand;
  }

  public void setPickupLocation(String pickupLocation) {
    this.pickupLocation = pickupLocation;
  }

  public void setPriority(Long priority) {
    this.priority = priority;
  }

  public void setSecondoryUniqueId(String secondoryUniqueId) {
    this.secondoryUniqueId = secondoryUniqueId;
  }

  public void setSkillSets(List<String> skillSets) {
    this.skillSets = skillSets;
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

  //endregion

}
