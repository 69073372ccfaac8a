/*
 * Two processor keys whose values equal their names; EnabledAppFeatures.enabledProcessors is a
 * list of strings.
 */
package dataRepository.backend.coreAPI.configurations.appConfig.enums

object EnabledProcessors {
    const val REVALIDATE_TOKEN_PROCESSOR = "REVALIDATE_TOKEN_PROCESSOR"
    const val GEOFENCE_JOBSTATE_CHANGE_PROCESSOR = "GEOFENCE_JOBSTATE_CHANGE_PROCESSOR"

}
