/*
 * Callback for a job status processor response. It logs the response's message at verbose level;
 * invoke forwards to logJobStatus, so both behave the same.
 */
package utils.workManagerUtils.workers

import analytics.AnalyticsLogger

import dataRepository.backend.jobsAPI.models.JobStatusDetails

import processors.coreProcessors.ProcessorResponse

object JobStatusLogger : (ProcessorResponse<JobStatusDetails>) -> Unit {
	fun logJobStatus(statusDetails: ProcessorResponse<JobStatusDetails>) {
		AnalyticsLogger.logVerboseWithTag(
			"AssetLocationTrackerForegroundWorker",
			"performStaticJobActions : ${statusDetails.message}"
		)
	}

	override fun invoke(statusDetails: ProcessorResponse<JobStatusDetails>) {
		logJobStatus(statusDetails)
	}
}
