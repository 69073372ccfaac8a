package login;

import android.app.Application;

import androidx.annotation.NonNull;

import theme.ThemeResolver;

/**
 * View model of the login form layout: the edit, resend, back and login taps are handed to the
 * attached form view.
 */
public class FormModel2 extends ThemeResolver<FormModel2.FormView> {

    /**
     * The screen that shows the login form and acts on its taps.
     */
    public interface FormView {
        void onEdit();

        void onResend();

        void onBack();

        void onLogin();
    }

    public FormModel2(@NonNull Application application) {
        super(application);
    }

    public void onEdit() {
        getNavigator().onEdit();
    }

    public void onResend() {
        getNavigator().onResend();
    }

    public void onBack() {
        getNavigator().onBack();
    }

    public void onLogin() {
        getNavigator().onLogin();
    }
}
