/*
 * Error callback that logs a throwable's message at error level under a fixed worker tag and
 * prefix.
 */
package utils.workManagerUtils.workers

import analytics.AnalyticsLogger

object WorkerErrorLogger : (Throwable) -> Unit {
	override fun invoke(throwable: Throwable) {
		AnalyticsLogger.logErrorWithTag(
			"AssetLocationTrackerForegroundWorker",
			"AssetLocationTrackerForegroundWorker : ${throwable.message}"
		)
	}
}
