/*
 * Launches the system camera app to take a photo or record a video into a file this class names,
 * then hands that file back so the caller can read it once the result arrives. A single shared
 * instance is kept. Each getInstance call swaps in the given activity, so intents start from, and
 * results return to, the activity passed most recently. Both capture methods choose the output
 * path, turn it into a Uri, attach it as the output target and start the camera for a result under
 * the caller's request code.
 */
package app.helpers;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

import utils.BaseApplication;

public class CaptureFileManager {

    private static CaptureFileManager instance;
    private AppCompatActivity activity;

    private CaptureFileManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    public static CaptureFileManager getInstance(AppCompatActivity activity) {
        if (instance == null) {
            instance = new CaptureFileManager(activity);
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * Only builds a path and writes nothing to disk. "jpg" in any case goes to the IMAGES
     * directory and every other extension to VIDEOS, so "JPG" gives MA_<millis>.JPG under IMAGES
     * and "mp4" gives MA_<millis>.mp4 under VIDEOS.
     */
    private File createOutputFile(String fileExtension) throws IOException {
        String fileType = fileExtension.equalsIgnoreCase("jpg") ? "IMAGES" : "VIDEOS";
        String imageFileName = "MA_" + System.currentTimeMillis();
        return new File(BaseApplication.getDirectoryLocationByName(fileType), imageFileName + "." + fileExtension);
    }

    /**
     * Returns the file the camera was told to write to, or null when no app can handle image
     * capture or any step throws. The caller should keep this file until the result for
     * requestCode comes back.
     */
    public File captureImage(int requestCode, boolean useFrontCamera) {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
                File photoFile = createOutputFile("jpg");
                if (photoFile != null) {
                    Uri photoFileUri = AndroidHelpers.getFileUri(activity, photoFile);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoFileUri);
                    cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    if (useFrontCamera) {
                        // The facing choice is a plain string extra outside MediaStore: 1 asks for
                        // the front camera and 0 for the back one.
                        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                    } else {
                        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                    }
                    activity.startActivityForResult(cameraIntent, requestCode);
                    return photoFile;
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }

    public File captureVideo(int requestCode, boolean useFrontCamera) {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
                File videoFile = createOutputFile("mp4");
                if (videoFile != null) {
                    Uri videoFileUri = AndroidHelpers.getFileUri(activity, videoFile);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoFileUri);
                    // EXTRA_DURATION_LIMIT is in seconds, so recording stops at five minutes, and
                    // quality 0 asks for low quality.
                    cameraIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 300L);
                    cameraIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);

                    if (useFrontCamera) {
                        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                    } else {
                        cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 0);
                    }
                    activity.startActivityForResult(cameraIntent, requestCode);
                    return videoFile;
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return null;
    }
}
