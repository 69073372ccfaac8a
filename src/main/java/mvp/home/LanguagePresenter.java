/*
 * A view model that forwards navigation and loading requests to its HomeView through getView(),
 * and schedules log uploads. sendLogs builds worker input data and creates a periodic
 * LogsHandlerWorker request. The interval comes from settings, read as milliseconds. The request
 * is enqueued as unique work named Send_Logs, and then a translated toast confirms it.
 */
package mvp.home;

import android.app.Application;
import android.widget.Toast;

import androidx.work.Data;

import mvp.base.BaseViewModel;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;

import java.util.concurrent.TimeUnit;

import app.work.WorkManagerHelper;
import utils.BaseApplication;
import utils.workManagerUtils.workers.LogsHandlerWorker;

public class LanguagePresenter extends BaseViewModel<HomeView> {

    public LanguagePresenter(Application application) {
        super(application);
    }

    public void openSettings() {
        getView().showSettings();
    }

    public void hideLoadingState() {
        getView().hideLoading();
    }

    public void showLoadingState() {
        getView().showLoading();
    }

    public void showErrorState() {
        getView().showError();
    }

    public void openHome() {
        getView().showHome();
    }

    public void openSurveyList() {
        getView().showSurveyList();
    }

    public void openProfile() {
        getView().showProfile();
    }

    public void sendLogs(){
        WorkManagerHelper workManagerHelper = WorkManagerHelper.INSTANCE;
        // The worker input holds the key ACTION with the value ActionSendLogs.
        Data data = workManagerHelper.createInputData("ACTION", "ActionSendLogs");
        workManagerHelper.newBuilder().setRequiredNetworkType(NetworkType.CONNECTED);
        // The upload interval is the settings value read as milliseconds.
        WorkRequest.Builder uploadWorkRequest = workManagerHelper
                .periodicRequestBuilder(LogsHandlerWorker.class, getSettings()
                        .getAutoLoggerUploadInterval(), TimeUnit.MILLISECONDS);
        uploadWorkRequest.setInputData(data);
        // REPLACE cancels any existing Send_Logs work before enqueuing this request, so repeated
        // calls leave one periodic job. The cast is needed because the builder is typed as
        // WorkRequest.Builder while this method takes a PeriodicWorkRequest.
        workManagerHelper.getWorkManager().enqueueUniquePeriodicWork("Send_Logs",
                ExistingPeriodicWorkPolicy.REPLACE, (PeriodicWorkRequest) uploadWorkRequest.build());
        // The toast text is looked up by the language key logSent.
        Toast.makeText(getContext(), BaseApplication.getLanguageValueFromKey("logSent"),Toast.LENGTH_SHORT).show();

    }

}
