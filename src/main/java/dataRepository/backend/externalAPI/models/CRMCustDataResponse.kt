/*
 * Holds one customer record: identity, branch and personal fields, each a non-null string, plus
 * nested address details.
 */
package dataRepository.backend.externalAPI.models

data class CRMCustDataResponse(
    val CIFNUMBER: String,
    val CUSTOMERTYPE: String,
    val BRANCHCODE: String,
    val TITLE: String,
    val FIRSTNAME: String,
    val MIDDLENAME: String,
    val LASTNAME: String,
    val GENDER: String,
    val DOB: String,
    val MARITALSTATUS: String,
    val AddressDetails: AddressDetails
)
