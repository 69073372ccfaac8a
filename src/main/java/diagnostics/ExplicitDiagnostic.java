/*
 * Fixes isExplicit to true, so these sort ahead of non-explicit diagnostics of equal severity.
 */
package diagnostics;

public abstract class ExplicitDiagnostic extends Diagnostic {
    @Override
    public boolean isExplicit() {
        return true;
    }
}
