package dataRepository.backend.jobsAPI.models;

/**
 * Kinds of form/grid fields; value is the wire string, the same as the name. A field's fieldType
 * string is read both as a FieldType and as an ElementType, so the two hold the same names.
 */
public enum FieldType {
  TEXT("TEXT"),
  TEXTAREA("TEXTAREA"),
  NUMBER("NUMBER"),
  MATCHTHEPAIR("MATCHTHEPAIR"),
  SELECT("SELECT"),
  SELECTIONGROUP("SELECTIONGROUP"),
  SEARCHSELECT("SEARCHSELECT"),
  SPINNER_AND_OPTION_SELECT("SPINNER_AND_OPTION_SELECT"),
  OPTIONSELECT("OPTIONSELECT"),
  RADIO_BUTTON("RADIO_BUTTON"),
  CHECKBOX("CHECKBOX"),
  DATE("DATE"),
  IMAGE("IMAGE"),
  VIDEO("VIDEO"),
  SIGNATURE("SIGNATURE"),
  LOCATION("LOCATION"),
  BUTTON("BUTTON"),
  DOCUMENT("DOCUMENT"),
  CUSTOM_VIEW("CUSTOM_VIEW");

  private final String value;

  FieldType(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
