/*
 * Holds the package's shared log tag, computed once at interface initialization.
 */
package analytics;

public interface LogTags {

    String LOG_TAG = initLogTag();

    static String initLogTag() {
        return "n";
    }

}
