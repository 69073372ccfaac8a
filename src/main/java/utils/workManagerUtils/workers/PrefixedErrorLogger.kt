/*
 * Error callback that logs a throwable's message as "prefix - message", using the prefix supplied
 * at construction.
 */
package utils.workManagerUtils.workers

import analytics.AnalyticsLogger

class PrefixedErrorLogger(private val prefix: String) : (Throwable) -> Unit {
	override fun invoke(throwable: Throwable) {
		AnalyticsLogger.logError("$prefix - ${throwable.message}")
	}
}
