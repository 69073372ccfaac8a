package inputrender;

import android.app.Application;

import mvp.base.BaseViewModel;

/**
 * View model of the JSON input screen; its navigator receives the screen's actions.
 */
public class ButtonsHandler extends BaseViewModel<InputRendererNavigator> {
    public ButtonsHandler(Application application) {
        super(application);
    }
}
