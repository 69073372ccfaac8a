/*
 * Sends the password reset request and routes the reply to the DashboardView. updatePassword shows
 * a loading message, builds a ResetPasswordInput, and posts it with the session's headers under
 * request id 9065. onBackendAPICallback receives the reply, passes failures to the base handler,
 * and hands the Boolean result to setLoaded. submit and finishScreen forward button actions to the
 * view.
 */
package ma.dista.activities.resetPassword;

import android.app.Application;

import ma.dista.activities.resetPassword.DashboardView;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.ResponseStatus;
import dataRepository.backend.authAPIV2.AuthAPIV2;
import dataRepository.backend.authAPIV2.models.ResetPasswordInput;

import mvp.base.BaseViewModel;

import retrofit2.Call;

import app.helpers.AndroidHelpers;

public class ResetPasswordViewModel extends BaseViewModel<DashboardView> {
    public ResetPasswordViewModel(Application application) {
        super(application);
    }

    @Override
    public void onBackendAPICallback(BackendAPIResponse response, Call call, int requestId) {
        if (
                AndroidHelpers.isNull(response)
                        || AndroidHelpers.isNull(response.getStatus())
                        || (AndroidHelpers.isNotNull(response.getStatus()) && response.getStatus().equals(ResponseStatus.failure))) {
            // A null response, a missing status or a failure status rewrites the id to -1, so the
            // switch falls through to the base handler; case 9065 therefore only ever sees a
            // successful response.
            requestId = -1;
        }
        switch (requestId) {

            case 9065:
                // The response data is read as a Boolean and passed to the view unchanged.
                Boolean isLoaded = (Boolean) response.getData(Boolean.class);
                getView().setLoaded(isLoaded);
                break;
            default:
                super.onBackendAPICallback(response, call, requestId);
                break;
        }
    }

    public void finishScreen() {
        getView().onClose();
    }

    void updatePassword(String newPassword, String confirmPassword) {
        showLoading("updatingUserPassword");

        ResetPasswordInput resetPasswordInput = new ResetPasswordInput();
        resetPasswordInput.setNewPassword(newPassword);
        resetPasswordInput.setConfirmPassword(confirmPassword);

        String url = getEnvironment().getEndpointUrl();
        // Registers this view model as the callback with id 9065, matching the switch case. The
        // headers carry the login entity name, a bearer token and the DUSI and UDI values from the
        // auth session, and auth API version "2".
        getBackendApi()
                .setBackendAPICallback(this, 9065)
                .setHeader("fe88577e2a343c4d1f926afbf303d08f", AuthAPIV2.getDistaLoginEntityName())
                .setHeader("Authorization", "Bearer " + getAuthSession().getDST())
                .setHeader("dusi", getAuthSession().getDUSI())
                .setHeader("udi", getAuthSession().getUDI())
                .setHeader("login_auth_api_version", "2")
                .setHeader("e9386f63a98f14297f043946b4a9dc9a", "68d84316f4693c031bce3084093b65c7")
                .getAuthApiv2(url)
                .resetPasswordByPolicy(resetPasswordInput);
    }

    public void submit() {
        getView().onSubmit();
    }
}
