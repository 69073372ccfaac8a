/*
 * Callback that serialises a location info row to JSON with the shared Gson instance and writes it
 * to the local verbose log. invoke simply forwards to logLocationInfo.
 */
package utils.workManagerUtils.workers

import analytics.AnalyticsLogger

import app.json.AppConstants

import dataRepository.database.models.LocationInfoTable

object LocationInfoLogger : (LocationInfoTable?) -> Unit {
	fun logLocationInfo(table: LocationInfoTable?) {
		AnalyticsLogger.logVerboseLocal(
			"AssetLocationTrackerForegroundWorker",
			"AssetLocationTrackerForegroundWorker : ${AppConstants.gson.toJson(table)}"
		)
	}

	override fun invoke(table: LocationInfoTable?) {
		logLocationInfo(table)
	}
}
