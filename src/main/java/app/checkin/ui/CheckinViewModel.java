package app.checkin.ui;

import android.app.Application;

import androidx.annotation.NonNull;

import theme.ThemeResolver;

/**
 * View model of the check-in prompt: holds the registered view and passes the check-in tap to it.
 */
public class CheckinViewModel extends ThemeResolver<CheckinView> {

    public CheckinViewModel(@NonNull Application application) {
        super(application);
    }

    public void registerListener(CheckinView view) {
        setNavigator(view);
    }

    public void requestRefresh() {
        CheckinView view = getNavigator();
        if (view != null) {
            view.refresh();
        }
    }
}
