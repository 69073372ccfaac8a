/*
 * Declares Retrofit POST endpoints for pricing calculation, customer lookup, audit address
 * verification and call connection. Each returns an unexecuted Call whose body is a
 * BackendAPIResponse with an endpoint-specific payload.
 */
package dataRepository.backend.externalAPI

import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.externalAPI.models.CallConnectInput
import dataRepository.backend.externalAPI.models.ValidateCustomerIdResponce
import dataRepository.backend.externalAPI.models.VerifyAuditAddressInputs
import dataRepository.backend.externalAPI.models.VerifyAuditAddressResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface IExternalAPI {
    /**
     * Both request and response payload are plain string maps, so keys are unchecked at compile
     * time.
     */
    @POST("${VERSION}axis/pricingCalculator")
    fun pricingCalculator(@Body inputs : HashMap<String, String>): Call<BackendAPIResponse<HashMap<String,String>>>

    @POST("${VERSION}suryoday/getCustData")
    fun validateCustomerId(@Body inputs : HashMap<String, String>): Call<BackendAPIResponse<ValidateCustomerIdResponce>>

    @POST("${VERSION}get/verifyAuditAddress")
    fun verifyAuditAddress(@Body inputs: VerifyAuditAddressInputs): Call<BackendAPIResponse<VerifyAuditAddressResponse>>

    @POST("${VERSION}call/connect")
    fun callConnect(@Body inputs: CallConnectInput): Call<BackendAPIResponse<String>>

    companion object {
        // Prefixed to every path above, e.g. externalApi/v1/call/connect, relative to the base
        // URL.
        const val VERSION = "externalApi/v1/"
    }
}
