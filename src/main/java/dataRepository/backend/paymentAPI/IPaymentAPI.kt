/*
 * Retrofit interface for the payment service. Both endpoints are POSTs that return an untyped
 * BackendAPIResponse<Any>.
 */
package dataRepository.backend.paymentAPI

import dataRepository.backend.BackendAPIResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * checkPaymentStatus sends only query parameters and no body, while generateDynamicQR sends
 * PaymentInputs as the body.
 */
interface IPaymentAPI {

    /**
     * Api to generate a dynamic QR string
     */
    @POST("paymentApi/v1/payment/generate/qr")
    fun generateDynamicQR(
            @Body paymentInputs: PaymentInputs
    ): Call<BackendAPIResponse<Any>>

    // Check payment status
    @POST("paymentApi/v1/payment/status")
    fun checkPaymentStatus(
            @Query("transactionId") transactionId: String,
            @Query("provider") provider: String
    ): Call<BackendAPIResponse<Any>>

}
