/*
 * Mutable holder for a login code and credential, both null until set.
 */
package dataRepository.backend.authAPIV2.models

class GAuthUserLoginInputs {
    var code: String? = null
    var credential: String? = null
}
