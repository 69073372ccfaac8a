package ma.dista.activities.changePassword;

import android.app.Application;

import androidx.annotation.NonNull;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.authAPIV2.models.ResetPasswordInput;

import retrofit2.Call;

import app.helpers.AndroidHelpers;

import theme.ThemeResolver;

/**
 * Presenter of the change-password screen: checks the three entries and sends the new password
 * to the auth service (auth engine 2, the only one that offers the screen). The logged-in
 * headers are added by the header interceptor.
 */
public class ChangePasswordViewModel extends ThemeResolver<ChangePasswordActivity> {

    private static final int CHANGE_PASSWORD_REQUEST = 9066;

    public ChangePasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public void onCloseClicked() {
        getNavigator().finish();
    }

    public void onSubmitClicked() {
        ChangePasswordActivity view = getNavigator();
        String currentPassword = view.getCurrentPassword();
        String newPassword = view.getNewPassword();
        String confirmPassword = view.getConfirmPassword();

        if (AndroidHelpers.isNullOrBlankString(currentPassword)
                || AndroidHelpers.isNullOrBlankString(newPassword)
                || AndroidHelpers.isNullOrBlankString(confirmPassword)) {
            view.showError("pleaseEnterAllFields");
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            view.showError("passwordsDoNotMatch");
            return;
        }
        if (newPassword.equals(currentPassword)) {
            view.showError("newPasswordMustBeDifferent");
            return;
        }

        showLoading("updatingUserPassword");
        ResetPasswordInput input = new ResetPasswordInput();
        input.setCurrentPassword(currentPassword);
        input.setNewPassword(newPassword);
        input.setConfirmPassword(confirmPassword);
        getBackendAPI()
                .setBackendAPICallback(this, CHANGE_PASSWORD_REQUEST)
                .getAuthApiv2(getEnvironment().getEndpointUrl())
                .resetPassword(input);
    }

    @Override
    public void onBackendAPICallback(BackendAPIResponse response, Call call, int requestCode) {
        if (requestCode != CHANGE_PASSWORD_REQUEST) {
            super.onBackendAPICallback(response, call, requestCode);
            return;
        }
        hideLoading();
        ChangePasswordActivity view = getNavigator();
        if (view == null) return;
        if (response == null || response.isFailure()) {
            view.showError(response == null ? "somethingWentWrong" : response.getMessage());
            return;
        }
        view.onPasswordChanged();
    }
}
