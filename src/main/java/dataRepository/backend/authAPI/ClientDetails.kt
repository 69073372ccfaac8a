/*
 * Plain mutable holder for a client's login and instance settings; each nullable field starts null
 * until assigned.
 */
package dataRepository.backend.authAPI

import dataRepository.enums.MDMProviders

class ClientDetails {
    var appConfig: String? = null
    var authEngine: String? = null
    var clientName: String? = null
    var clientServerUrl: String? = null
    var createAssetWhileLogin: Boolean = false
    var deviceValidationProviderName: MDMProviders? = null
    var legacyLoginSupported: Boolean = false
    var loginByMobileNumber: Boolean = false
    var loginType: String? = null
    var orgClientId: Long? = null
    var orgId: String? = null
    var samlBasedLoginSupported: Boolean = false
    var socialMediaLoginSupported: Boolean = false
    var typeOfInstance: String? = null
    /**
     * Unlike the other Boolean flags, this one defaults to true when never assigned.
     */
    var legacyAPISupported: Boolean = true
}
