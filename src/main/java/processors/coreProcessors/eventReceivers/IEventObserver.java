/*
 * Callback for one event: the action string plus a typed payload, which senders may leave null.
 */
package processors.coreProcessors.eventReceivers;

public interface IEventObserver<T> {
    void onEventReceived(String action, T data);
}
