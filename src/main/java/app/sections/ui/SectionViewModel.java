/*
 * View model that passes a section click to its message view as onAction.
 */
package app.sections.ui;

import android.app.Application;

import mvp.base.BaseViewModel;

public class SectionViewModel extends BaseViewModel<SectionActions> {
    public SectionViewModel(Application application) {
        super(application);
    }

    public void onSectionClick() {
        getMessageView().onAction();
    }
}
