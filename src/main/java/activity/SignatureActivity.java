/*
 * Captures a handwritten signature, saves it as a JPEG on a white background and returns its
 * description as JSON. SignatureView callbacks keep the signed flag current and show or hide the
 * sign-here hint. Submit saves only when signed is true, and any other click clears the pad.
 * Storage permission is requested on each resume, and the submit button is enabled once it is
 * granted.
 */
package activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import app.json.AppConstants;

import base.activities.PermissionBaseActivity;

import dataRepository.beans.MediaBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;

import utils.BaseApplication;

import views.signatureView.SignatureView;

public class SignatureActivity extends PermissionBaseActivity implements SignatureView.OnSignedListener
        , View.OnClickListener {

    private SignatureView signatureView;
    /**
     * Set once drawing starts and reset by onClear. Submit refuses to save while it is false.
     */
    private boolean signed;

    @Override
    protected String getScreenName() {
        return "SignatureActivity";
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed colour string.
     */
    @Override
    protected void applyNavigationBarColor(String navigationBarColor) {
        Window window = getWindow();
        if (window != null)
            window.setNavigationBarColor(Color.parseColor(navigationBarColor));
    }

    /**
     * Clearing the translucent flag and adding the draws-backgrounds flag are needed for
     * setStatusBarColor to take effect.
     */
    @Override
    protected void applyStatusBarColor(String statusBarColor) {
        Window window = getWindow();
        if (window == null)
            return;
        window.setStatusBarColor(Color.parseColor(statusBarColor));
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_signature_sample);
        applyStatusBarColor("#000000");
        applyNavigationBarColor("#000000");

        signatureView = findViewById(ViewIds.signature_pad);
        signatureView.setOnSignedListener(this);

        findViewById(ViewIds.btn_submit).setOnClickListener(this);
        findViewById(ViewIds.btn_clear).setOnClickListener(this);
    }

    @Override
    public void onStartSigning() {
        findViewById(ViewIds.tv_sign_here).setVisibility(View.GONE);
        signed = true;
    }

    @Override
    public void onSigned() {
        signed = true;
    }

    @Override
    public void onClear() {
        findViewById(ViewIds.tv_sign_here).setVisibility(View.VISIBLE);
        signed = false;
    }

    /**
     * Every view other than submit falls to the else and clears the pad, which calls back onClear.
     * On a saved file, extra_signature_info holds a MediaBean of type IMAGE with caption
     * Signature, the file name and the absolute path, serialized by AppConstants.JsonUtils. If
     * saving fails, only a toast appears and the screen stays open.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.btn_submit) {
            if (signed) {
                Bitmap bitmap = signatureView.getSignatureBitmap();
                File file = saveSignature(bitmap);
                Toast.makeText(this, file != null ? "Signature Captured." : "Unable to capture the signature",
                        Toast.LENGTH_SHORT).show();
                if (file != null) {
                    MediaBean mediaBean = new MediaBean("IMAGE");
                    mediaBean.setMediaCaption("Signature");
                    mediaBean.setFileName(file.getName());
                    mediaBean.setLocalPath(file.getAbsolutePath());

                    Bundle bundle = new Bundle();
                    String signatureInfo = AppConstants.JsonUtils.toJson(mediaBean);
                    bundle.putString("extra_signature_info", signatureInfo);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else
                Toast.makeText(this, "Invalid Signature.",
                        Toast.LENGTH_LONG).show();
        } else
            signatureView.clear();
    }

    /**
     * Names the file Dista_Signature_<millis>.jpg in the IMAGES directory from the current time in
     * milliseconds. On IOException it prints the stack trace and returns null, which onClick
     * reports as a failed capture.
     */
    public File saveSignature(Bitmap bitmap) {
        try {
            File dir = BaseApplication.getDirectoryLocationByName("IMAGES");
            File file = new File(dir, String.format("Dista_Signature_%d.jpg",
                    System.currentTimeMillis()));
            writeJpeg(bitmap, file);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * JPEG has no alpha, so transparent pixels would not keep their look. The signature is
     * therefore drawn over a white-filled ARGB_8888 bitmap of the same size, then compressed at
     * quality 80.
     */
    public void writeJpeg(Bitmap bitmap, File file) throws IOException {
        Bitmap whiteBgBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(whiteBgBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream out = new FileOutputStream(file);
        whiteBgBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        out.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asked on every resume; submit is enabled only when STORAGE_PERMISSION_REQUEST is granted.
        requestStoragePermission();
    }

    /**
     * Only STORAGE_PERMISSION_REQUEST enables submit. Other request codes are ignored.
     */
    @Override
    protected void onPermissionGranted(int requestCode) {
        if (requestCode == STORAGE_PERMISSION_REQUEST)
            findViewById(ViewIds.btn_submit).setEnabled(true);
    }
}
