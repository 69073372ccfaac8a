/*
 * View model that only passes the application to the raw JobEventViewModel base.
 */
package app.search;

import android.app.Application;

import app.config.JobEventViewModel;

public class SearchFilterLoaderViewModel extends JobEventViewModel {

    public SearchFilterLoaderViewModel(Application application) {
        super(application);
    }

}
