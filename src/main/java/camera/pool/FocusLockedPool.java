package camera.pool;

import capture.AeState;
import capture.AfState;
import capture.AwbState;
import capture.CaptureResult;
import capture.CaptureResults;

import androidx.camera.core.i1_2;
import androidx.camera.core.j1_2;

/**
 * A {@link BoundedPool} that hands items whose capture is not focus-locked and converged
 * straight to the eviction listener.
 */
public final class FocusLockedPool extends BoundedPool<j1_2> {

    public FocusLockedPool(int capacity, Pool.EvictionListener<j1_2> evictionListener) {
        super(capacity, evictionListener);
    }

    /**
     * All three must hold: AF locked or passively focused, AE converged, and AWB converged.
     */
    private boolean isFocusLocked(i1_2 imageInfo) {
        CaptureResult cameraCaptureResult = CaptureResults.fromImageInfo(imageInfo);
        AfState afState = cameraCaptureResult.getAfState();
        boolean afStateOk = afState == AfState.LOCKED_FOCUSED
                || afState == AfState.PASSIVE_FOCUSED;
        if (!afStateOk) {
            return false;
        }
        if (cameraCaptureResult.getAeState() != AeState.CONVERGED) {
            return false;
        }
        return cameraCaptureResult.getAwbState() == AwbState.CONVERGED;
    }

    @Override
    public void release(j1_2 item) {
        // Only items passing the check enter the pool and count against capacity.
        if (isFocusLocked(item.g1())) {
            super.release(item);
        } else {
            // Failing items skip the pool, so this needs a listener; BoundedPool alone tolerates a
            // null one.
            evictionListener.onEvicted(item);
        }
    }
}
