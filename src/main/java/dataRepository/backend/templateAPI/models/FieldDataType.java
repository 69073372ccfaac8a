package dataRepository.backend.templateAPI.models;

/**
 * Data type of a field's value; getValue is the same string as the name.
 */
public enum FieldDataType {
    STRING("STRING"),
    DATE("DATE"),
    BARCODE("BARCODE");

    private final String value;

    FieldDataType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
