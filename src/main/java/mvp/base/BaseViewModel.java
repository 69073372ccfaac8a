/*
 * Passes the application up to JobEventViewModel and adds nothing.
 */
package mvp.base;

import android.app.Application;

import app.config.JobEventViewModel;

public class BaseViewModel <N> extends JobEventViewModel<N> {

    public BaseViewModel(Application application) {
        super(application);
    }

}
