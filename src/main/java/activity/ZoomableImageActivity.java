/*
 * Shows one bitmap full screen in a TouchImageView. start hands the bitmap over through the static
 * pendingBitmap rather than the intent, so start must be the entry point. onCreate shows the
 * bitmap, or a snackbar when it is null, and onBackPressed clears it.
 */
package activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import analytics.SnackbarHelper;

import com.google.android.material.snackbar.Snackbar;

import app.resources.ids.ColorIds;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import utils.BaseApplication;

import views.TouchImageView;

public class ZoomableImageActivity extends AppCompatActivity {

    /**
     * Static handoff from start to onCreate. Only onBackPressed resets it to null.
     */
    public static Bitmap pendingBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_zoomable_image);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, ColorIds.colorBlack));
        TouchImageView imageView = findViewById(ViewIds.tiv_zoomable);
        if (pendingBitmap == null) {
            SnackbarHelper.primarySnackbarOnContent(this, BaseApplication.getLanguageValueFromKey("zoomableImageNotAvailable"), Snackbar.LENGTH_SHORT).show();
        } else {
            imageView.setImageBitmap(pendingBitmap);
            imageView.setTransitionName("SV_IMAGE");
            imageView.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
                @Override
                public void onMove() {
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        pendingBitmap = null;
    }

    /**
     * Sets pendingBitmap before launching so onCreate finds it.
     */
    public static void start(AppCompatActivity activity, Bitmap bitmap) {
        Intent i = new Intent(activity, ZoomableImageActivity.class);
        pendingBitmap = bitmap;
        activity.startActivity(i);
    }
}
