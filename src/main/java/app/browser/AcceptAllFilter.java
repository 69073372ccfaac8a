/*
 * Singleton PackageFilter whose accept returns true for every package, so findPreferredBrowser
 * given this filter skips nothing.
 */
package app.browser;

public final class AcceptAllFilter implements PackageFilter {
    public static final AcceptAllFilter INSTANCE = new AcceptAllFilter();

    private AcceptAllFilter() { /* Don't instantiate */ }

    @Override
    public boolean accept(PackageSignature packageSignature) {
        return true;
    }
}
