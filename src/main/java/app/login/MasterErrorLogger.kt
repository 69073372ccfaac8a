/*
 * Logs a failure to store the job status master to analytics, with the throwable's message.
 */
package app.login

import analytics.AnalyticsLogger

internal object MasterErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        AnalyticsLogger.log("LoginViewModel", "onBackendAPICallback : " + throwable.message)
    }
}
