package strings;

/**
 * Checks on string contents.
 */
public final class StringChecks {

    private StringChecks() {
    }

    /**
     * True when the string holds at least one character that is not whitespace.
     */
    public static boolean hasText(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
