/*
 * Three logger type keys, each value equal to its name, as plain strings like those in
 * EnabledAppFeatures.loggerTypes.
 */
package dataRepository.backend.coreAPI.configurations.appConfig.enums

object LoggerType {
    const val AUTO_LOGGER = "AUTO_LOGGER"
    const val LOGGER = "LOGGER"
    const val CRASH_REPORT = "CRASH_REPORT"
}
