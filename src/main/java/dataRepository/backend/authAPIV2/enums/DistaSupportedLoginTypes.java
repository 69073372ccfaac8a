package dataRepository.backend.authAPIV2.enums;

/**
 * Login types the auth API accepts; getValue is the hiddenLoginType sent.
 */
public enum DistaSupportedLoginTypes {
    OTP_LOGIN("OTP_LOGIN"),
    USERNAME_PASSWORD_LOGIN("USERNAME_PASSWORD_LOGIN");

    private final String value;

    DistaSupportedLoginTypes(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
