package dataRepository.backend.jobsAPI.models;

/**
 * Whether a grid is a master grid or an interlocking grid inside one; the value equals the name.
 */
public enum GridType {

  MASTER ("MASTER"),
  INTERLOCKING ("INTERLOCKING");

  private String value;

  GridType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

}
