/*
 * Callback with two no-argument hooks, start and stop, for implementers.
 */
package analytics;

public interface TrackingCallback {
    void start();
    void stop();
}
