package poweredby;

import android.app.Application;

import mvp.base.BaseViewModel;

/**
 * View model of the branded splash overlay and its powered-by footer, which read their colours and
 * flags from it.
 */
public class PoweredByViewModel extends BaseViewModel<Object> {

    public PoweredByViewModel(Application application) {
        super(application);
    }
}
