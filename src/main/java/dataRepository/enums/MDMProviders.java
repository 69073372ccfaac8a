package dataRepository.enums;

/**
 * Device management providers that can validate the device at login.
 */
public enum MDMProviders {
    SAMSUNG_KNOX;
}
