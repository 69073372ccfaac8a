package dataRepository.backend.jobsAPI.enums;

/**
 * How a trip is paid; getMode is the text shown for it.
 */
public enum PaymentMode {
  CASH("Cash"),
  ONLINE("Online");

  private final String mode;

  PaymentMode(String mode) {
    this.mode = mode;
  }

  public String getMode() {
    return mode;
  }
}
