package dataRepository.backend.externalAPI

import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.externalAPI.models.CallConnectInput
import dataRepository.backend.externalAPI.models.ValidateCustomerIdResponce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Callback
import retrofit2.Response

/**
 * Calls to partner integrations. The suspend calls return the raw response for
 * safeBackendAPIResponse; callConnect reports through the BackendAPI callback.
 */
class ExternalAPI(
    private val iExternalAPI: IExternalAPI,
    private val callback: Callback<BackendAPIResponse<String>>
) {

    suspend fun pricingCalculator(inputs: HashMap<String, String>): Response<BackendAPIResponse<HashMap<String, String>>> =
        withContext(Dispatchers.IO) { iExternalAPI.pricingCalculator(inputs).execute() }

    suspend fun validateCustomerId(inputs: HashMap<String, String>): Response<BackendAPIResponse<ValidateCustomerIdResponce>> =
        withContext(Dispatchers.IO) { iExternalAPI.validateCustomerId(inputs).execute() }

    fun callConnect(inputs: CallConnectInput) {
        iExternalAPI.callConnect(inputs).enqueue(callback)
    }
}
