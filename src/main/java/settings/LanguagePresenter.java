package settings;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.widget.Toast;

import java.io.File;

import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;

import app.io.ImageFileUtils;
import app.work.WorkManagerHelper;
import mvp.base.BaseViewModel;
import utils.BaseApplication;
import utils.workManagerUtils.workers.LogsHandlerWorker;

/**
 * View model of the settings screen (variable viewModel of the settings layouts). The change
 * language / change camera / clear data / export rows are handed to the screen; the battery
 * optimization settings, the one-off log upload and the clearing of app data are done here.
 */
public class LanguagePresenter extends BaseViewModel<SettingsNavigator> {

    public LanguagePresenter(Application application) {
        super(application);
    }

    public void onLanguageClick() {
        SettingsNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.onChangeLanguageClicked();
        }
    }

    public void onChangeCameraPreference() {
        SettingsNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.onChangeCameraClicked();
        }
    }

    /** The check button of the app-performance row. */
    public void onCheckClicked() {
        SettingsNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.onCheckAutoStartupClicked();
        }
    }

    /** Opens the system list where the app can be excluded from battery optimization. */
    public void onEnableClicked() {
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    public void onResetClicked() {
        SettingsNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.onClearAppDataClicked();
        }
    }

    /** Queues a one-off run of the log worker with the send-logs action, once online. */
    public void onSendLogsClicked() {
        WorkManagerHelper workManagerHelper = WorkManagerHelper.INSTANCE;
        OneTimeWorkRequest request = workManagerHelper.createOneTimeWorkRequestBuilder(LogsHandlerWorker.class)
                .setConstraints(workManagerHelper.newBuilder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(workManagerHelper.createInputData("ACTION", "ActionSendLogs"))
                .build();
        workManagerHelper.getWorkManager().enqueueUniqueWork("Send_App_Logs", ExistingWorkPolicy.REPLACE, request);
        Toast.makeText(getContext(), BaseApplication.getLanguageValueFromKey("logSent"), Toast.LENGTH_SHORT).show();
    }

    public void onExportFolderClicked() {
        SettingsNavigator navigator = getNavigator();
        if (navigator != null) {
            navigator.onExportConfirmed();
        }
    }

    /** Stops all scheduled work and clears the stored preferences and database tables. */
    public void clearAppData() {
        WorkManagerHelper.INSTANCE.cancelAll();
        getDataRepository().clearAll();
    }

    /** Copies the app's database folder to Downloads/NIMBUS (storage access is granted by then). */
    public void exportAppData() {
        File databases = getContext().getDatabasePath("export").getParentFile();
        File target = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/NIMBUS");
        ImageFileUtils.copyPath(databases.getAbsolutePath(), target.getAbsolutePath());
        Toast.makeText(getContext(), BaseApplication.getLanguageValueFromKey("exportDistaFolder"), Toast.LENGTH_SHORT).show();
    }

    /** Nothing is exported: the progress shown while storage access was asked for is dismissed. */
    public void continueWithoutExport() {
        hideLoading();
    }
}
