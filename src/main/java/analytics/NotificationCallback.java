package analytics;

/**
 * Marks a class that handles what happens when the user opens a notification.
 */
public interface NotificationCallback {
}
