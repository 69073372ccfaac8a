/*
 * Turns an endpoint configuration into an HTTP call and reports the outcome to the caller and the
 * screen. doNetworkCall resolves each configured body input and header against the supplied data,
 * resets the view model, sends the request through its backend API inside safeBackendAPIResponse,
 * and maps the resulting DataStatus. Only Success yields a success response. Every other outcome
 * hides the loader, notifies an ActivityMessageView callback and returns a failure response.
 */
package dynamicapi

import app.config.JobEventViewModel
import callbacks.ActivityMessageView
import app.helpers.AndroidHelpers
import com.google.gson.internal.LinkedTreeMap
import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.BaseAPIResponse
import dataRepository.backend.ResponseStatus
import dataRepository.backend.coreAPI.configurations.eventConfig.endPointConfigs.DynamicAPIValues
import dataRepository.backend.coreAPI.configurations.eventConfig.endPointConfigs.EndPointConfigs
import dataRepository.repository.DataStatus
import org.json.JSONObject
import utils.BaseApplication

class DynamicApiService : BaseAPIResponse() {

    suspend fun doNetworkCall(
        endPointConfig: EndPointConfigs,
        data: HashMap<String, Any?>?,
        eventViewModel: JobEventViewModel<*>?,
        includeDistaHeaders: Boolean? = true
    ): BackendAPIResponse<String> {

        val apiRequestBody = endPointConfig.apiRequestBody
        val apiInputConfig: Map<String, DynamicAPIValues>? = apiRequestBody?.apiInput
        // Headers come from apiRequestHeader on the endpoint and inputs come from apiRequestBody.
        // If either map is absent, nothing of that kind is sent.
        val apiRequestConfig: Map<String, DynamicAPIValues>? = endPointConfig.apiRequestHeader

        // A key whose resolved value is null is left out of the map.
        val apiInput: HashMap<String, Any> = hashMapOf()
        val apiRequestheader: HashMap<String, String> = hashMapOf()

        apiInputConfig?.forEach { (key, value) ->
            resolveValue(data, value)?.let { apiInput[key] = it }
        }

        // A header value that resolves to a non-String makes this cast throw before the request is
        // sent; a null one is left out.
        apiRequestConfig?.forEach { (key, value) ->
            (resolveValue(data, value) as String?)?.let { apiRequestheader[key] = it }
        }

        eventViewModel?.reset()

        val status = safeBackendAPIResponse {
            val serviceHolder = eventViewModel!!.getBackendApi()
            serviceHolder.getAPIService(endPointConfig.domain, includeDistaHeaders)
                .createAPIRequest(endPointConfig, apiRequestheader, apiInput)
        }
        try {
            // Only Success returns here. Error, SuccessWithoutData and any other status show their
            // message and then fall through to the failure response below.
            when (status) {
                is DataStatus.Success -> {
                    eventViewModel?.hideLoader()
                    // The body becomes a JSON string only when it arrived as a LinkedTreeMap, the
                    // form Gson uses for a JSON object. A list, a primitive or null leaves
                    // respData as an empty string.
                    val respData =
                        (status.data as? LinkedTreeMap<*, *>)?.let { JSONObject(it).toString() } ?: ""
                    return BackendAPIResponse(ResponseStatus.success, "Success", respData)
                }

                is DataStatus.Error -> {
                    eventViewModel?.hideLoader()
                    (eventViewModel?.callback() as? ActivityMessageView)?.onError(status.exception.message.toString())
                }

                is DataStatus.SuccessWithoutData -> {
                    eventViewModel?.hideLoader()
                    (eventViewModel?.callback() as? ActivityMessageView)?.showMessage("Success", status.message.toString())
                }

                else -> {
                    eventViewModel?.hideLoader()
                    (eventViewModel?.callback() as? ActivityMessageView)
                        ?.onError(BaseApplication.getLanguageValueFromKey("somethingWentWrong"))
                }
            }
        } catch (e: Exception) {
            eventViewModel?.hideLoader()
            (eventViewModel?.callback() as? ActivityMessageView)?.onError(e.message.toString())
        }
        return BackendAPIResponse(
            ResponseStatus.failure,
            BaseApplication.getLanguageValueFromKey("somethingWentWrong")
        )
    }

    /**
     * A String inputKey goes to AndroidHelpers.resolveFieldValue, with entityName falling back to
     * "Default". Any other inputKey is used as is, and a null one falls back to defaultValue. For
     * example, inputKey 5 gives 5, and a null inputKey with a null defaultValue gives null, so the
     * key is dropped.
     */
    private fun resolveValue(data: Any?, forValues: DynamicAPIValues): Any? {
        return when (val value = forValues.inputKey) {
            is String -> {
                AndroidHelpers.resolveFieldValue(
                    data,
                    forValues.entityName ?: "Default",
                    value,
                    forValues.format,
                    forValues.defaultValue as? String,
                    forValues.prefixText,
                    forValues.suffixText,
                )
            }

            else -> value ?: forValues.defaultValue
        }
    }
}
