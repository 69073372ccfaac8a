package dataRepository.enums;

/**
 * Kinds of form elements; a field's fieldType string is the constant's name, and getValue gives
 * that same string.
 */
public enum ElementType {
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

    ElementType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
