/*
 * Navigator contract for job filtering, adding a refresh callback to BaseJobListener.
 */
package app.jobfilter;

import mvp.base.BaseJobListener;

public interface JobFilterView extends BaseJobListener {

    void refresh();

}
