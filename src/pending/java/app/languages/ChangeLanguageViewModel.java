package app.languages;

import android.app.Application;

import base.BaseViewModel;

/**
 * Adds no behaviour of its own beyond the base view model.
 */
public class ChangeLanguageViewModel extends BaseViewModel<LanguageSelectionListener> {

    public ChangeLanguageViewModel(Application application) {
        super(application);
    }
}
