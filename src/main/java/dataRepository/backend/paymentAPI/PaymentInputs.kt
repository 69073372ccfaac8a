/*
 * Serializable request body for generateDynamicQR. All six fields are nullable and mutable.
 */
package dataRepository.backend.paymentAPI

import java.io.Serializable

class PaymentInputs (
        var paymentProvider: String?,
        var paymentEvent: String?,
        var entityId: Long?,
        var entityName: String?,
        var amount: Long?,
        var paymentInitiatorId: Long?
): Serializable
