/*
 * Error callback that logs a throwable's message under a fixed worker tag, prefixed with
 * performStaticJobActions.
 */
package utils.workManagerUtils.workers

import analytics.AnalyticsLogger

object JobErrorLogger : (Throwable) -> Unit {
	override fun invoke(throwable: Throwable) {
		AnalyticsLogger.logErrorWithTag(
			"AssetLocationTrackerForegroundWorker",
			"performStaticJobActions : ${throwable.message}"
		)
	}
}
