/*
 * Forwards show-content, show-progress and back requests to the ScreenView navigator held by the
 * base view model, keeping no state of its own.
 */
package app.presenters;

import android.app.Application;

import mvp.base.BaseViewModel;

public class ButtonsHandler extends BaseViewModel<ScreenView> {
    public ButtonsHandler(Application application) {
        super(application);
    }

    public void openContent(){
        getNavigator().showContent();
    }
    public void openProgress(){
        getNavigator().showProgress();
    }

    public void goBack() {
        getNavigator().goBack();
    }
}
