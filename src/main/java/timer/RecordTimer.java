package timer;

import android.os.CountDownTimer;

/**
 * A count-down that calls its listener once the time is up; cancel() before then and the listener
 * is never called. Ticks are not reported.
 */
public class RecordTimer extends CountDownTimer {
    private final RecordTimerListener listener;

    public RecordTimer(long millisInFuture, long countDownInterval, RecordTimerListener listener) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onTimeout();
        }
    }
}
