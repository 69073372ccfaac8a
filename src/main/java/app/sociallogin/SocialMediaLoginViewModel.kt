/*
 * Sends single-sign-on login requests for three identity providers and reports the resulting
 * client ID to the fragment callbacks. Each login method builds an argument map, attaches the same
 * client and auth-version headers, and calls oAuthSsoLogin with a per-provider key, tagging the
 * request with ID 9076. When the app config asks for a secure payload, the Google and Microsoft
 * inputs go through encryptPayload. Its key, IV and salt come from the environment matched to the
 * organisation or project ID. onBackendAPICallback routes successful 9076 replies to
 * handleLoginResponse.
 */
package app.sociallogin

import android.app.Application
import android.util.Base64
import app.config.JobEventViewModel
import app.helpers.AndroidHelpers
import app.json.AppConstants
import app.security.PayloadCipher
import analytics.AnalyticsLogger
import com.google.gson.JsonParser
import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.authAPIV2.AuthAPIV2
import dataRepository.backend.authAPIV2.models.GAuthUserLoginInputs
import dataRepository.backend.authAPIV2.models.UserLoginOutput
import ma.dista.fragments.socialMediaLoginView.SocialMediaLoginCallbacks
import retrofit2.Call
import java.nio.charset.StandardCharsets

class SocialMediaLoginViewModel(application: Application) :
    JobEventViewModel<SocialMediaLoginCallbacks>(application) {
    private val loginTag = "SocialMediaLoginFragmentViewModel"
    private val oneLoginKey: String = "e212283cfd43913476550e39ee602799"
    private val googleLoginKey: String = "d988eb45adb1d6edbc5d0fcbde21c865"
    private val msLoginKey: String = "43cef800463cfede39286701ec341320"
    private val endpointUrl = session().endpointUrl


    private fun encryptPayload(tokenToEncrypt: String): String {
        // The organisation ID from stored client details wins when present and non-empty.
        // Otherwise the app config's project ID is used; for example, client details with an empty
        // orgId fall back to projectId.
        val projectId = if (AndroidHelpers.isNotNull(session().clientDetails)) {
            if (AndroidHelpers.isNotEmptyString(session().clientDetails.orgId)) {
                session().clientDetails.orgId
            } else {
                session().appConfig.projectId
            }
        } else {
            session().appConfig.projectId
        }

        val environment =
            if (AndroidHelpers.isNotNull(projectId)) {
                AndroidHelpers.getAppEnvironment(projectId)
            } else {
                null
            }
        // key and salt are force-unwrapped below, so a missing environment, key or salt throws
        // NullPointerException. A null IV is passed through as null.
        val key = environment?.key

        val iv = environment?.iv
        val salt = environment?.salt

        val data: ByteArray = tokenToEncrypt.toByteArray(StandardCharsets.UTF_8)

        val ivByteArray: ByteArray? =
            iv?.toByteArray(StandardCharsets.UTF_8)

        val encryptedData: ByteArray = PayloadCipher.encrypt(data, key!!, ivByteArray, salt!!)

        // NO_WRAP keeps the Base64 text on one line, so the encrypted value is a single unbroken
        // string in the request map.
        val base64Data =
            Base64.encodeToString(encryptedData, Base64.NO_WRAP)

        return base64Data
    }

    private fun handleLoginResponse(response: BackendAPIResponse<*>) {
        AnalyticsLogger.log(loginTag, "onBackendAPICallback: $response")
        val userLoginOutput = response.data as UserLoginOutput
        // Only the client ID of the first entry is used, so an empty clientUserOutputs list
        // throws.
        val clientId =
            userLoginOutput.clientUserOutputs.get(0).clientId
        val callbacks = view()
        callbacks?.onLoginSuccess(clientId)
    }

    override fun onBackendAPICallback(response: BackendAPIResponse<*>?, call: Call<*>?, requestId: Int) {
        hideProgress()
        // response is force-unwrapped, so a null reply throws. Failures go to the base handler
        // with the original ID, and successful replies with IDs other than 9076 are ignored.
        val callbackId = if (response!!.isFailure()) -1 else requestId
        when (callbackId) {
            -1 -> super.onBackendAPICallback(response, call, requestId)
            9076 -> {
                handleLoginResponse(response)
            }
        }
    }


    fun loginWithGoogle(code: String, authVersion: String) {
        setTimeouts(20000, 20000)
        val payloadStr: String
        val gson = AppConstants.gson

        val map: HashMap<String, Any?> = HashMap()
        val isSecurePayload: Boolean = session().getAppConfig().isSecurePayload
        // Both code and credential carry the same authorization code. With a secure payload the
        // whole inputs object is serialized and encrypted; otherwise the bare code string is sent
        // under the same key.
        val loginInputs = GAuthUserLoginInputs()
        loginInputs.code = code
        loginInputs.credential = code

        if (isSecurePayload) {
            payloadStr = gson.toJson(
                loginInputs,
                GAuthUserLoginInputs::class.java
            )
            map["googleOAuthUserLoginInputs"] = encryptPayload(payloadStr)
        } else {
            map["googleOAuthUserLoginInputs"] = code
        }

        showProgress("loggingIn")

        val clientServerBaseUrl = session().getClientServerBaseUrl()
        // Request ID 9076 routes the reply to handleLoginResponse, and googleLoginKey selects the
        // provider on the oAuthSsoLogin call.
        apiClient().setBackendAPICallback(this, 9076).setHeader("CLIENT_ID", session().clientId.toString())
            .setHeader(
                "fe88577e2a343c4d1f926afbf303d08f",
                AuthAPIV2.getDistaLoginEntityName()
            )
            .setHeader(
                "login_auth_api_version",
                "2"
            )
            .setHeader("e9386f63a98f14297f043946b4a9dc9a", "68d84316f4693c031bce3084093b65c7")
            .getAuthApiv2(clientServerBaseUrl).oAuthSsoLogin(authVersion, googleLoginKey, map)
    }


    fun loginWithMicrosoft(authenticationResult: String, authVersion: String) {
        showProgress("loggingIn")
        // authenticationResult must be JSON text. Without a secure payload it is parsed into a
        // JSON element, and malformed input makes JsonParser throw; with one, the raw text is
        // encrypted instead.
        val clientServerBaseUrl = session().getClientServerBaseUrl()
// Define a map to hold your arguments
        val map: HashMap<String, Any?> = HashMap()

// Add your arguments to the map
        map["msOAuthUserLoginInputs"] = if (session().getAppConfig().isSecurePayload) encryptPayload(
            authenticationResult
        ) else JsonParser.parseString(authenticationResult)


        apiClient().setBackendAPICallback(this, 9076).setHeader("CLIENT_ID", session().clientId.toString())
            .setHeader(
                "fe88577e2a343c4d1f926afbf303d08f",
                AuthAPIV2.getDistaLoginEntityName()
            )
            .setHeader(
                "login_auth_api_version",
                "2"
            )
            .setHeader("e9386f63a98f14297f043946b4a9dc9a", "68d84316f4693c031bce3084093b65c7")
            .getAuthApiv2(clientServerBaseUrl).oAuthSsoLogin(authVersion, msLoginKey, map)
    }

    fun loginWithOneLogin(accessToken: String, authVersion: String) {
        setTimeouts(20000, 20000)
        showProgress("loggingIn")
        val clientServerBaseUrl = session().getClientServerBaseUrl()

        // Define a map to hold your arguments
        val map: HashMap<String, Any?> = HashMap()
        // The access token is sent as a "token" entry nested under oneLoginOpenIdInputs and is
        // never encrypted, whatever isSecurePayload says.
        val oneLoginInputs: MutableMap<String, String> = HashMap()
        // Add your arguments to the map
        oneLoginInputs.put("token", accessToken)

        map["oneLoginOpenIdInputs"] = oneLoginInputs


        apiClient().setBackendAPICallback(this, 9076).setHeader("CLIENT_ID", session().clientId.toString())
            .setHeader(
                "fe88577e2a343c4d1f926afbf303d08f",
                AuthAPIV2.getDistaLoginEntityName()
            )
            .setHeader(
                "login_auth_api_version",
                "2"
            )
            .setHeader("e9386f63a98f14297f043946b4a9dc9a", "68d84316f4693c031bce3084093b65c7")
            .getAuthApiv2(clientServerBaseUrl).oAuthSsoLogin(authVersion, oneLoginKey, map)
    }
}
