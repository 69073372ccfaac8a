package dataRepository.preferences.configurations

import logging.EventLoggingConfig

/**
 * Holds the event logging section of the configuration under its own preference key.
 */
interface ILoggingConfigPref {

    /** The stored logging section, or the one of the current configurations when none is stored. */
    val loggingConfigs: EventLoggingConfig

    companion object {
        val KEY_EVENT_LOGGING_CONFIGURATION = "KEY_EVENT_LOGGING_CONFIGURATION"
    }
}
