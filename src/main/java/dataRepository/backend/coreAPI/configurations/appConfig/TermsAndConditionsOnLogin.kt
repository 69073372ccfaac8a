/*
 * Login terms settings; isSecureURL copies showTermsAndConditions only at construction, so it
 * starts false.
 */
package dataRepository.backend.coreAPI.configurations.appConfig

class TermsAndConditionsOnLogin  {

    var termsAndConditionsURL: String? = null
    var showTermsAndConditions: Boolean? = false
    var isSecureURL: Boolean? = showTermsAndConditions
}
