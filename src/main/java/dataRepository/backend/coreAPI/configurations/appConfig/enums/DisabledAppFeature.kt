/*
 * Two feature keys whose values drop the DISABLE_ prefix that their constant names carry.
 */
package dataRepository.backend.coreAPI.configurations.appConfig.enums

object DisabledAppFeature {
    const val DISABLE_CHECKIN = "CHECKIN"
    const val DISABLE_CHECKOUT = "CHECKOUT"
}
