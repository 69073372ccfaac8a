/*
 * Holds one address record from a customer lookup. Every field is a non-null String, including pin
 * code and phone numbers, so numeric values travel as text.
 */
package dataRepository.backend.externalAPI.models

data class AddressDet(
    val CIFNUMBER: String,
    val ADDRESSTYPE: String,
    val ADDRESS1: String,
    val ADDRESS2: String,
    val ADDRESS3: String,
    val ADDRESS4: String,
    val LANDMARK: String,
    val TALUKA: String,
    val DISTRICT: String,
    val PINCODE: String,
    val CITY: String,
    val STATE: String,
    val COUNTRY: String,
    val RESPHONE: String,
    val OFFICEPHONE: String,
    val MOBILE: String,
    val EMAILID: String,
    val BUILDINGTYPE: String,
    val MAILING_ADDRESS: String
)
