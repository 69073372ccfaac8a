package forgotpassword;

import android.app.Application;

import androidx.annotation.NonNull;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.authAPIV2.models.ForgotPasswordInput;

import retrofit2.Call;

import mvp.base.BaseViewModel;

/**
 * Asks the authentication server to send the user a new password; the layout's submit button
 * goes to the screen, which validates the user id first.
 */
public class ForgotPasswordViewModel extends BaseViewModel<ForgotPasswordView> {

    private static final int FORGOT_PASSWORD = 9065;

    public ForgotPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public void onSubmitClick() {
        getNavigator().onSubmitClicked();
    }

    public void requestPassword(String userId) {
        showLoader();
        ForgotPasswordInput input = new ForgotPasswordInput();
        input.setUserId(userId);
        getApiClient().setBackendAPICallback(this, FORGOT_PASSWORD)
                .getAuthApiv2(getSharedPref().getClientServerBaseUrl())
                .forgotUserPassword(input);
    }

    @Override
    public void onBackendAPICallback(BackendAPIResponse response, Call call, int requestCode) {
        super.onBackendAPICallback(response, call, requestCode);
        if (requestCode == FORGOT_PASSWORD && response != null && !response.isFailure()) {
            getNavigator().onPasswordGenerated();
        }
    }
}
