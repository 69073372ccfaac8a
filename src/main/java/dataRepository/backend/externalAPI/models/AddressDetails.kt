/*
 * Wraps the list of address records returned for a customer.
 */
package dataRepository.backend.externalAPI.models

data class AddressDetails(val AddressDet: List<AddressDet>)
