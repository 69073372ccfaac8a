package dataRepository.backend.jobsAPI.models;

/**
 * Kinds of form/grid fields; value is the wire string, the same as the name.
 */
public enum FieldType {
  TEXT("TEXT"),
  SELECT("SELECT"),
  OPTIONSELECT("OPTIONSELECT"),
  DATE("DATE"),
  BUTTON("BUTTON");

  private final String value;

  FieldType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
