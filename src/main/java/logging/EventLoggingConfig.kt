package logging

import loggerconfig.LoggerProviderConfig

/**
 * Event logging settings from the app configuration ("eventLoggingConfig"): the analytics providers
 * logged events go to, and how often events are uploaded and old ones cleaned up.
 */
class EventLoggingConfig {
    var providers: List<LoggerProviderConfig>? = null
    var fetchIntervalSeconds: Long = 30 * 60
    var cleanupIntervalSeconds: Long = 60 * 60
}
