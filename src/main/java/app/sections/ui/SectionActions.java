/*
 * Screen callbacks combining messages and job events with one section action.
 */
package app.sections.ui;

import callbacks.ActivityMessageView;

import mvp.base.BaseJobListener;

public interface SectionActions extends ActivityMessageView, BaseJobListener {
    void onAction();
}
