/*
 * Top-level response wrapper whose single field holds the customer list and the transaction code.
 */
package dataRepository.backend.externalAPI.models

data class ValidateCustomerIdResponce(
    val Data: Data
)
