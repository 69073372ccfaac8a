package utils.workManagerUtils.workers

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import analytics.AnalyticsLogger
import app.json.JsonUtils
import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.backend.assetAPI.models.AppInfoInputs
import dataRepository.backend.coreAPI.models.ClientUserDataOutput
import java.io.IOException
import utils.BaseApplication

/**
 * Downloads the basic info (the logged-in user's client data) and stores it. Scheduled with a
 * network constraint; a failed call is retried by WorkManager.
 */
class FetchBasicInfoWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {
    private val tag = FetchBasicInfoWorker::class.java.simpleName
    private val dataRepository: IDataRepository = DataRepository.getInstance(applicationContext)

    override fun doWork(): Result {
        if (dataRepository.sharedPref.getAssetInfo() == null) {
            return Result.success()
        }
        return try {
            val response = dataRepository.backendAPI.assetAPI.executeBasicInfo(AppInfoInputs())
            val body = response.body()
            if (!response.isSuccessful || body == null || body.isFailure()) {
                AnalyticsLogger.logErrorWithTag(tag, "Basic info fetch failed : ${response.code()} ${response.message()}")
                Result.retry()
            } else {
                val clientUserDataOutput = JsonUtils.fromJson(body.getDataJSON(), ClientUserDataOutput::class.java)
                BaseApplication.getBaseApplication().setClientUserDataOutput(clientUserDataOutput)
                Result.success()
            }
        } catch (e: IOException) {
            AnalyticsLogger.logErrorWithTag(tag, "Basic info fetch failed : ${e.message}")
            Result.retry()
        }
    }
}
