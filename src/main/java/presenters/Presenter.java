package presenters;

import android.app.Application;

import androidx.annotation.NonNull;

import app.config.JobEventViewModel;
import app.config.ReportingViewCallback;

/**
 * View model of the search filter screen: the job-event view model with its preferences; the
 * screen reads its search filter settings through getSharedPref.
 */
public class Presenter extends JobEventViewModel<ReportingViewCallback> {

    public Presenter(@NonNull Application application) {
        super(application);
    }
}
