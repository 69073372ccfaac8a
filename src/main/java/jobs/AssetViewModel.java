/*
 * View model typed to JobListView that only passes the application to its base class.
 */
package jobs;

import android.app.Application;

import mvp.base.BaseViewModel;

public class AssetViewModel extends BaseViewModel<JobListView> {
    public AssetViewModel(Application application) {
        super(application);
    }
}
