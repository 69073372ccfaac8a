/*
 * Adds nothing beyond passing the application to the raw JobEventViewModel base.
 */
package app.search;

import android.app.Application;

import app.config.JobEventViewModel;

public class SearchFilterViewModel extends JobEventViewModel {

    public SearchFilterViewModel(Application application) {
        super(application);
    }

}
