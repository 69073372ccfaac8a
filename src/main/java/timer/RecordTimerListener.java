package timer;

/**
 * Told when a {@link RecordTimer} runs out without having been cancelled.
 */
public interface RecordTimerListener {
    void onTimeout();
}
