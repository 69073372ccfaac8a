package dataRepository.backend.authAPIV2.enums;

/**
 * Whether a client user account is active.
 */
public enum UserStatus {
    ACTIVE,
    INACTIVE;
}
