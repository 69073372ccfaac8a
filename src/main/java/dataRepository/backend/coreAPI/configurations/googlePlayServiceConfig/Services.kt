/*
 * Groups service settings, holding only the app invite service entry, read-only.
 */
package dataRepository.backend.coreAPI.configurations.googlePlayServiceConfig

class Services {
    var appinvite_service : AppInviteService? = null
        private set
}
