package settings;

import android.app.Application;

import mvp.base.BaseViewModel;

/**
 * View model of the help and support screen, whose contact rows are bound to it; the branding and
 * configuration values it serves come from its base.
 */
public class AppSettings extends BaseViewModel<Object> {

    public AppSettings(Application application) {
        super(application);
    }
}
