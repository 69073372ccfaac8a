package utils.workManagerUtils.workers

import android.content.Context
import android.provider.CallLog

import androidx.work.Worker
import androidx.work.WorkerParameters

import analytics.AnalyticsLogger
import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.backend.communicationAPI.models.CallLogDetail
import dataRepository.backend.communicationAPI.models.CallLogInput
import java.io.IOException

/**
 * Uploads the calls of the device's call log made since the last upload, for the logged-in asset.
 * Scheduled periodically by the login screen when the asset config enables call logging; a failed
 * call is retried by WorkManager.
 */
class CallLoggerWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    private val tag = CallLoggerWorker::class.java.simpleName
    private val dataRepository: IDataRepository = DataRepository.getInstance(applicationContext)
    private val prefs = context.getSharedPreferences("call_logger", Context.MODE_PRIVATE)

    override fun doWork(): Result {
        val assetInfo = dataRepository.sharedPref.getAssetInfo() ?: return Result.success()
        val since = prefs.getLong("last_call_time", 0L)
        val calls = readCallsSince(since)
        if (calls.isEmpty()) return Result.success()
        return try {
            val response = dataRepository.backendAPI.communicationApi
                .executeCallLogger(CallLogInput(assetInfo.assetId?.toString(), calls))
            val body = response.body()
            if (!response.isSuccessful || body == null || body.isFailure()) {
                AnalyticsLogger.logErrorWithTag(tag, "Call log upload failed : ${response.code()}")
                Result.retry()
            } else {
                prefs.edit().putLong("last_call_time", calls.maxOf { it.callTimeInMili ?: since }).apply()
                Result.success()
            }
        } catch (e: IOException) {
            AnalyticsLogger.logErrorWithTag(tag, "Call log upload failed : ${e.message}")
            Result.retry()
        }
    }

    private fun readCallsSince(since: Long): List<CallLogDetail> {
        val calls = ArrayList<CallLogDetail>()
        val projection = arrayOf(CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.DATE,
            CallLog.Calls.TYPE, CallLog.Calls.DURATION)
        applicationContext.contentResolver.query(CallLog.Calls.CONTENT_URI, projection,
            CallLog.Calls.DATE + " > ?", arrayOf(since.toString()), CallLog.Calls.DATE)?.use { cursor ->
            while (cursor.moveToNext()) {
                calls.add(CallLogDetail().apply {
                    callId = cursor.getString(0)
                    phoneNumber = cursor.getString(1)
                    callTimeInMili = cursor.getLong(2)
                    callTime = callTimeInMili.toString()
                    callType = cursor.getString(3)
                    callDuration = cursor.getString(4)
                })
            }
        }
        return calls
    }
}
