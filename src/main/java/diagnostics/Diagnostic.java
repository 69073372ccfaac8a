/*
 * Orders diagnostics by severity in Severity's declaration order, and within one severity puts
 * explicit diagnostics before the rest.
 */
package diagnostics;

public abstract class Diagnostic implements Comparable<Diagnostic> {
    @Override 
    public int compareTo(Diagnostic other) {
        int result = getSeverity().compareTo(other.getSeverity());
        // Arguments are reversed on purpose: two ERROR items, this explicit and other not, give
        // compare(false, true) = -1, so this one sorts first.
        return (result == 0) ? Boolean.compare(other.isExplicit(), isExplicit()) : result;
    }

    public abstract Severity getSeverity();

    public abstract boolean isExplicit();
}
