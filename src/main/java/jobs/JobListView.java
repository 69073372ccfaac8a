/*
 * Combines activity messaging and job listener callbacks without adding members.
 */
package jobs;

import mvp.base.BaseJobListener;

import callbacks.ActivityMessageView;

public interface JobListView extends ActivityMessageView, BaseJobListener {
}
