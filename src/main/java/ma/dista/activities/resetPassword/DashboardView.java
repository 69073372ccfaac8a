package ma.dista.activities.resetPassword;

import mvp.base.BaseJobListener;

/**
 * Navigator callbacks of the reset-password screen: the result of the password update, and the
 * close and submit taps its layout forwards through the view model.
 */
public interface DashboardView extends BaseJobListener {
    void setLoaded(Boolean isLoaded);

    void onClose();

    void onSubmit();
}
