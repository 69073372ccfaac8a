/*
 * Holds the current_key string of one API key entry, read-only outside.
 */
package dataRepository.backend.coreAPI.configurations.googlePlayServiceConfig

class ApiKey {
    var current_key : String? = null
        private set
}
