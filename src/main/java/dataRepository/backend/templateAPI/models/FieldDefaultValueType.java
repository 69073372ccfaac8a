package dataRepository.backend.templateAPI.models;

/**
 * How a field's default value is given: as a fixed value, or by a code (defaultValueCode) that
 * names where the value comes from.
 */
public enum FieldDefaultValueType {
    STATIC,
    CODE;
}
