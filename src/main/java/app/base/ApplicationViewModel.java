/*
 * A BaseViewModel with an Object navigator type, built from the Application.
 */
package app.base;

import android.app.Application;

import mvp.base.BaseViewModel;

public class ApplicationViewModel extends BaseViewModel<Object> {
    public ApplicationViewModel(Application application) {
        super(application);
    }
}
