/*
 * Non-null, mutable payment status model. Its transactionId is a String, unlike the Long in
 * PaymentOutputs.
 */
package dataRepository.backend.paymentAPI

class PaymentStatusOutput (
        var code: String,
        var message: String,
        var transactionId: String,
        var merchantId: String,
        var amount: Long,
        var providerReferenceId: String,
        var paymentState: String,
        var payResponseCode: String
)
