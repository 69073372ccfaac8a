package app.browser;

/**
 * Decides whether a browser package may be used.
 */
public interface PackageFilter {

    boolean accept(PackageSignature packageSignature);
}
