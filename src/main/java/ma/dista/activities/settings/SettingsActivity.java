/*
 * Runs the settings screen: it turns presenter navigator callbacks into actions, shows the current
 * language and camera, and runs export and data clearing once storage permission is granted.
 * Clearing goes from the dialog to onClearConfirmed, which stores the media choice and requests
 * permissions; onPermissionGranted then deletes files and app data. Export sets a flag, requests
 * permission, and copies the folder when the grant arrives. The clearMediaFiles and
 * exportAfterPermission fields carry the user's choice across the asynchronous permission request.
 * Tapping the powered-by area five times unlocks the logout row.
 */
package ma.dista.activities.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dataRepository.backend.downloadAPI.models.Languages;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.preferences.ISharedPref;

import app.config.MapActionHelper;
import settings.LanguagePresenter;
import settings.SettingsNavigator;
import settings.AutoStartupSettings;
import dataRepository.beans.NavChildBean;

import app.notification.NotificationHandler;

import intentFactory.IntentFactory;

import java.io.File;

import camera.CameraOption;

import ma.dista.R;
import ma.dista.activities.changeCamera.ChangeCameraActivity;
import ma.dista.activities.changeLangauge.ChangeLangActivity;
import ma.dista.activities.navigation.NavigationActivity;

import app.BR;
import app.databinding.PanelBinding;

import app.io.ImageFileUtils;

import analytics.AnalyticsLogger;
import analytics.NetworkUtils;
import analytics.CameraIdleListener;
import analytics.VersionUtils;

public class SettingsActivity extends NavigationActivity<PanelBinding, LanguagePresenter> implements SettingsNavigator, AppDataClearDialogFragment.OnClearListener {

    private PanelBinding binding;
    private LanguagePresenter viewModel;
    /**
     * Reset in onCreate and in every onResume, so all five taps must happen while the screen stays
     * visible.
     */
    private int logoutTapCount;

    boolean clearMediaFiles;

    /**
     * Set by onExportConfirmed and cleared once the folder copy runs. On a storage grant it
     * chooses between the folder copy and the app data export.
     */
    boolean exportAfterPermission;

    /**
     * Copies the internal "NIMBUS" folder into the parent of Downloads/NIMBUS. Any exception is
     * printed and swallowed, so a failed copy shows no toast.
     */
    private void exportDistaFolder() {
        try {
            File sourceDir  = new File(getFilesDir(), "NIMBUS");
            File targetDir  = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/NIMBUS");
            ImageFileUtils.copyPath(sourceDir.getAbsolutePath(), targetDir.getParent());
            Toast.makeText(this, getLocalizedString("exportDistaFolder") + "Folder Successfully", Toast.LENGTH_LONG).show();
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static Intent createIntent(Context context) { return IntentFactory.INSTANCE.getIntent(context, SettingsActivity.class, null); }
    @Override protected String getScreenName() { return "SETTINGS_SCREEN"; }

    @Override protected int getViewModelVariableId() { return BR.viewModel; }

    private void onPoweredByClicked(View view) {
        handleLogoutTap();
    }

    @Override
    public void onChangeCameraClicked() {
        // Passes the current intent along and finishes, so settings does not remain under the new
        // screen.
        startActivity(ChangeCameraActivity.createIntent(this, "changeCameraPreference", getIntent()));
        finish();
    }

    @Override
    public void onChangeLanguageClicked() {
        startActivity(ChangeLangActivity.createIntent(this, "changeLanguage", getIntent()));
        finish();
    }

    @Override protected int getLayoutId() { return R.layout.activity_settings; }

    public static void start(AppCompatActivity activity) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
        // Finishes the calling activity after any shared-element transition completes.
        activity.supportFinishAfterTransition();
    }

    @Override protected LanguagePresenter createViewModel() { return new ViewModelProvider(this , viewModelFactory).get(LanguagePresenter.class); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getLocalizedString("settings"));
        setToolbarElevationEnabled(false);
        logoutTapCount = 0;

        binding = getViewBinding();
        viewModel = createViewModel();
        viewModel.setNavigator(this);
        // Hides the language tab when "LANGUAGE_SETTING" is disabled.
        binding.tabs.getRoot().setVisibility(sharedPref.disabledViewsContains("LANGUAGE_SETTING")? View.GONE: View.VISIBLE);
        // The row is hidden only when logout has not been unlocked and clearing app data is
        // disabled.
        binding.toolbar.distanceRow.setVisibility(viewModel.getSharedPref().getBoolean("ENABLE_LOGOUT") || !sharedPref.disabledViewsContains(
                "CLEAR_APP_DATA")? View.VISIBLE: View.GONE);
        binding.getRoot().findViewById(R.id.layout_powered_by).setOnClickListener(view -> onPoweredByClicked(view));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ISharedPref sharedPref = viewModel.getSharedPref();

        // The first language whose key matches the stored selection, ignoring case, is bound. If
        // none matches, no language is bound.
        for (Languages language : sharedPref.getLanguageInfo().getLanguages()) {
            if (language.getKey().equalsIgnoreCase(sharedPref.getSelectedLanguage())) {
                binding.setLanguage(language);
                break;
            }
        }

        // Only the two recognised camera names produce an option. Any other name returns early,
        // and a null name leaves the option unset. The list view is hidden only when the popup is
        // off.
        if (sharedPref.isCameraSelectionPopupEnabled()) {
            String selectedCamera = sharedPref.getSelectedCamera();

            // Check if a camera is selected
            if (selectedCamera != null) {
                CameraOption cameraOption = null;

                // Set the camera option based on the selected camera
                if (selectedCamera.equalsIgnoreCase("System Camera")) {
                    cameraOption = new CameraOption("System Camera", R.drawable.camera);
                    cameraOption.setName("System Camera");
                    cameraOption.setIcon(R.drawable.camera);
                } else if (selectedCamera.equalsIgnoreCase("Nimbus Camera")) {
                    cameraOption = new CameraOption("Nimbus Camera", R.drawable.dista_logo);
                    cameraOption.setName("Nimbus Camera");
                    cameraOption.setIcon(R.drawable.dista_logo);
                } else {
                    // Unknown camera, leave the option unset
                    return;
                }

                // Set the camera value to the "Change Camera" option
                binding.setPageState(cameraOption);
            }
        } else {
            // Camera selection is not enabled, hide the list view
            binding.listView.getRoot().setVisibility(View.GONE);
        }


    }

    @Override
    protected void onResume() { super.onResume();
        logoutTapCount = 0;
        // Checked on every resume, so returning from system settings updates the row.
        binding.toolbar.destinationRow.setVisibility(CameraIdleListener.getBatteryOptimisation(this).equalsIgnoreCase("DISABLED") ? View.GONE : View.VISIBLE);
    }

    /**
     * Taps one to four do nothing visible. The fifth resets the count, shows the row and persists
     * "ENABLE_LOGOUT", so onCreate shows the row on later visits. A tenth tap repeats the toast.
     */
    private void handleLogoutTap() {
        logoutTapCount++;
        if (logoutTapCount == 5) {
            logoutTapCount = 0;
            binding.toolbar.distanceRow.setVisibility(View.VISIBLE);
            viewModel.getSharedPref().putBoolean("ENABLE_LOGOUT", true);
            Toast.makeText(this, "Logout Feature Enabled", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onClearAppDataClicked() {
        AppDataClearDialogFragment clearDialogFragment = new AppDataClearDialogFragment();
        clearDialogFragment.setOnClearListener(this);
        clearDialogFragment.show(getSupportFragmentManager(), AppDataClearDialogFragment.class.getSimpleName());
    }

    @Override
    public void onClearConfirmed(boolean clearMedia) {
        this.clearMediaFiles = clearMedia;
        // On API 33 and above it asks for the three media permissions. Below that it asks for read
        // and write external storage.
        requestStoragePermissions(VersionUtils.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU)
                ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_MEDIA_AUDIO"}
                : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
    }

    @Override
    public void onExportConfirmed() {
        exportAfterPermission = true;
        requestExportPermissions();
    }

    @Override
    public void onLogoutClicked() { onNavChildSelected(new NavChildBean("201")); }

    @Override
    public void onCheckAutoStartupClicked() { AutoStartupSettings.open(this); }

    @Override
    public void onJobStatusChanged(JobStatusInfo jobStatusInfo) { MapActionHelper.handleJobStatus(this, jobStatusInfo); }

    @Override public void onLanguageChanged() { requestExportPermissions(); }

    @Override
    protected void onPermissionGranted(int requestCode) {
        // The storage request handles export: the folder copy when export was chosen, otherwise an
        // app data export.
        if (requestCode == STORAGE_PERMISSION_REQUEST) {
            if (exportAfterPermission) {
                exportAfterPermission = false;
                exportDistaFolder();
            } else {
                // createViewModel() resolves through ViewModelProvider for this activity, so it
                // returns the same presenter instance.
                createViewModel().exportAppData();
            }
        }

        // The request onClearConfirmed sends clears data: the public Downloads folder only when
        // media was ticked, then the app's external data folder, then stored app data, and only then
        // navigation by asset status.
        if (requestCode == MISSING_PERMISSION_REQUEST) {
            if (clearMediaFiles) {
                File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS+ "/NIMBUS");
                deleteContents(file);
            }

            // Only the folder's contents are removed; the folder itself is kept.
            File file = Environment.getExternalStoragePublicDirectory("Android/data/"+getPackageName());
            deleteContents(file);

            createViewModel().clearAppData();
            // Navigation happens only after all deletions and the app data clear have finished.
            NotificationHandler.navigateByAssetStatus(this, sharedPref.getAssetStatus());
        }
    }

    /**
     * Each child is deleted recursively and the result is logged. A path that does not exist is
     * skipped.
     */
    void deleteContents(File path) {
        if (path.exists()) {
            String[] files = path.list();
            for (String file : files)
                AnalyticsLogger.logVerboseLocal("SettingsActivity", "FILE : Deleted : "+deleteRecursively(new File(path, file)));
        }
    }

    /**
     * Depth-first: children go before their directory, because File.delete fails on a non-empty
     * directory. The first failure stops the walk and returns false, leaving the remaining files.
     * A null or missing file also returns false.
     */
    boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String files[] = file.list();
            for (String fileName : files) {
                File fileNew = new File(file, fileName); if (!deleteRecursively(fileNew)) return false;
            }
            return file.delete();
        } else  if (file != null && file.isFile()) {
            return file.delete();
        } else  return false;
    }
}
