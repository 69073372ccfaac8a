package dataRepository.backend.templateAPI.models;

/**
 * A fixed value to put into the field of the given name when a section is opened.
 */
public class FieldStaticValue {
    private String fieldName;
    private String fieldValue;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    @Override
    public String toString() {
        return "FieldStaticValue{fieldName='" + fieldName + "', fieldValue='" + fieldValue + "'}";
    }
}
