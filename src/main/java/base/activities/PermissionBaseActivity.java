package base.activities;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

import java.util.ArrayList;
import java.util.List;

import utils.BaseApplication;

/**
 * Root of every activity: runtime permission requests, answered through onPermissionGranted with
 * the request code, plus the localized texts and bar colours every screen uses.
 */
public abstract class PermissionBaseActivity extends AppCompatActivity {

    /** The camera, for the scanners. */
    protected static final int CAMERA_PERMISSION_REQUEST = 1145;
    /** Foreground location. */
    protected static final int LOCATION_PERMISSION_REQUEST = 1147;
    /** Phone state, for calls and call logs. */
    protected static final int PHONE_PERMISSION_REQUEST = 1149;
    /** Storage, for signatures and exports. */
    protected static final int STORAGE_PERMISSION_REQUEST = 1152;
    /** A caller-given set of permissions. */
    protected static final int MISSING_PERMISSION_REQUEST = 1153;
    /** Background location. */
    protected static final int BACKGROUND_LOCATION_REQUEST = 1157;

    /** The stored settings, read by the capture and location helpers of the subclasses. */
    protected ISharedPref preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = SharedPref.getInstance(this);
    }

    /**
     * Called once every permission of a request is granted, at once when they already were.
     */
    protected abstract void onPermissionGranted(int requestCode);

    public void requestLocationPermissions() {
        requestIfMissing(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST);
    }

    /**
     * Below Android 10 background location comes with the foreground permission.
     */
    public void requestBackgroundLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requestIfMissing(new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, BACKGROUND_LOCATION_REQUEST);
        } else {
            requestIfMissing(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, BACKGROUND_LOCATION_REQUEST);
        }
    }

    /** Answered under 1154 in onPermissionGranted. */
    public void requestCallLogPermission() {
        requestIfMissing(new String[]{Manifest.permission.READ_CALL_LOG}, 1154);
    }

    public void requestCameraPermission() {
        requestIfMissing(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
    }

    /** From Android 13 notifications need the user's permission. */
    public void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestIfMissing(new String[]{Manifest.permission.POST_NOTIFICATIONS}, MISSING_PERMISSION_REQUEST);
        }
    }

    public void requestPhonePermission() {
        requestIfMissing(new String[]{Manifest.permission.READ_PHONE_STATE}, PHONE_PERMISSION_REQUEST);
    }

    public void requestMissingPermissions(String[] permissions) {
        requestIfMissing(permissions, MISSING_PERMISSION_REQUEST);
    }

    public void requestPermanentPermission(String[] permissions) {
        requestIfMissing(permissions, MISSING_PERMISSION_REQUEST);
    }

    public void requestStoragePermissions(String[] permissions) {
        requestIfMissing(permissions, MISSING_PERMISSION_REQUEST);
    }

    public void requestStoragePermissions() {
        requestIfMissing(storagePermissions(), STORAGE_PERMISSION_REQUEST);
    }

    public void requestStoragePermission() {
        requestIfMissing(storagePermissions(), STORAGE_PERMISSION_REQUEST);
    }

    public void requestExportPermissions() {
        requestIfMissing(storagePermissions(), STORAGE_PERMISSION_REQUEST);
    }

    public void requestCapturePermissions(String[] permissions, int requestCode) {
        requestIfMissing(permissions, requestCode);
    }

    /**
     * From Android 13 the media permissions replace the storage pair.
     */
    private static String[] storagePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /**
     * Only the permissions not granted yet are asked for; with none missing (or none given) the
     * request counts as granted at once.
     */
    private void requestIfMissing(String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            onPermissionGranted(requestCode);
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        onPermissionGranted(requestCode);
    }

    protected String getScreenTag() {
        return getClass().getSimpleName();
    }

    protected String getScreenName() {
        return getScreenTag();
    }

    /**
     * SCREEN_ORIENTATION_UNSPECIFIED leaves the orientation as the manifest sets it.
     */
    protected int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /**
     * Screens that need the logged-in asset override this with their check.
     */
    protected boolean isAssetInfoAvailable() {
        return true;
    }

    public String getLocalizedText(String key) {
        return BaseApplication.getLanguageValueFromKey(key);
    }

    public String getLocalizedString(String key) {
        return BaseApplication.getLanguageValueFromKey(key);
    }

    protected void refreshScreen() {
        recreate();
    }

    protected void setStatusBarColor(String color) {
        applyStatusBarColor(color);
    }

    protected void setNavigationBarColor(String color) {
        applyNavigationBarColor(color);
    }

    /**
     * A missing colour leaves the bar as the theme draws it.
     */
    protected void applyStatusBarColor(String statusBarColor) {
        Window window = getWindow();
        if (window != null && statusBarColor != null) {
            window.setStatusBarColor(Color.parseColor(statusBarColor));
        }
    }

    protected void applyNavigationBarColor(String navigationBarColor) {
        Window window = getWindow();
        if (window != null && navigationBarColor != null) {
            window.setNavigationBarColor(Color.parseColor(navigationBarColor));
        }
    }
}
