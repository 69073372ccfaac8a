/*
 * Holds one trip booking record as plain mutable fields, with a getter and setter pair for each
 * and no logic, validation or cross-field checks of its own. Every reference-typed field starts as
 * null until its setter runs, so a caller reading any getter other than getNumberOfSeatBooked must
 * allow for null. Setters store the given reference as is, so a Date that is passed in and later
 * changed shows the change through the matching getter.
 */
package dataRepository.backend.jobsAPI.models.melraRa;

import dataRepository.backend.jobsAPI.enums.BookingStatus;
import dataRepository.backend.jobsAPI.enums.PaymentMode;

import java.util.Date;

public class TripMaster {
  /**
   * The booked pickup and drop points and the actual ones are separate fields. Nothing here copies
   * one pair into the other, so each actual value stays null until its own setter runs.
   */
  private Long        actualDropPointId;
  private Date        actualDropTime;
  private Long        actualPickupPointId;
  private Date        actualPickupTime;
  private Long        bookedDropPointId;
  private Long        bookedPickupPointId;
  /**
   * Status and payment mode hold whichever enum constant was last set, or null if none was.
   */
  private BookingStatus bookingStatus;
  private Date        bookingTimeStamp;
  /**
   * The coupon flag and the coupon amount are independent fields, and nothing here ties them
   * together. couponApplied may be true while couponAmount is null, or the reverse.
   */
  private Float       couponAmount;
  private Boolean     couponApplied;
  private Long        customerId;
  private Date        endTime;
  private Long        id;
  /**
   * A Boolean wrapper rather than a boolean, so it has three states: null when never set, true and
   * false. Its accessors are getManual and setManual, without the field's is prefix.
   */
  private Boolean     isManual;
  /**
   * A primitive int, the only field that cannot hold null; it reads 0 until set.
   */
  private int         numberOfSeatBooked;
  private PaymentMode paymentMode;
  private String      qrCodeUrl;
  private String      referenceNo;
  /**
   * Amounts are Float wrappers, so each may be null; no rounding or currency handling happens
   * here.
   */
  private Float       refundAmount;
  /**
   * Route, schedule and shuttle ids are plain Long references; nothing here checks that they agree
   * with each other.
   */
  private Long        routeId;
  private Long        routeScheduleId;
  private Long        shuttleId;
  private Date        shuttleStartTime;
  private Date        startTime;
  private String      transactionId;
  private Float       tripAmount;

  public Long getActualDropPointId() {
    return actualDropPointId;
  }

  public Date getActualDropTime() {
    return actualDropTime;
  }

  public Long getActualPickupPointId() {
    return actualPickupPointId;
  }

  public Date getActualPickupTime() {
    return actualPickupTime;
  }

  public Long getBookedDropPointId() {
    return bookedDropPointId;
  }

  public Long getBookedPickupPointId() {
    return bookedPickupPointId;
  }

  public BookingStatus getBookingStatus() {
    return bookingStatus;
  }

  public Date getBookingTimeStamp() {
    return bookingTimeStamp;
  }

  public Float getCouponAmount() {
    return couponAmount;
  }

  public Boolean getCouponApplied() {
    return couponApplied;
  }

  public Long getCustomerId() {
    return customerId;
  }

  public Date getEndTime() {
    return endTime;
  }

  public Long getId() {
    return id;
  }

  public Boolean getManual() {
    return isManual;
  }

  public int getNumberOfSeatBooked() {
    return numberOfSeatBooked;
  }

  public PaymentMode getPaymentMode() {
    return paymentMode;
  }

  public String getQrCodeUrl() {
    return qrCodeUrl;
  }

  public String getReferenceNo() {
    return referenceNo;
  }

  public Float getRefundAmount() {
    return refundAmount;
  }

  public Long getRouteId() {
    return routeId;
  }

  public Long getRouteScheduleId() {
    return routeScheduleId;
  }

  public Long getShuttleId() {
    return shuttleId;
  }

  public Date getShuttleStartTime() {
    return shuttleStartTime;
  }

  public Date getStartTime() {
    return startTime;
  }

  public String getTransactionId() {
    return transactionId;
  }

  public Float getTripAmount() {
    return tripAmount;
  }

  public void setActualDropPointId(Long actualDropPointId) {
    this.actualDropPointId = actualDropPointId;
  }

  public void setActualDropTime(Date actualDropTime) {
    this.actualDropTime = actualDropTime;
  }

  public void setActualPickupPointId(Long actualPickupPointId) {
    this.actualPickupPointId = actualPickupPointId;
  }

  public void setActualPickupTime(Date actualPickupTime) {
    this.actualPickupTime = actualPickupTime;
  }

  public void setBookedDropPointId(Long bookedDropPointId) {
    this.bookedDropPointId = bookedDropPointId;
  }

  public void setBookedPickupPointId(Long bookedPickupPointId) {
    this.bookedPickupPointId = bookedPickupPointId;
  }

  public void setBookingStatus(BookingStatus bookingStatus) {
    this.bookingStatus = bookingStatus;
  }

  public void setBookingTimeStamp(Date bookingTimeStamp) {
    this.bookingTimeStamp = bookingTimeStamp;
  }

  public void setCouponAmount(Float couponAmount) {
    this.couponAmount = couponAmount;
  }

  public void setCouponApplied(Boolean couponApplied) {
    this.couponApplied = couponApplied;
  }

  public void setCustomerId(Long customerId) {
    this.customerId = customerId;
  }

  public void setEndTime(Date endTime) {
    this.endTime = endTime;
  }

  public void setId(Long id) {
    this.id = id;
  }

  /**
   * Assigns without this because the parameter name manual differs from the field name isManual.
   */
  public void setManual(Boolean manual) {
    isManual = manual;
  }

  public void setNumberOfSeatBooked(int numberOfSeatBooked) {
    this.numberOfSeatBooked = numberOfSeatBooked;
  }

  public void setPaymentMode(PaymentMode paymentMode) {
    this.paymentMode = paymentMode;
  }

  public void setQrCodeUrl(String qrCodeUrl) {
    this.qrCodeUrl = qrCodeUrl;
  }

  public void setReferenceNo(String referenceNo) {
    this.referenceNo = referenceNo;
  }

  public void setRefundAmount(Float refundAmount) {
    this.refundAmount = refundAmount;
  }

  public void setRouteId(Long routeId) {
    this.routeId = routeId;
  }

  public void setRouteScheduleId(Long routeScheduleId) {
    this.routeScheduleId = routeScheduleId;
  }

  public void setShuttleId(Long shuttleId) {
    this.shuttleId = shuttleId;
  }

  public void setShuttleStartTime(Date shuttleStartTime) {
    this.shuttleStartTime = shuttleStartTime;
  }

  public void setStartTime(Date startTime) {
    this.startTime = startTime;
  }

  public void setTransactionId(String transactionId) {
    this.transactionId = transactionId;
  }

  public void setTripAmount(Float tripAmount) {
    this.tripAmount = tripAmount;
  }
}
