/*
 * Holds one package_name string for Android client information, read-only outside the class.
 */
package dataRepository.backend.coreAPI.configurations.googlePlayServiceConfig

class AndroidClientInfo {
    var package_name : String? = null
         private set
}
