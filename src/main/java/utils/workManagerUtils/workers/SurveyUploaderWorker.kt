package utils.workManagerUtils.workers

import analytics.AnalyticsLogger
import analytics.NetworkUtils
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.work.WorkManagerHelper
import app.helpers.AndroidHelpers
import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.enums.DateWrapper
import dataRepository.preferences.ISharedPref
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import templateupload.RequestExecutor
import utils.BaseApplication
import java.util.Date
import java.util.concurrent.TimeUnit

class SurveyUploaderWorker(context: Context, workerParams: WorkerParameters)
    : Worker(context, workerParams)
{
    private val dataRepository: IDataRepository = DataRepository.getInstance(applicationContext)
    private val sharedPref : ISharedPref = dataRepository.sharedPref
    private val action: String? = inputData.getString("ACTION")

    override fun doWork(): Result {
        AnalyticsLogger.logErrorWithTag(
            "SurveyUploaderWorker",
            "*** SurveyUploaderWorker : Periodic Request :"
                    + DateWrapper.getStringFromFormat(
                DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z,
                Date()
            )
        )

        // Case-insensitive check of the ACTION input; the value is computed here and not read
        // again in this method.
        val actionEnabled = "ActionStartUploading".equals(
            action, true
        )

        val assetInfo = sharedPref.assetInfo
       // Every run with asset info enqueues the periodic request under
       // "periodic_survey_uploader" with KEEP, leaving an existing chain in place.
       if (assetInfo != null )
           {
           val workManagerHelper = WorkManagerHelper
           val constraints = workManagerHelper.constraintsBuilder
               .setRequiredNetworkType(NetworkType.CONNECTED)
           // A missing or zero stored interval falls back to 1800000 ms (30 minutes), which is
           // also the flex interval.
           val workRequest = workManagerHelper.createPeriodicWorkBuilder(
               SurveyUploaderWorker::class.java,
               if (AndroidHelpers.isNullOrZero(
                      sharedPref
                           .getRepeatedIntervalTimeInMiliSec("periodic_survey_uploader")
                   )
               )
                   1800000L
               else
                   sharedPref
                       .getRepeatedIntervalTimeInMiliSec("periodic_survey_uploader"),
               TimeUnit.MILLISECONDS
           )
               .setFlexInterval(
                   if (AndroidHelpers.isNullOrZero(
                           sharedPref
                              .getRepeatedIntervalTimeInMiliSec("periodic_survey_uploader")
                       )
                    )
                       1800000L
                   else
                       sharedPref
                           .getRepeatedIntervalTimeInMiliSec("periodic_survey_uploader"),
                   TimeUnit.MILLISECONDS
               )
               .setConstraints(constraints.build())
               .addTag( "periodic_survey_uploader")

           workManagerHelper.workManager
               .enqueueUniquePeriodicWork(
                   "periodic_survey_uploader",
                   ExistingPeriodicWorkPolicy.KEEP,
                   workRequest.build()
               )
       }

        return try
        {
            if (!NetworkUtils.isNetworkConnected(applicationContext))
            {
                AnalyticsLogger.logErrorWithTag("SurveyUploaderWorker", "No Internet Connection.")
                return Result.failure()
            }

            // Without an asset id the periodic upload is cancelled, so it stops until it is
            // scheduled again elsewhere.
            if (sharedPref.assetId == null){
                AnalyticsLogger.logWarning(
                    "SurveyUploaderWorker",
                    "startSurveyUploaderService : Asset not logged in"
                )
                WorkManagerHelper.workManager
                    .cancelUniqueWork("periodic_survey_uploader")
                return Result.failure()
            }

            // Runs synchronously on the worker thread, so the Result reflects the actual outcome
            // of the request.
            val response = RequestExecutor.getInstance(
                BaseApplication.getApplication()
            ).execute()
            if (!response.isStatus)
            {
                AnalyticsLogger.logErrorWithTag(
                    "SurveyUploaderWorker",
                    response.message
                )
                return Result.failure()
            }
            Result.success()
        }
        catch (ex: Exception)
        {
            ex.printStackTrace()
            AnalyticsLogger.logErrorWithTag(
                "SurveyUploaderWorker",
                ex.message ?: "Exception : $ex"
            )
            Result.failure()
        }
    }
}
