package ma.scanner.view;

import android.content.Context;
import android.hardware.Camera;

import me.dm7.barcodescanner.core.CameraUtils;

/**
 * The barcode scanner view: dm7's ZXing scanner with a chainable setResultHandler and a camera
 * chosen by facing (front or default back).
 */
public class ZXingScannerView extends me.dm7.barcodescanner.zxing.ZXingScannerView {

    /** Receives each decoded barcode (on the main thread). */
    public interface ResultHandler extends me.dm7.barcodescanner.zxing.ZXingScannerView.ResultHandler {
    }

    public ZXingScannerView(Context context) {
        super(context);
    }

    /** Sets (or with null clears) the handler and returns this view, so a camera call can follow. */
    public ZXingScannerView setResultHandler(ResultHandler resultHandler) {
        super.setResultHandler(resultHandler);
        return this;
    }

    /**
     * Opens the first front-facing camera when frontCamera is true and the device has one;
     * otherwise the default camera, as dm7 picks it (the first back-facing one).
     */
    public void startCamera(boolean frontCamera) {
        int cameraId = CameraUtils.getDefaultCameraId();
        if (frontCamera) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraId = id;
                    break;
                }
            }
        }
        startCamera(cameraId);
    }
}
