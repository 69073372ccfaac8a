/*
 * One OAuth client: its id string and integer client type, both read-only.
 */
package dataRepository.backend.coreAPI.configurations.googlePlayServiceConfig

class OAuthClient {
    var client_id : String? = null
        private set
    var client_type : Int? = null
        private set
}
