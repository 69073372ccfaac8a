package dataRepository.backend.jobsAPI.enums;

/**
 * Where a passenger's booking stands on a trip: booked, not shown up, on board, dropped.
 */
public enum BookingStatus {
  BOOKED,
  NOSHOW,
  ONGOING,
  COMPLETED;
}
