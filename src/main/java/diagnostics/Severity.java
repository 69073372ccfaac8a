/*
 * Declaration order sets ranking in Diagnostic.compareTo: WARNING, then ERROR, then HIDDEN.
 */
package diagnostics;

public enum Severity {
    WARNING,
    ERROR,
    HIDDEN
}
