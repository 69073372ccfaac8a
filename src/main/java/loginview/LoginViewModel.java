package loginview;

import android.app.Application;

import androidx.annotation.NonNull;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.assetAPI.models.AssetLoginCheck;
import dataRepository.backend.assetAPI.models.AssetLoginInputs;
import dataRepository.backend.coreAPI.models.ClientUserDataOutput;

import login.FormModel2;

import retrofit2.Call;

import utils.BaseApplication;

/**
 * The two-step login: the login id is checked first (the server answers with the login type),
 * then the password or the OTP logs in. The logged-in user data is stored and the asset handed to
 * the view.
 */
public class LoginViewModel extends FormModel2 {

    private static final int LOGIN_CHECK = 9063;

    private static final int LOGIN = 9064;

    private String loginId;

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public void checkLogin(String loginId) {
        this.loginId = loginId;
        showLoader();
        getApiClient().setBackendAPICallback(this, LOGIN_CHECK).getAssetAPI()
                .loginCheck(new AssetLoginInputs(getSharedPref().getClientId(), loginId));
    }

    /** A new OTP is asked for by checking the same login id again. */
    @Override
    public void onResend() {
        if (loginId != null) checkLogin(loginId);
    }

    public void loginWithPassword(AssetLoginInputs inputs) {
        showLoader();
        getApiClient().setBackendAPICallback(this, LOGIN).getAssetAPI().loginWithKey(inputs);
    }

    public void loginWithOtp(AssetLoginInputs inputs) {
        showLoader();
        getApiClient().setBackendAPICallback(this, LOGIN).getAssetAPI().validateOTP(inputs);
    }

    @Override
    public void onBackendAPICallback(BackendAPIResponse response, Call call, int requestCode) {
        if (requestCode != LOGIN_CHECK && requestCode != LOGIN) {
            super.onBackendAPICallback(response, call, requestCode);
            return;
        }
        hideLoader();
        if (response == null || response.isFailure()) {
            getNavigator().onError(response == null || response.getMessage() == null ? "loginFailed" : response.getMessage());
            return;
        }
        if (requestCode == LOGIN_CHECK) {
            getNavigator().onLoginCheckResult((AssetLoginCheck) response.getData(AssetLoginCheck.class));
        } else {
            ClientUserDataOutput output = (ClientUserDataOutput) response.getData(ClientUserDataOutput.class);
            AssetInfo assetInfo = output.getAssetOutput();
            // The whole login output with the asset, so the session's Firebase app and workers start now.
            BaseApplication.getBaseApplication().setClientUserDataOutput(output.getClientUserOutput(), output.getClientHierarchyRoles(),
                    output.getUserModules(), output.getClientOutput(), output.getAssetTemplateFields(),
                    output.getClientAppVersionOutput(), assetInfo);
            BaseApplication.getBaseApplication().setAssetDetails(true, assetInfo);
            getNavigator().onAssetInfoReceived(assetInfo);
        }
    }
}
