package utils.workManagerUtils.workers

import android.app.Application
import android.content.Context
import android.location.Location

import androidx.work.Worker
import androidx.work.WorkerParameters

import analytics.AnalyticsLogger
import app.processors.AssetStatusUpdateProcessor
import dataRepository.DataRepository
import dataRepository.preferences.ISharedPref
import utils.BaseApplication

/**
 * Runs the automatic asset status update for the configured time slots (check-in at a slot's
 * start, check-out outside it) from the last known location, then re-arms the slot alarms.
 */
class AutoCheckinCheckoutWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    private val tag = AutoCheckinCheckoutWorker::class.java.simpleName
    private val sharedPref: ISharedPref = DataRepository.getInstance(applicationContext).sharedPref

    override fun doWork(): Result {
        if (sharedPref.getAssetInfo() == null || !sharedPref.isAutoStatusMgmtEnabled()) {
            AnalyticsLogger.logVerboseWithTag(tag, "Auto status management is off or no asset is stored")
            return Result.success()
        }
        val lastLocation = sharedPref.getLastLocation()
        val location = Location(lastLocation.provider ?: "internal").apply {
            latitude = lastLocation.latitude
            longitude = lastLocation.longitude
            accuracy = lastLocation.accuracy
            time = lastLocation.time
        }
        return try {
            AssetStatusUpdateProcessor.getInstance(applicationContext as Application)
                .executeAutoOperations(location)
            BaseApplication.getBaseApplication().isAssetStatusPresentInCurrentTimeSlot()
            Result.success()
        } catch (e: Exception) {
            AnalyticsLogger.logErrorWithTag(tag, "Auto status update failed : ${e.message}")
            Result.retry()
        }
    }
}
