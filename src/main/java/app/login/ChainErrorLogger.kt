/*
 * Logs a failure to store the status chain to analytics, with the throwable's message.
 */
package app.login

import analytics.AnalyticsLogger

internal object ChainErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AnalyticsLogger.log("LoginViewModel", "onBackendAPICallback : " + throwable.message)
    }
}
