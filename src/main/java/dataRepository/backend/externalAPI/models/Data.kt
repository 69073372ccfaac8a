/*
 * Wraps a list of customer records together with a transaction code string.
 */
package dataRepository.backend.externalAPI.models

data class Data(
    val CRMCustDataResponse: List<CRMCustDataResponse>,
    val TransactionCode: String
)
