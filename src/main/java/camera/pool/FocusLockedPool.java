/*
 * Filters images by their capture metadata before pooling them. On release, images with settled
 * focus, exposure and white balance go through the bounded pool with its capacity eviction. Any
 * other image goes directly to the eviction listener. Acquire comes unchanged from the base class.
 */
package camera.pool;

import androidx.camera.core.impl.CameraCaptureMetaData.AeState;
import androidx.camera.core.impl.CameraCaptureMetaData.AfState;
import androidx.camera.core.impl.CameraCaptureMetaData.AwbState;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.CameraCaptureResults;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

/**
 * A {@link BoundedPool} that hands items whose capture is not focus-locked and converged
 * straight to the eviction listener.
 */
public final class FocusLockedPool extends BoundedPool<ImageProxy> {

    public FocusLockedPool(int capacity, Pool.EvictionListener<ImageProxy> evictionListener) {
        super(capacity, evictionListener);
    }

    /**
     * Returns true only when all three checks pass: autofocus is LOCKED_FOCUSED or
     * PASSIVE_FOCUSED, auto-exposure is CONVERGED and auto-white-balance is CONVERGED. The method
     * stops at the first failing check.
     */
    private boolean isFocusLocked(ImageInfo imageInfo) {
        CameraCaptureResult cameraCaptureResult = CameraCaptureResults.retrieveCameraCaptureResult(imageInfo);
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
    public void release(ImageProxy item) {
        if (isFocusLocked(item.getImageInfo())) {
            super.release(item);
        } else {
            // The listener is called here with no null check, so this pool needs a non-null
            // listener.
            evictionListener.onEvicted(item);
        }
    }
}
