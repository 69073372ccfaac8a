/*
 * Root configuration object holding project info, the list of clients and an integer configuration
 * version, all read-only outside.
 */
package dataRepository.backend.coreAPI.configurations.googlePlayServiceConfig

class GooglePlayServiceConfig {
    var project_info : ProjectInfo? = null
        private set
    var client : List<Client>? = null
        private set
    var configuration_version : Int? = null
        private set
}
