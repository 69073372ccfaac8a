/*
 * Bundles two mobile numbers, a provider name and a unique id, with optional extra parameters that
 * default to null.
 */
package dataRepository.backend.externalAPI.models

import java.util.HashMap

data class CallConnectInput(
    val fromMobileNumber: String,
    val toMobileNumber: String,
    val providerName: String,
    val uniqueId: String,
    val additionalParams: HashMap<String, Any>? = null
)
