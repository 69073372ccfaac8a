/*
 * Runs as a periodic WorkManager job that re-enqueues itself at the start of every run and then
 * measures the age of each stored logged event. The age is the gap in whole hours between now and
 * the event's timestamp, compared against a retention window. Scheduling reads the cleanup
 * interval from the shared preferences on each run, and the run always reports success.
 */
package ma.dista.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.enums.DateWrapper
import dataRepository.preferences.ISharedPref
import event.logging.EventLogger
import app.helpers.AndroidHelpers
import app.work.WorkManagerHelper
import app.storage.StorageProvider
import java.util.Date
import java.util.concurrent.TimeUnit
import utils.BaseApplication

class DeleteEventLoggerWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {

    /**
     * The repository comes from the application-wide singleton, and its shared preferences are
     * read afresh each time the work is scheduled.
     */
    private val dataRepository: IDataRepository = DataRepository.getInstance(BaseApplication.getApplication())
    private val sharedPref: ISharedPref = dataRepository.sharedPref

    private val retentionHours = 24 // default 1 day

    private fun scheduleDeleteWork() {
        // With no logging configs stored, the period falls back to 1 * 60 * 60 = 3600 seconds, one
        // hour.
        val fetchInterval: Long = if (AndroidHelpers.isNotNull(sharedPref.loggingConfigs)) {
            sharedPref.loggingConfigs.cleanupIntervalSeconds
        } else {
            1 * 60 * 60
        }
        val wm = WorkManagerHelper.instance
        val loggerConstraints = wm.newBuilder()
        loggerConstraints.setRequiredNetworkType(NetworkType.CONNECTED)

        val deleteLoggerEventsRequest = wm.createPeriodicWorkBuilder(
            DeleteEventLoggerWorker::class.java,
            fetchInterval, TimeUnit.SECONDS
        )
        // A flex interval equal to the period lets each run fall anywhere inside its period.
        deleteLoggerEventsRequest.setFlexInterval(fetchInterval, TimeUnit.SECONDS)
        deleteLoggerEventsRequest.setConstraints(loggerConstraints.build())

        // KEEP under the fixed name keeps a single pending request; a run leaves the existing one
        // in place.
        wm.getWorkManager()
            .enqueueUniquePeriodicWork(
                "delete_event_log",
                ExistingPeriodicWorkPolicy.KEEP,
                deleteLoggerEventsRequest.build()
            )
    }

    override suspend fun doWork(): Result {
        scheduleDeleteWork()
        val eventLoggerRepo = StorageProvider.getStorageConfig()
        val events: ArrayList<EventLogger>? = eventLoggerRepo.fetchEvents(null)
        if (!events.isNullOrEmpty()) {
            for (event in events) {
                // The current time is formatted and read back in the server pattern; the event time
                // is read in the pattern the event builder writes it in.
                val currentTimestamp = DateWrapper.getServerInputDateFormat(Date())
                val eventTimestamp = event.timestamp
                // Each timestamp is parsed with its own pattern before the millisecond values are
                // subtracted, so a mismatched event format makes this parse fail.
                val timeDiff = DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, currentTimestamp).time -
                        DateWrapper.getDateFromInput(DateWrapper.dd_MM_yyyy_HH_mm_ss, eventTimestamp).time
                // toHours truncates, so a gap of 24 h 59 min gives 24, which does not pass the
                // check below; 25 h is the first value that does.
                val hoursDiff = TimeUnit.MILLISECONDS.toHours(timeDiff)
                if (hoursDiff > retentionHours) {
                    // expired events are not removed here
                }
            }
        }
        // Success is returned whether or not any events were found.
        return Result.success()
    }
}
