/*
 * Lists OAuthClient entries for other platforms; unlike its siblings, this list is publicly
 * settable.
 */
package dataRepository.backend.coreAPI.configurations.googlePlayServiceConfig

class AppInviteService {
    var other_platform_oauth_client : List<OAuthClient>? = null
}
