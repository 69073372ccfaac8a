/*
 * Periodic WorkManager job that keeps the asset tracker's GPS service running. While an asset is
 * registered and tracking is on, each run re-enqueues itself under one unique name and starts the
 * GPS service through the tracker singleton. If either condition fails, it cancels its own tagged
 * work and returns failure, so no later run is scheduled from here.
 */
package utils.workManagerUtils.workers

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import app.work.WorkManagerHelper

import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.enums.DateWrapper
import dataRepository.preferences.ISharedPref

import androidx.work.ExistingPeriodicWorkPolicy

import java.util.Date
import java.util.concurrent.TimeUnit

import analytics.AnalyticsLogger
import app.helpers.AndroidHelpers

import processors.coreProcessors.assetTracker.AssetTracker

class AssetTrackerWakeupWorkManager(
	context: Context,
	workerParams: WorkerParameters
) : Worker(context, workerParams) {
	private val tag = AssetTrackerWakeupWorkManager::class.java.simpleName
	private val dataRepository: IDataRepository = DataRepository.getInstance(applicationContext)
	private val sharedPref: ISharedPref = dataRepository.sharedPref

	override fun doWork(): Result {
		AnalyticsLogger.logInfoWithTag(
			tag, "AssetTrackerWakeupWorkManager : Periodic Request : ${
				DateWrapper.getStringFromFormat(
					DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z,
					Date()
				)
			}"
		)
		// Both asset info and tracking status are needed to keep the chain alive.
		if (sharedPref.getAssetInfo() != null && sharedPref.getTrackingStatus()) {
			if (sharedPref.getAssetInfo() != null) {
				WorkManagerHelper.Instance.getWorkManager()
					.cancelAllWorkByTag("periodic_asset_tracker_wakeup")
				// Both interval and initial delay get the same value, so the next run comes one
				// full interval later.
				scheduleWakeupWork(getWakeupIntervalMillis(), getWakeupIntervalMillis())
			}

			AssetTracker.getInstance().startGPSService(false)
			return Result.success()
		}
		WorkManagerHelper.Instance.getWorkManager()
			.cancelAllWorkByTag("periodic_asset_tracker_wakeup")
		return Result.failure()
	}

	/**
	 * Uses the stored interval for this key, or 300000 ms when it is null or zero. For example, an
	 * unset value gives 300000 and a stored 600000 gives 600000.
	 */
	private fun getWakeupIntervalMillis(): Long =
		if (AndroidHelpers.isNullOrZero(
				sharedPref.getRepeatedIntervalTimeInMiliSec(
					"periodic_asset_tracker_wakeup"
				)
			)
		) 300000L else sharedPref.getRepeatedIntervalTimeInMiliSec(
			"periodic_asset_tracker_wakeup"
		)

	private fun scheduleWakeupWork(interval: Long, initialDelay: Long) {
		val workManagerHelper = WorkManagerHelper.Instance

		val constraintsBuilder = workManagerHelper.getConstraintsBuilder()
		// The builder is configured in apply, then enqueued in also with REPLACE, so any pending
		// request under this name is swapped for this one.
		workManagerHelper.getPeriodicWorkRequestBuilder(
			AssetTrackerWakeupWorkManager::class.java, interval,
			TimeUnit.MILLISECONDS
		).apply {
			this.setInitialDelay(initialDelay, TimeUnit.MILLISECONDS).addTag("periodic_asset_tracker_wakeup")
			this.setConstraints(constraintsBuilder.build())
			addTag("periodic_asset_tracker_wakeup")
		}.also { builder ->
			workManagerHelper.getWorkManager()
				.enqueueUniquePeriodicWork(
					"periodic_asset_tracker_wakeup",
					ExistingPeriodicWorkPolicy.REPLACE, builder.build()
				)
		}
	}
}
