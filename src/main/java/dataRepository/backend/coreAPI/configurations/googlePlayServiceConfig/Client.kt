/*
 * One client entry grouping client info, OAuth clients, API keys and services; every reference is
 * nullable and read-only outside.
 */
package dataRepository.backend.coreAPI.configurations.googlePlayServiceConfig

class Client {
    var client_info : ClientInfo? = null
        private set
    var oauth_client : List<OAuthClient>? = null
        private set
    var api_key : List<ApiKey>? = null
        private set
    var services : Services? = null
        private set
}
