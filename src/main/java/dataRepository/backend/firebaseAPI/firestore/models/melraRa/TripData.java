/*
 * Represents one passenger booking on a job: who booked, how many seats, how they pay, the booked
 * and actual board and deboard point ids and times, and the booking status. Most members only
 * store values, and every field may be null. A few accessors derive display or decision values:
 * the passenger label with extra seats, the payment mode as text, and null-safe checks for manual
 * entry and cash payment.
 */
package dataRepository.backend.firebaseAPI.firestore.models.melraRa;

import dataRepository.backend.jobsAPI.enums.BookingStatus;
import dataRepository.backend.jobsAPI.enums.PaymentMode;

import java.util.Date;

public class TripData {

    /**
     * Kept separate from bookedBoardPointId and bookedDeboardPointId, so the actual and booked
     * stops can differ.
     */
    private Long actualBoardPointId;

    private Date actualBoardedAt;

    private Long actualDeboardPointId;

    private Date actualLeftAt;

    private Date boardingAt;

    private Long bookedBoardPointId;

    private Long bookedDeboardPointId;

    private BookingStatus bookingStatus;

    private Float collectableAmount;

    private String customerId;

    /**
     * Boxed so it can be null. isManual() reads null as false, while setManual takes a primitive
     * and therefore can only store true or false.
     */
    private Boolean isManual;

    private Date leavingAt;

    private String name;

    /**
     * Seat count for the booking; getPassengerNameInfo shows null or 1 as the name alone.
     */
    private Integer numberOfSeatBooked;

    private PaymentMode paymentMode;

    private String qrCodeURL;

    private String referenceNo;

    private Integer sequence;

    private Long tripId;

    public Long getActualBoardPointId() {
        return actualBoardPointId;
    }

    public Date getActualBoardedAt() {
        return actualBoardedAt;
    }

    public Long getActualDeboardPointId() {
        return actualDeboardPointId;
    }

    public Date getActualLeftAt() {
        return actualLeftAt;
    }

    public Date getBoardingAt() {
        return boardingAt;
    }

    public Long getBookedBoardPointId() {
        return bookedBoardPointId;
    }

    public Long getBookedDeboardPointId() {
        return bookedDeboardPointId;
    }

    public BookingStatus getBookingStatus() {
        return bookingStatus;
    }

    public Float getCollectableAmount() {
        return collectableAmount;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Date getLeavingAt() {
        return leavingAt;
    }

    public String getName() {
        return name;
    }

    public Integer getNumberOfSeatBooked() {
        return numberOfSeatBooked;
    }

    public String getPassengerNameInfo() {
        // Extra seats beyond the booker are shown after the name, so 3 seats gives "name (+2)".
        // Any count other than 1 takes this branch, so 0 gives "(+-1)", and a null name prints as
        // the text null.
        if (numberOfSeatBooked != null && !numberOfSeatBooked.equals(1)) {
            return name + " (+" + (numberOfSeatBooked - 1) + ")";
        } else {
            return name;
        }
    }

    public PaymentMode getPaymentMode() {
        return paymentMode;
    }

    public String getPaymentType() {
        // Returns an empty string instead of null when no payment mode is set, so the result can
        // go straight into text.
        return paymentMode == null ? "" : paymentMode.getMode();
    }

    public String getQrCodeURL() {
        return qrCodeURL;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public Integer getSequence() {
        return sequence;
    }

    public Long getTripId() {
        return tripId;
    }

    public boolean isManual() {
        // Null-safe unboxing: a null flag counts as not manual rather than throwing.
        return isManual != null && isManual;
    }

    public boolean isPaymentCash() {
        // Enum constants are compared by identity, and a missing payment mode counts as not cash.
        return paymentMode != null && paymentMode == PaymentMode.CASH;
    }

    public void setActualBoardPointId(Long actualBoardPointId) {
        this.actualBoardPointId = actualBoardPointId;
    }

    public void setActualBoardedAt(Date actualBoardedAt) {
        this.actualBoardedAt = actualBoardedAt;
    }

    public void setActualDeboardPointId(Long actualDeboardPointId) {
        this.actualDeboardPointId = actualDeboardPointId;
    }

    public void setActualLeftAt(Date actualLeftAt) {
        this.actualLeftAt = actualLeftAt;
    }

    public void setBoardingAt(Date boardingAt) {
        this.boardingAt = boardingAt;
    }

    public void setBookedBoardPointId(Long bookedBoardPointId) {
        this.bookedBoardPointId = bookedBoardPointId;
    }

    public void setBookedDeboardPointId(Long bookedDeboardPointId) {
        this.bookedDeboardPointId = bookedDeboardPointId;
    }

    public void setBookingStatus(BookingStatus bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public void setCollectableAmount(Float collectableAmount) {
        this.collectableAmount = collectableAmount;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setLeavingAt(Date leavingAt) {
        this.leavingAt = leavingAt;
    }

    public void setManual(boolean manual) {
        isManual = manual;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberOfSeatBooked(Integer numberOfSeatBooked) {
        this.numberOfSeatBooked = numberOfSeatBooked;
    }

    public void setPaymentMode(PaymentMode paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setQrCodeURL(String qrCodeURL) {
        this.qrCodeURL = qrCodeURL;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public void setTripId(Long tripId) {
        this.tripId = tripId;
    }

    /**
     * Leaves every field null, including isManual, until the setters run.
     */
    public TripData() {
    }

}
