/*
 * Client identity: the mobile SDK app id plus nested Android client info, both read-only.
 */
package dataRepository.backend.coreAPI.configurations.googlePlayServiceConfig

class ClientInfo {
    var mobilesdk_app_id : String? = null
        private set
    var android_client_info : AndroidClientInfo? = null
        private set
}
