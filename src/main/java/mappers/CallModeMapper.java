package mappers;

/**
 * Tells which call events are placed through the phone's own dialer.
 */
public final class CallModeMapper {

    private CallModeMapper() {
    }

    /**
     * True for the "CALL_DIALER" event; "CALL", "CALL_MASKING" and the other call events go
     * through the backend call connect.
     */
    public static boolean isDialerMode(String preference) {
        return "CALL_DIALER".equals(preference);
    }
}
