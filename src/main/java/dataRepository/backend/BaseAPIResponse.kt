/*
 * Wraps suspend Retrofit calls and turns each outcome into a DataStatus. safeBackendAPIResponse
 * runs safeApiCall, which checks application state and connectivity, invokes the call, and maps a
 * successful body to Success or else maps the HTTP code or thrown exception to a localized
 * message. The backend envelope is then inspected: system codes 1001 to 1008 become a
 * session-expired error, a success status yields data or SuccessWithoutData, and anything else
 * becomes an error carrying the envelope message. Session-expired paths also send a broadcast when
 * the application exists.
 */
package dataRepository.backend

import dataRepository.InternetConnectivityException
import dataRepository.SessionExpiredException
import dataRepository.preferences.SharedPref
import dataRepository.repository.DataStatus
import app.helpers.AndroidHelpers
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import app.json.JsonUtils
import analytics.NetworkUtils
import processors.coreProcessors.eventReceivers.EventBroadcast.sendSessionExpiredBroadcast
import retrofit2.Response
import utils.BaseApplication.getApplication
import utils.BaseApplication.getLanguageValueFromKey

abstract class BaseAPIResponse {

    /**
     * Every message passes through getLanguageValueFromKey again, including ones the mappers below
     * have already resolved.
     */
    private fun <T> error(errorMessage: String): DataStatus<T> =
         DataStatus.Error(getLanguageValueFromKey(errorMessage))


    /**
     * Mapping a SessionExpiredException also sends the session-expired broadcast whenever the
     * application is present, so 401, 403 and system-code responses notify listeners as a side
     * effect.
     */
    private fun getErrorMessageByException(throwable: Throwable): String  {
        var errorMessage: String
        return when(throwable) {
            is SessionExpiredException -> {
                if (AndroidHelpers.isNotNull(getApplication())) {
                    sendSessionExpiredBroadcast(getApplication())
                }
                // A null message falls back to the sessionExpiredError key.
                errorMessage = getLanguageValueFromKey(throwable.message ?: "sessionExpiredError")
                errorMessage
            }
            is SocketTimeoutException -> {
                errorMessage = getLanguageValueFromKey("connectionTimeout") + " " +
                        getLanguageValueFromKey("pleaseTryAgain")
                errorMessage
            }
            is UnknownHostException -> {
                errorMessage = getLanguageValueFromKey("unknownHostException")
                errorMessage
            }
            is ConnectException -> {
                errorMessage = getLanguageValueFromKey("connectException")
                errorMessage
            }
            is SSLHandshakeException -> {
                // Not localized; the raw handshake message is appended, and a null message is
                // concatenated as the text null.
                errorMessage = "SSLHandshakeException" + " : " + throwable.message
                errorMessage
            }
            else -> {
                errorMessage = throwable.message ?: getLanguageValueFromKey("somethingWentWrong")
                errorMessage
            }
        }
    }

    /**
     * Maps an HTTP code to a message, then SharedPref may swap it for a custom key's text when it
     * returns a non-empty key for that message. A null response takes the else branch, giving
     * "null : " followed by the pleaseTryAgain text.
     */
    private fun getErrorMessageByResponseCode(response: Response<*>?): String {
        var errorMessage: String
        when(response?.code()) {
            401 -> {
                errorMessage = getErrorMessageByException(SessionExpiredException(getLanguageValueFromKey("accessUnauthorizedError")))
            }
            403 -> {
                // Defaults to sessionExpiredError; the backend message replaces it when the
                // envelope is not a system error, so an absent body, which isSystemError treats as
                // code 0, sets errorKey to null.
                var errorKey: String? = "sessionExpiredError"
                try {
                    val backendAPIResponse: BackendAPIResponse<*>? =
                            getErrorResponseBody(response)
                    val responseMessage = backendAPIResponse?.message
                    if (!isSystemError(backendAPIResponse)) {
                        errorKey = responseMessage
                    }
                } catch (e: IOException) {
                    errorKey = "sessionExpiredError"
                }
                errorMessage = getErrorMessageByException(SessionExpiredException(getLanguageValueFromKey(errorKey)))
            }
            404 -> {
                errorMessage = getLanguageValueFromKey("apiNotFoundError")
            }
            500 -> {
                errorMessage = "The server encountered an error and could not complete your request. Please try again in 30 seconds."
            }
            503 -> {
                errorMessage = getLanguageValueFromKey("internalServerError")
            }
            else -> {
                errorMessage = response?.message()?.let { message ->
                    message
                } ?: getLanguageValueFromKey("pleaseTryAgain")

                // For example a 418 with message Teapot becomes "418 : Teapot".
                errorMessage = "${response?.code()} : $errorMessage"
            }
        }

        // Runs for every code; the custom-error lookup is keyed on the final message text, not on
        // the code.
        getApplication()?.also {
            val customErrorKey: String = SharedPref.getInstance(it)
                .containsCustomErrors(errorMessage)
            if (AndroidHelpers.isNotEmptyString(customErrorKey)) {
                errorMessage = getLanguageValueFromKey(customErrorKey)
            }
        }

        return errorMessage
    }

    /**
     * errorBody().string() consumes the body, so it can be read only once per response.
     */
    private fun getErrorResponseBody(response: Response<*>?) = response?.errorBody()?.let {
        JsonUtils.fromJson(it.string(), BackendAPIResponse::class.java)
    }

    /**
     * Codes 1001 through 1008 count; a null envelope or missing code becomes 0 and does not.
     */
    private fun isSystemError(apiResponse: BackendAPIResponse<*>?): Boolean {
        val systemCode = apiResponse?.systemCode ?: 0
        return systemCode >= 1001 && systemCode < 1009
    }

    /**
     * A null application or no connectivity returns an error before any request is made. A
     * successful response with a null body falls through to the code mapping, so a 204 becomes
     * e.g. "204 : " plus its message.
     */
    private suspend fun <T> safeApiCall(
        apiCall: suspend () -> Response<T>
    ): DataStatus<T> {
        try {
            if (AndroidHelpers.isNull(getApplication())) {
                val appStateException = IllegalStateException(
                    getLanguageValueFromKey("incorrectAppState")
                )
                return DataStatus.Error(appStateException)
            } else {
                if (!NetworkUtils.isNetworkConnected(getApplication())) {
                    val connectivityException =
                        InternetConnectivityException(
                            getLanguageValueFromKey("noInternetConnection")
                        )
                    return DataStatus.Error(connectivityException)
                }
            }

            val response = apiCall()
            if (response.isSuccessful) {
                response.body()?.let { body ->
                    return DataStatus.Success(body, response.message())
                }
            }
            return error(getErrorMessageByResponseCode(response))
        } catch (exception: Exception) {
            // Exceptions from the call itself and from the error-code mapping both land here and
            // are mapped by type.
            return error(getErrorMessageByException(exception))
        }
    }

    suspend fun <T> safeBackendAPIResponse(
        apiCall: suspend () -> Response<BackendAPIResponse<T>>
    ): DataStatus<T> {
        // safeApiCall returns only Success or Error; Success carries the backend envelope as its
        // data.
        when(val status = safeApiCall(apiCall)) {
            is DataStatus.Success -> {
                val apiResponse = status.data
                // The system code is checked before the success flag, so a 1005 envelope with
                // success status still becomes a session-expired error.
                return if (isSystemError(apiResponse)) {
                    error(
                        getErrorMessageByException(
                            SessionExpiredException("sessionExpiredError")
                        )
                    )
                } else if (apiResponse.isSuccess()) {
                    // Null data yields SuccessWithoutData with the envelope message rather than an
                    // error.
                    if (AndroidHelpers.isNotNull(apiResponse.data)) {
                        DataStatus.Success(
                            apiResponse.data!!, apiResponse.message
                        )
                    } else {
                        DataStatus.SuccessWithoutData(apiResponse.message)
                    }
                } else {
                    // The envelope message is used as a lookup key; toString turns a null message
                    // into the text null.
                    error(apiResponse.message.toString())
                }
            }

            is DataStatus.Error -> {
                return status
            }

            else -> {
                // Reached only by DataStatus variants safeApiCall does not return.
                return error("somethingWentWrong")
            }
        }
    }
}
