package dataRepository.backend.templateAPI.models;

/**
 * Data type of a field's value.
 */
public enum FieldDataType {
    STRING,
    DATE;
}
