/*
 * Declares the two event types, REQUIRED_FIELD and CHILD_FIELD, that an Event carries.
 */
package ma.poi.enums;

public enum EventType {
    REQUIRED_FIELD,
    CHILD_FIELD
}
