/*
 * View model that only passes the Application to BaseViewModel, adding nothing of its own.
 */
package app.viewmodel2;

import android.app.Application;

import mvp.base.BaseViewModel;

public class ApplicationViewModel extends BaseViewModel<Object> {
    public ApplicationViewModel(Application application) {
        super(application);
    }
}
