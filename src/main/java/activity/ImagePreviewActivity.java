/*
 * Shows a captured image, a video or an image for text recognition, depending on which intent
 * extra is set, and on save returns the caption and a location as the activity result. start sets
 * at most one of IMAGE_PATH, VIDEO_PATH or OCR_IMAGE_PATH, and onCreate checks them in the order
 * OCR, image, video. For OCR, loadOrientedBitmap reads the bitmap and rotates and mirrors it by
 * its EXIF orientation, then ML Kit text recognition fills the read-only caption field or shows an
 * alert. Pressing save shows a progress dialog and registers as a location listener, and
 * onLocationChanged finishes once a non-null location arrives.
 */
package activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import analytics.AnalyticsLogger;
import analytics.AnimationUtils2;
import analytics.ScreenUtils;

import app.helpers.AndroidHelpers;
import app.helpers.ContextHelper;
import app.helpers.ContextHelper.LocationListener2;
import app.helpers.DialogHelper;

import androidx.exifinterface.media.ExifInterface;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import utils.BaseApplication;

import views.DistaProgressDialog;

import com.google.mlkit.vision.common.InputImage;

public class ImagePreviewActivity extends AppCompatActivity implements View.OnClickListener, LocationListener2, MediaPlayer.OnCompletionListener {

    private VideoView videoView;
    private ImageView imageView;
    private ImageView playButton;
    private TextView remarkView;
    private EditText nameEdit;
    private RelativeLayout videoContainer;
    private DistaProgressDialog progressDialog;
    private ISharedPref pref;
    /**
     * Starts empty and is only appended to, one recognized line plus a newline at a time, by
     * onTextRecognized.
     */
    private String recognizedText = "";

    /**
     * Turns the file into a URI string with AndroidHelpers.getFileUri and stores it under the
     * extra key for mediaType. A mediaType other than IMAGE, VIDEO or OCRIMAGE adds no path. The
     * outcome reaches the caller's onActivityResult under requestCode.
     */
    public static void start(AppCompatActivity activity, String mediaType, File file, int requestCode) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        String path = AndroidHelpers.getFileUri(activity, file).toString();
        if (mediaType.equals("IMAGE"))
            intent.putExtra("IMAGE_PATH", path);

        if (mediaType.equals("VIDEO"))
            intent.putExtra("VIDEO_PATH", path);

        if (mediaType.equals("OCRIMAGE"))
            intent.putExtra("OCR_IMAGE_PATH", path);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns the bitmap at imageUri turned upright by its EXIF orientation tag, or null if
     * MediaStore yields none. readRotation supplies the tag, and unreadable or plain values fall
     * to the default case with no change. The switch turns the tag into degrees and two mirror
     * flags, and rotateAndFlip applies them. The source may be recycled, so only the returned
     * bitmap may be used afterwards. An IOException from reading the image propagates.
     */
    public static Bitmap loadOrientedBitmap(ContentResolver contentResolver, Uri imageUri) throws IOException {
        Bitmap srcBitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri);

        if (srcBitmap == null) {
            return null;
        }

        int exifOrientation = readRotation(contentResolver, imageUri);
        int rotationDegrees = 0;
        boolean shouldFlipVertically = false;
        boolean shouldFlipHorizontally = false;
        // Maps the EXIF orientation value to a rotation and mirroring
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_270: {
                rotationDegrees = -90;
                break;
            }
            // Example: TRANSVERSE gives -90 degrees plus the flag that rotateAndFlip turns into an
            // x scale of -1, so the image is rotated and then mirrored left to right.
            case ExifInterface.ORIENTATION_TRANSVERSE: {
                rotationDegrees = -90;
                shouldFlipVertically = true;
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_180: {
                rotationDegrees = 180;
                break;
            }
            // FLIP_VERTICAL sets the flag that rotateAndFlip turns into a y scale of -1, a
            // top-to-bottom mirror with no rotation.
            case ExifInterface.ORIENTATION_FLIP_VERTICAL: {
                shouldFlipHorizontally = true;
                break;
            }
            case ExifInterface.ORIENTATION_ROTATE_90: {
                rotationDegrees = 90;
                break;
            }
            case ExifInterface.ORIENTATION_TRANSPOSE: {
                rotationDegrees = 90;
                shouldFlipVertically = true;
                break;
            }
            // FLIP_HORIZONTAL sets the flag that becomes an x scale of -1, a left-to-right mirror.
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: {
                shouldFlipVertically = true;
                break;
            }
            default: {
                break;
            }
        }
        return rotateAndFlip(srcBitmap, rotationDegrees, shouldFlipVertically,
                shouldFlipHorizontally);
    }

    /**
     * Only content and file URIs are opened. Any other scheme, a null stream or an IOException
     * yields 0, which loadOrientedBitmap treats as no change. The ExifInterface constructor parses
     * the stream, so the tag can still be read after try-with-resources has closed it.
     */
    private static int readRotation(ContentResolver contentResolver, Uri imageUri) {

        if (!"content".equals(imageUri.getScheme()) &&
                !"file".equals(imageUri.getScheme())) {
            return 0;
        }

        ExifInterface exif;
        try (InputStream inputStream = contentResolver.openInputStream(imageUri)) {
            if (inputStream == null) {
                return 0;
            }
            exif = new ExifInterface(inputStream);
        } catch (IOException e) {
            new StringBuilder().append("failed to open file to read rotation meta data: ").append(imageUri);
            return 0;
        }
        return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }

    /**
     * Shows the image and hides the video, relabels the caption field and makes it non-focusable
     * so the recognized text is read-only and at most 500 px tall. The preview is loaded from the
     * path for display, while a separately oriented bitmap goes to ML Kit. If reading fails or the
     * bitmap is null, the method returns quietly and the field stays blank. Recognition runs
     * asynchronously and reports to onTextRecognized or onRecognitionFailed. NoClassDefFoundError
     * is declared so onCreate can catch a missing ML Kit dependency.
     */
    private void recognizeText(String ocrImagePath) throws NoClassDefFoundError {
        imageView.setVisibility(View.VISIBLE);
        videoContainer.setVisibility(View.GONE);
        remarkView.setText(BaseApplication.getLanguageValueFromKey("recognizedText"));
        nameEdit.setMaxHeight(500);
        nameEdit.setFocusable(false);
        nameEdit.setFocusableInTouchMode(false);
        nameEdit.setPadding(10, 10, 10, 10);
        AndroidHelpers.loadImageWithProgress((ImageView) findViewById(ViewIds.iv_image), ocrImagePath, (ProgressBar) findViewById(ViewIds.pb_loader));
        Bitmap bitmap = null;
        try {
            bitmap = loadOrientedBitmap(getContentResolver(), Uri.parse(ocrImagePath));
        } catch (IOException e) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        // Rotation is 0 because loadOrientedBitmap has already turned the pixels upright.
        InputImage bitmapFrame = InputImage.fromBitmap(bitmap, 0);
        TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS).process(bitmapFrame).addOnSuccessListener(result -> onTextRecognized(result)).addOnFailureListener(error -> onRecognitionFailed(error));
    }

    /**
     * Leaves through onBackPressed without setResult, so the caller gets the default cancelled
     * result.
     */
    private void onDialogOk(DialogInterface dialogInterface, int i) {
        onBackPressed();
    }

    /**
     * With no text blocks, a non-cancelable alert is shown whose OK button leaves the screen.
     * Otherwise every line of every block is logged and appended in ML Kit's order with a newline,
     * and the text is put in the caption field. Example: blocks [["A","B"],["C"]] give
     * "A\nB\nC\n".
     */
    private void onTextRecognized(Text result) {
        if (result.getTextBlocks().isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(BaseApplication.getLanguageValueFromKey("emptyRemarkTitle"))
                    .setMessage(BaseApplication.getLanguageValueFromKey("emptyRemarkMessage"))
                    .setPositiveButton("OK", (dialog, id) -> onDialogOk(dialog, id))
                    .create().show();
        } else {
            for (Text.TextBlock block : result.getTextBlocks()) {
                for (Text.Line line : block.getLines()) {
                    AnalyticsLogger.logVerbose(line.getText());
                    recognizedText += (line.getText() + "\n");
                }
            }
            nameEdit.setText(recognizedText);
        }
    }

    /**
     * Shows a short toast and leaves the screen without a result.
     */
    private void onRecognitionFailed(Exception error) {
        Toast.makeText(this, "Failed to recognize picture", Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    /**
     * The rotation is posted before the scale, so the bitmap is rotated first and then mirrored.
     * createBitmap fits the transformed bounds, so a 400x300 source rotated 90 degrees comes out
     * 300x400.
     */
    private static Bitmap rotateAndFlip(Bitmap srcBitmap, int rotationDegrees,
                                        boolean shouldFlipVertically, boolean shouldFlipHorizontally) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        float scaleX = shouldFlipVertically ? -1 : 1;
        float scaleY = shouldFlipHorizontally ? -1 : 1;
        matrix.postScale(scaleX, scaleY);

        Bitmap dstBitmap =
                Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix,
                        /* filter= */ true);

        // createBitmap can return the source itself when no transform is needed, so the source is
        // recycled only when a new bitmap was made.
        if (dstBitmap != srcBitmap) {
            srcBitmap.recycle();
        }
        return dstBitmap;
    }

    /**
     * Back leaves without a result. Save shows a progress dialog and requests a location, and the
     * result is set only in onLocationChanged. Play starts the video and hides the button until
     * onCompletion shows it again.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.btn_back)
            onBackPressed();
        else if (view.getId() == ViewIds.btn_next) {
            // Kept in a field so onLocationChanged, onPause and onDestroy can hide or dismiss it.
            progressDialog = AndroidHelpers.createProgressDialog(this, BaseApplication.getLanguageValueFromKey("loading"));
            progressDialog.show();
            ContextHelper.getInstance(this).addListener(this).requestLocation();
        } else if (view.getId() == ViewIds.iv_play_button) {
            videoView.start();
            playButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        playButton.setVisibility(View.VISIBLE);
    }

    /**
     * The remark label and caption field are hidden when the disabled-views preference contains
     * DISABLE_REMARK_VIEW. The video view is sized to the full screen. If several media extras are
     * set, only the first non-empty one in the order OCR, image, video is shown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = SharedPref.getInstance(this);
        setContentView(LayoutIds.activity_image_preview);

        imageView = findViewById(ViewIds.iv_image);
        remarkView = findViewById(ViewIds.tv_remark);
        remarkView.setText(BaseApplication.getLanguageValueFromKey("remarks"));
        nameEdit = findViewById(ViewIds.et_image_name);
        boolean disabled = pref.disabledViewsContains("DISABLE_REMARK_VIEW");
        remarkView.setVisibility(disabled ? View.GONE : View.VISIBLE);
        nameEdit.setVisibility(disabled ? View.GONE : View.VISIBLE);
        videoContainer = findViewById(ViewIds.relative_video_player);
        videoView = findViewById(ViewIds.video_view);
        videoView.setOnCompletionListener(this);

        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parms.height = ScreenUtils.getScreenHeight(this);
        parms.width = ScreenUtils.getScreenWidth(this);
        parms.gravity = Gravity.CENTER_HORIZONTAL;
        videoView.setLayoutParams(parms);

        playButton = findViewById(ViewIds.iv_play_button);
        playButton.setOnClickListener(this);

        MediaController mc = new MediaController(this);
        mc.setAnchorView(videoView);
        // getExtras() must be non-null, which holds when the activity is launched through start
        // with a known media type.
        String imagePath = getIntent().getExtras().getString("IMAGE_PATH");
        String videoPath = getIntent().getExtras().getString("VIDEO_PATH");
        String ocrImagePath = getIntent().getExtras().getString("OCR_IMAGE_PATH");
        if (ocrImagePath != null && !ocrImagePath.isEmpty()) {
            // A missing ML Kit class surfaces as NoClassDefFoundError on first use. It is logged,
            // and an alert finishes the activity when dismissed.
            try {
                recognizeText(ocrImagePath);
            } catch (NoClassDefFoundError error) {
                AnalyticsLogger.logError("MLKit text-recognition dependency not found");
                DialogHelper.showAlertWithCallback(this, BaseApplication.getLanguageValueFromKey("alert"),
                        BaseApplication.getLanguageValueFromKey("ocrFeatureNotAvailable"), this::finish);
            }
        } else if (imagePath != null && !imagePath.isEmpty()) {
            imageView.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.GONE);
            AndroidHelpers.loadImageWithProgress((ImageView) findViewById(ViewIds.iv_image), imagePath, (ProgressBar) findViewById(ViewIds.pb_loader));
        } else if (videoPath != null && !videoPath.isEmpty()) {
            imageView.setVisibility(View.GONE);
            videoContainer.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.parse(videoPath));
            // Seeking to 1 ms renders an early frame as a still before playback starts.
            videoView.seekTo(1);
            videoView.requestFocus();
            AnimationUtils2.scaleIn(playButton, 1000);
        }
        Button backButton = findViewById(ViewIds.btn_back);
        backButton.setText("  " + BaseApplication.getLanguageValueFromKey("cancel") + "  ");
        Button nextButton = findViewById(ViewIds.btn_next);
        nextButton.setText("  " + BaseApplication.getLanguageValueFromKey("save") + "  ");
        // Color.parseColor throws IllegalArgumentException if the branding colour string is
        // malformed.
        backButton.setBackgroundColor(Color.parseColor(pref.getBrandingConfig().getColorPrimary()));
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    /**
     * Unregisters from ContextHelper so no location callback reaches a destroyed activity. It also
     * stops playback and dismisses the dialog so its window is not left attached.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ContextHelper.getInstance(this).removeListener(this);
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * ContextHelper calls this with a location, or with null and a message key. On null the dialog
     * hides and the localized message is toasted, and the listener stays registered so a later
     * update can still finish. On a location the listener is removed and a blank caption becomes
     * null. The caption, latitude and longitude (doubles) are then returned with RESULT_OK.
     */
    @Override
    public void onLocationChanged(Location location, String msgKey) {
        progressDialog.hide();
        if (location == null) {
            Toast.makeText(this, BaseApplication.getLanguageValueFromKey(msgKey), Toast.LENGTH_SHORT).show();
            return;
        }
        ContextHelper.getInstance(this).removeListener(this);
        EditText editText = findViewById(ViewIds.et_image_name);
        String imageName = editText.getText().toString().trim();
        if (imageName.isEmpty())
            imageName = null;
        AnalyticsLogger.logVerboseWithTag("ImagePreviewActivity", "onLocationChanged imageName: " + imageName);
        Intent intent = new Intent();
        intent.putExtra("IMAGE_CAPTION", imageName);
        intent.putExtra("EXTRA_LATITUDE", location.getLatitude());
        intent.putExtra("EXTRA_LONGITUDE", location.getLongitude());
        setResult(RESULT_OK, intent);
        finish();
    }
}
