/*
 * Retry keys: five upper-case values equal to their names, then three camel-case values;
 * EnabledAppFeatures.retryMechanism uses string keys at both map levels.
 */
package dataRepository.backend.coreAPI.configurations.appConfig.enums

object RetryConstants {
    const val ALLOW_ALL_ENDPOINTS = "ALLOW_ALL_ENDPOINTS"
    const val JOB_STATUS_UPLOAD = "JOB_STATUS_UPLOAD"
    const val ASSET_STATUS_UPLOAD = "ASSET_STATUS_UPLOAD"
    const val MEDIA_UPLOAD = "MEDIA_UPLOAD"
    const val SURVEY_UPLOAD = "SURVEY_UPLOAD"
    const val DELAY = "delay"
    const val RERTY_COUNT = "retryCount"
    const val ERROR_MESSAGE = "errorMessage"
}
