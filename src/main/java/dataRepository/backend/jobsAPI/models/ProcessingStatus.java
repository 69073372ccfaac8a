package dataRepository.backend.jobsAPI.models;

/**
 * Where the server stands in processing a grid; the value equals the name.
 */
public enum ProcessingStatus {

  PENDING ("PENDING"),
  PROCESSING ("PROCESSING"),
  COMPLETED ("COMPLETED");

  private String value;

  ProcessingStatus(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

}
