/*
 * Callbacks a screen implements for progress, content and back navigation, beyond BaseJobListener.
 */
package app.presenters;

import mvp.base.BaseJobListener;

public interface ScreenView extends BaseJobListener {
    public void showProgress();
    public void showContent();
    public void goBack();
}
