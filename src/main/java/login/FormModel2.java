package login;

import android.app.Application;

import androidx.annotation.NonNull;

import loginview.LoginView;
import theme.ThemeResolver;

/**
 * View model of the login form layout (its loginViewFragmentViewModel): the login button goes to
 * the form's action, edit and back return to the login id, resend asks for a new OTP.
 */
public abstract class FormModel2 extends ThemeResolver<LoginView> {

    public FormModel2(@NonNull Application application) {
        super(application);
    }

    public void onLogin() {
        getNavigator().hideLoading();
    }

    public void onEdit() {
        getNavigator().showInitialState();
    }

    public void onBack() {
        getNavigator().showInitialState();
    }

    public abstract void onResend();
}
