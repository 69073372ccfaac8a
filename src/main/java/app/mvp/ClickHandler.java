/*
 * View model whose refresh calls reloadContent on the ActivityView returned by the inherited
 * getView.
 */
package app.mvp;

import android.app.Application;

import mvp.base.BaseViewModel;

public class ClickHandler extends BaseViewModel<ActivityView> {

    public ClickHandler(Application application) {
        super(application);
    }

    public void refresh() {
        getView().reloadContent();
    }
}
