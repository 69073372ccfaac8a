/*
 * Read-only request body that pairs an asset id with its list of call records.
 */
package dataRepository.backend.communicationAPI.models

class CallLogInput (
        val assetId: String? = null,
        val callLogs : List<CallLogDetail>? = null
    )
