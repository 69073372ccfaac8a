/*
 * Listener contract that adds a single no-argument selection callback to BaseJobListener.
 */
package app.callback;

import mvp.base.BaseJobListener;

public interface ClickCallback extends BaseJobListener {
    void onSelected();
}
