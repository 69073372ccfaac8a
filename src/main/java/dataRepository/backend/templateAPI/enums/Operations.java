package dataRepository.backend.templateAPI.enums;

/**
 * What to do with a repeated field value on the server: create, update or delete it.
 */
public enum Operations {
    CREATE,
    UPDATE,
    DELETE;
}
