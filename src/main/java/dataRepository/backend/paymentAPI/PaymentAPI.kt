/*
 * Thin wrapper that enqueues IPaymentAPI calls asynchronously and returns at once. Results arrive
 * later on the one callback, which is shared by both request kinds.
 */
package dataRepository.backend.paymentAPI

import dataRepository.backend.BackendAPIResponse
import retrofit2.Callback

class PaymentAPI(
    private val iPaymentAPI: IPaymentAPI,
    private val callback: Callback<BackendAPIResponse<Any>>

) {
    private val TAG = "PaymentAPI"

    fun checkPaymentStatus(transactionId: String, provider: String) {
        return iPaymentAPI.checkPaymentStatus(transactionId, provider).enqueue(callback)
    }

    fun generateDynamicQR(inputs: PaymentInputs) {
        return iPaymentAPI.generateDynamicQR(inputs).enqueue(callback)
    }
}
