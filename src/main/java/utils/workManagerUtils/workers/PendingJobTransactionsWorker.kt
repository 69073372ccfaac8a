package utils.workManagerUtils.workers

import analytics.AnalyticsLogger
import analytics.NetworkUtils
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.work.WorkManagerHelper
import app.helpers.AndroidHelpers
import app.jobs.StaticJobProcessor
import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.enums.DateWrapper
import dataRepository.preferences.ISharedPref
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import io.reactivex.schedulers.Schedulers
import utils.BaseApplication
import java.util.Date
import java.util.concurrent.TimeUnit

class PendingJobTransactionsWorker(context: Context, workerParams: WorkerParameters)
    : Worker(context, workerParams)
{
    private val dataRepository: IDataRepository = DataRepository.getInstance(applicationContext)
    private val sharedPref : ISharedPref = dataRepository.sharedPref

    override fun doWork(): Result
    {
        AnalyticsLogger.logErrorWithTag(
            "PendingJobTransactions",
            "*** Periodic Request :"
                    + DateWrapper.getStringFromFormat(
                DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z,
                Date()
            )
        )

        val assetInfo = sharedPref.assetInfo
       // Rescheduling happens before any check, so the chain keeps running while asset info exists
       // even if this run fails.
       if (assetInfo != null )
           {
           val workManagerHelper = WorkManagerHelper
           val constraints = workManagerHelper.constraintsBuilder
               .setRequiredNetworkType(NetworkType.CONNECTED)
           // A missing or zero stored interval falls back to 180000 ms (3 minutes), which is also
           // used as the flex interval.
           val workRequest = workManagerHelper.createPeriodicWorkBuilder(
               PendingJobTransactionsWorker::class.java,
               if (AndroidHelpers.isNullOrZero(
                      sharedPref
                           .getRepeatedIntervalTimeInMiliSec("periodic_pending_job_transaction")
                   )
               )
                   180000L
               else
                   sharedPref
                       .getRepeatedIntervalTimeInMiliSec("periodic_pending_job_transaction"),
               TimeUnit.MILLISECONDS
           )
               .setFlexInterval(
                   if (AndroidHelpers.isNullOrZero(
                           sharedPref
                              .getRepeatedIntervalTimeInMiliSec("periodic_pending_job_transaction")
                       )
                    )
                       180000L
                   else
                       sharedPref
                           .getRepeatedIntervalTimeInMiliSec("periodic_pending_job_transaction"),
                   TimeUnit.MILLISECONDS
               )
               .setConstraints(constraints.build())
               .addTag( "periodic_pending_job_transaction")

           // KEEP leaves an already scheduled periodic request under the same unique name in place.
           workManagerHelper.workManager
               .enqueueUniquePeriodicWork(
                   "periodic_pending_job_transaction",
                   ExistingPeriodicWorkPolicy.KEEP,
                   workRequest.build()
               )
       }

        return try
        {
            // Failing here does not stop the chain, because the next run was already enqueued
            // above.
            if (!NetworkUtils.isNetworkConnected(applicationContext))
            {
                AnalyticsLogger.logErrorWithTag("PendingJobTransactions", "No Internet Connection.")
                return Result.failure()
            }

            // A missing asset id cancels both the one-off and the periodic unique work names,
            // which ends the chain.
            if (sharedPref.assetId == null){
                AnalyticsLogger.logWarning(
                    "PendingJobTransactions",
                    " : Asset not logged in"
                )
                WorkManagerHelper.workManager
                    .cancelUniqueWork("pending_job_transaction")
                WorkManagerHelper.workManager
                    .cancelUniqueWork("periodic_pending_job_transaction")

                return Result.failure()
            }

            // The subscription runs asynchronously on the io scheduler; success is returned before
            // the transactions finish, so response handling is not reflected in this Result.
            StaticJobProcessor.getInstance(applicationContext)
                .executePendingJobTransactionsObservale()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                        response ->
                        if (!response.isStatus)
                        {
                            AnalyticsLogger.logErrorWithTag(
                                "PendingJobTransactions",
                                response.message
                            )
                        }
                        else
                        {
                            // Starts the survey uploader only after the pending transactions have
                            // been processed successfully.
                            BaseApplication.getBaseApplication()
                                .initializeSurveyUploaderWorker(true)
                        }
                }, { error ->
                    AnalyticsLogger.logErrorWithTag(
                        "PendingJobTransactions",
                        error.message ?: "Exception : $error"
                    )
                })
            Result.success()
        }
        catch (ex: Exception)
        {
            ex.printStackTrace()
            AnalyticsLogger.logErrorWithTag(
                "PendingJobTransactions",
                ex.message ?: "Exception : $ex"
            )
            Result.failure()
        }
    }
}
