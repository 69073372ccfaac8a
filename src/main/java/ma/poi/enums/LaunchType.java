/*
 * Lists the three launch types: CREATE, EDIT and VIEW.
 */
package ma.poi.enums;

public enum LaunchType {
    CREATE,
    EDIT,
    VIEW
}
