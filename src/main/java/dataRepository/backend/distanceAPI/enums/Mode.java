package dataRepository.backend.distanceAPI.enums;

/**
 * Travel mode sent to the directions/distance service; getMode is the query value.
 */
public enum Mode {
    DRIVING("driving");

    private final String mode;

    Mode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }
}
