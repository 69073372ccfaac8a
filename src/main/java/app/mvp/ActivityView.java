/*
 * Merges ActivityMessageView and BaseJobListener into one view contract and adds reloadContent.
 */
package app.mvp;

import mvp.base.BaseJobListener;

import callbacks.ActivityMessageView;

public interface ActivityView extends ActivityMessageView, BaseJobListener {
    void reloadContent();
}
