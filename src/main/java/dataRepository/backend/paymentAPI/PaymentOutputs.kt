/*
 * Non-null payment result model that holds transactionId, code, message and qrString. code and
 * qrString are read-only.
 */
package dataRepository.backend.paymentAPI

class PaymentOutputs(
        var paymentProvider: String,
        var paymentEvent: String,
        var entityId : Long,
        var entityName : String,
        var amount : Long,
        var transactionId : Long,
        var message: String,
        val code: String,
        val qrString: String
)
