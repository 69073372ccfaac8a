/*
 * Builds and sends authentication requests through the IAuthAPIV2 Retrofit interface. Most methods
 * queue a call asynchronously and route its response to the one callback set in the constructor,
 * so that callback receives the results of every queued request. The methods whose names start
 * with execute instead run the call on the calling thread and return the response or throw
 * IOException. Credential login goes through userLogin, which first flattens the inputs into form
 * fields with getUserLoginPayload, then sends them either as they are or encrypted into a single
 * field.
 */
package dataRepository.backend.authAPIV2;

import android.util.Base64;

import com.google.gson.Gson;

import dataRepository.backend.BackendAPIResponse;
import dataRepository.backend.assetAPI.models.AssetLoginCheckinInputs;
import dataRepository.backend.assetAPI.models.AssetLoginInputs;
import dataRepository.backend.authAPIV2.enums.DistaLoginEntityNames;
import dataRepository.backend.authAPIV2.models.AuthUserClientLogin;
import dataRepository.backend.authAPIV2.models.ForgotPasswordInput;
import dataRepository.backend.authAPIV2.models.RefreshTokenInput;
import dataRepository.backend.authAPIV2.models.ResetPasswordInput;
import dataRepository.backend.authAPIV2.models.UserLoginInput;
import dataRepository.backend.authAPIV2.models.UserLoginOutput;
import dataRepository.backend.authAPIV2.models.ValidateOTPInput;
import dataRepository.backend.coreAPI.models.ClientUserDataOutput;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.crypto.CipherKeySet;

import app.crypto.AesCipher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.helpers.AndroidHelpers;

import analytics.AnalyticsLogger;

public class AuthAPIV2 {
    public static final String AUTH_ENGINE_VERSION = "2";
    public static final String NO = "68934a3e9455fa72420237eb05902327";
    private static final String TAG = "AuthAPIV2";
    public static final String YES = "b326b5062b2f0e69046810717534cb09";
    private IAuthAPIV2 authAPIV2;
    private Callback<BackendAPIResponse> mCallback;

    public AuthAPIV2(IAuthAPIV2 iAuthAPIV2, Callback callback) {
        this.authAPIV2 = iAuthAPIV2;
        this.mCallback = callback;
    }

    /**
     * Yields the value of DistaLoginEntityNames.AssetMaster, since the local it checks is set to
     * AssetMaster just above.
     */
    public static String getDistaLoginEntityName() {
        DistaLoginEntityNames entityName = DistaLoginEntityNames.AssetMaster;
        return entityName.name().equals("AssetMaster") ? entityName.getValue() : DistaLoginEntityNames.UsersMaster.getValue();
    }

    /**
     * Builds the form fields for userLoginV2. Version, client id and login type are always added.
     * Recaptcha is added only when not null. One identity field is added: the user id if not null,
     * else the mobile number if not null, else neither. The password is added only when it is a
     * non-empty string. Example: with the user id and mobile number both set, only hiddenUserId is
     * sent.
     */
    private Map<String, String> getUserLoginPayload(UserLoginInput userLoginInput) {
        HashMap hashMap = new HashMap();
        hashMap.put("hiddenAuthLoginVersion", userLoginInput.getHiddenAuthLoginVersion());
        hashMap.put("hiddenClientId", userLoginInput.getHiddenClientId());
        hashMap.put("hiddenLoginType", userLoginInput.getHiddenLoginType());
        if (AndroidHelpers.isNotNull(userLoginInput.getHiddenRecaptcha())) {
            hashMap.put("hiddenRecaptcha", userLoginInput.getHiddenRecaptcha());
        }
        if (AndroidHelpers.isNotNull(userLoginInput.getHiddenUserId())) {
            hashMap.put("hiddenUserId", userLoginInput.getHiddenUserId());
        } else if (AndroidHelpers.isNotNull(userLoginInput.getHiddenMobileNumber())) {
            hashMap.put("hiddenMobileNumber", userLoginInput.getHiddenMobileNumber());
        }
        if (AndroidHelpers.isNotEmptyString(userLoginInput.getHiddenPassword())) {
            hashMap.put("hiddenPassword", userLoginInput.getHiddenPassword());
        }
        return hashMap;
    }

    public void clearSessionToken() {
        this.authAPIV2.clearSessionToken().enqueue(this.mCallback);
    }

    /**
     * Blocking variant: runs the request on the calling thread and returns the Retrofit response
     * whatever its HTTP status. It throws IOException when the request cannot complete, and the
     * shared callback is not used.
     */
    public Response<BackendAPIResponse> executeClearSessionToken() throws IOException {
        return this.authAPIV2.clearSessionToken().execute();
    }

    /**
     * Same blocking pattern as executeClearSessionToken, applied to the refresh/fstoken endpoint.
     */
    public Response<BackendAPIResponse> executeFetchFSToken() throws IOException {
        return this.authAPIV2.fetchFSToken().execute();
    }

    public Response<BackendAPIResponse> executeRevalidateRefreshToken(RefreshTokenInput refreshTokenInput) throws IOException {
        return this.authAPIV2.revalidateRefreshToken(refreshTokenInput).execute();
    }

    public void forgotUserPassword(ForgotPasswordInput forgotPasswordInput) {
        this.authAPIV2.forgotUserPassword(forgotPasswordInput).enqueue(this.mCallback);
    }

    public void getLoggedInUserData(AuthUserClientLogin authUserClientLogin) {
        // The double cast hands the shared callback to an endpoint typed for ClientUserDataOutput;
        // erasure makes it the same object at runtime.
        this.authAPIV2.getLoggedInUserData(authUserClientLogin).enqueue((Callback<BackendAPIResponse<ClientUserDataOutput>>) (Callback) this.mCallback);
    }

    /**
     * The version and login type go into the URL query string, and the map becomes the request
     * body.
     */
    public void oAuthSsoLogin(String authLoginVersion, String loginType, HashMap<String, Object> hashMap) {
        this.authAPIV2.oauthLogin(authLoginVersion, loginType, hashMap).enqueue((Callback<BackendAPIResponse<UserLoginOutput>>) (Callback) this.mCallback);
    }

    public void resetPassword(ResetPasswordInput resetPasswordInput) {
        this.authAPIV2.resetPassword(resetPasswordInput).enqueue(this.mCallback);
    }

    public void resetPasswordByPolicy(ResetPasswordInput resetPasswordInput) {
        this.authAPIV2.resetPasswordByPolicy(resetPasswordInput).enqueue(this.mCallback);
    }

    public void revalidateRefreshToken(RefreshTokenInput refreshTokenInput) {
        this.authAPIV2.revalidateRefreshToken(refreshTokenInput).enqueue(this.mCallback);
    }

    public void sdkKeyLogin(AssetLoginInputs assetLoginInputs) {
        // A verbose log entry is written before the request is sent; the inputs themselves are
        // not logged.
        AnalyticsLogger.logVerboseWithTag(TAG, "sdkKeyLogin request");
        this.authAPIV2.sdkKeyLogin(assetLoginInputs).enqueue((Callback<BackendAPIResponse<ClientUserDataOutput>>) (Callback) this.mCallback);
    }

    public void sdkKeyLoginCheckin(AssetLoginCheckinInputs assetLoginCheckinInputs) {
        AnalyticsLogger.logVerboseWithTag(TAG, "sdkKeyLoginCheckin request");
        this.authAPIV2.sdkKeyLoginCheckin(assetLoginCheckinInputs).enqueue((Callback<BackendAPIResponse<ClientUserDataOutput>>) (Callback) this.mCallback);
    }

    /**
     * Both branches post to userLoginV2 as form fields. When isSecureLogin is true, cipherConfig
     * must be non-null because its key, iv and mode are read. When it is false, cipherConfig is
     * not touched and may be null.
     */
    public void userLogin(UserLoginInput userLoginInput, boolean isSecureLogin, CipherKeySet cipherConfig) {
        Call call;
        Map<String, String> userLoginPayload = getUserLoginPayload(userLoginInput);
        if (isSecureLogin) {
            String key = cipherConfig.getKey();
            String iv = cipherConfig.getIv();
            String cipherSpec = cipherConfig.getCipherMode();
            // The field map is serialised to JSON with Gson, taken as UTF-8 bytes, and encrypted
            // with the key, the UTF-8 bytes of the iv and the configured cipher mode.
            HashMap hashMap = new HashMap();
            // The whole payload is sent encrypted and Base64-encoded (NO_WRAP) in a single field
            hashMap.put("hiddenPayload", Base64.encodeToString(AesCipher.encrypt(new Gson().toJson(userLoginPayload).getBytes(StandardCharsets.UTF_8), key, iv.getBytes(StandardCharsets.UTF_8), cipherSpec), Base64.NO_WRAP));
            call = this.authAPIV2.secureUserLogin(hashMap);
        } else {
            // Plain path: the field map from getUserLoginPayload is sent unencrypted.
            call = this.authAPIV2.userLogin(userLoginPayload);
        }
        call.enqueue(this.mCallback);
    }

    public void validateOTP(ValidateOTPInput validateOTPInput) {
        this.authAPIV2.validateOTP(validateOTPInput).enqueue(this.mCallback);
    }
}
