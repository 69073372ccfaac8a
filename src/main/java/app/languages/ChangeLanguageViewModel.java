/*
 * Language screen view model bound to LanguageSelectionListener; it adds nothing to BaseViewModel.
 */
package app.languages;

import android.app.Application;

import mvp.base.BaseViewModel;

public class ChangeLanguageViewModel extends BaseViewModel<LanguageSelectionListener> {

    public ChangeLanguageViewModel(Application application) {
        super(application);
    }
}
