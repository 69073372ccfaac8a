/*
 * Holds a single shared flag, a boxed Boolean fixed at false.
 */
package app.res;

public final class FeatureFlags {

    public final static Boolean enabled = false;


}
