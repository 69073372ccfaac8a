package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import mvp.base.BaseViewModel;
import app.config.ReportingViewCallback;

/**
 * View model of the PDF screen: the job-event view model with any reporting view attached; the
 * download of the file runs through it (loader, backend).
 */
public class ViewModelFactory extends BaseViewModel<ReportingViewCallback> {

    public ViewModelFactory(@NonNull Application application) {
        super(application);
    }
}
