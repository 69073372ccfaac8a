/*
 * View model whose only action, refreshJobFilters, forwards to the refresh callback of its
 * JobFilterView navigator.
 */
package app.jobfilter;

import android.app.Application;

import mvp.base.BaseViewModel;

public class JobFilterViewModel extends BaseViewModel<JobFilterView> {

    public JobFilterViewModel(Application application) {
        super(application);
    }

    public void refreshJobFilters() {
        getNavigator().refresh();
    }

}
