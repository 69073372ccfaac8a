/*
 * Runs as a periodic WorkManager job that re-enqueues itself and then, if event logging is
 * required, uploads stored events to each configured analytics provider in list order. For each
 * provider it collects the names of the provider's events that have no attributes. It then pages
 * through stored events with those names, builds payload batches and sends them through a
 * provider-specific uploader. When all of that provider's sends succeed, it deletes the provider's
 * events that no later provider in the list also names. Any exception ends the run with failure,
 * but the periodic request is enqueued before the try.
 */
package ma.dista.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import app.eventlogger.BackendEventLogger
import app.eventlogger.FacebookEventLogger
import app.eventlogger.FirebaseEventLogger
import app.eventlogger.GoogleAnalyticsEventLogger
import app.eventlogger.EventNameLogger
import eventtypes.AnalyticsProvider
import app.errors.StorageException
import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.ResponseData
import dataRepository.backend.ResponseStatus
import dataRepository.preferences.ISharedPref
import app.logging.EventUploader
import app.eventlog.EventLoggerRepository
import app.helpers.AndroidHelpers
import loggerconfig.LoggerProviderConfig
import payload.EventPayloads
import app.work.WorkManagerHelper
import java.util.concurrent.TimeUnit

class FetchLoggerEventWorker(
    private val context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters) {
    private val dataRepository: IDataRepository = DataRepository.getInstance(applicationContext)
    private val sharedPref: ISharedPref = dataRepository.sharedPref

    // Deletes the logged events of this provider that none of the given providers logs as well
    @Throws(StorageException::class)
    private fun deleteUnmatchedEvents(eventLoggerRepository: EventLoggerRepository, providers: List<LoggerProviderConfig>, providerConfig: LoggerProviderConfig) {
        val myEvents = providerConfig.events
        if (!myEvents.isNullOrEmpty()) {
            for (myEvent in myEvents) {
                var eventFound = false
                for (provider in providers) {
                    val events = provider.events
                    if (!events.isNullOrEmpty()) {
                        for (event in events) {
                            if (myEvent.name.equals(event.name, true)) {
                                eventFound = true
                            }
                        }
                    }
                }
                if (!eventFound) {
                    val whereClauseMap = HashMap<String, Any?>()
                    whereClauseMap["name"] = myEvent.name.toString()
                    eventLoggerRepository.deleteEvents(whereClauseMap)
                }
            }
        }
    }

    override suspend fun doWork(): Result {
        scheduleFetchWork()
        try {
            var sender: EventUploader? = null
            val configs = sharedPref.loggingConfigs
            // The configs are read before this check, but they are only used once logging is
            // required.
            if (!sharedPref.isEventLoggingRequired) {
                return Result.success()
            }

            val eventLoggerRepository = EventLoggerRepository.getInstance()
            val providers = configs.providers
            if (AndroidHelpers.isNotEmptyList(providers)) {
                for (provider in providers!!) {
                    val providerName = provider.name
                    val eventList = ArrayList<String>()
                    val myEvents = provider.events
                    if (AndroidHelpers.isNotEmptyList(myEvents)) {
                        for (event in myEvents!!) {
                            // only events without attributes are fetched by name
                            if (event.attributes.isNullOrEmpty()) event.name?.let { eventList.add(it) }
                        }
                    }

                    val config = provider.config
                    // The batch size is used only when the config holds an Int under this key; any
                    // other type or a missing entry gives 10.
                    val limit: Int = (config?.get("eventBatchSize") as? Int) ?: 10

                    var offset = 0
                    var responseData: ResponseData<*>? = null
                    var uploadFailed = false
                    // The first page is fetched before the loop, so the loop body always handles
                    // the page fetched last.
                    var eventLoggers = eventLoggerRepository.fetchEventsByName(eventList, limit, offset)

                    // Pages are read until a fetch returns null or empty. With limit 10 the
                    // offsets go 0, 10, 20 and so on. The offset moves forward after every
                    // page.
                    do {
                        val batches = eventLoggers?.let { EventPayloads.buildPayloads(provider, it) }
                        if (AndroidHelpers.isNotEmptyList(batches)) {
                            when (providerName) {
                                AnalyticsProvider.GOOGLE_ANALYTICS.value -> sender = GoogleAnalyticsEventLogger()
                                AnalyticsProvider.FIREBASE_ANALYTICS.value -> sender = FirebaseEventLogger(applicationContext)
                                AnalyticsProvider.FACEBOOK_ANALYTICS.value -> sender = FacebookEventLogger(applicationContext)
                                AnalyticsProvider.NETCORE_ANALYTICS.value -> sender = EventNameLogger()
                                AnalyticsProvider.DISTA_ANALYTICS.value -> sender = BackendEventLogger(applicationContext)
                                else -> sender = null
                            }
                            // A provider name outside the known set leaves the sender null, so
                            // responseData becomes null and the check below marks the upload as
                            // failed.
                            responseData = sender?.uploadEvents(batches!!)
                            if (responseData?.status != ResponseStatus.success) uploadFailed = true
                        }
                        offset += limit

                        // The break comes after the current page is handled, so the final null or
                        // empty page is passed through once and produces no batches.
                        if (eventLoggers == null || eventLoggers.size <= 0) break
                        eventLoggers = eventLoggerRepository.fetchEventsByName(eventList, limit, offset)
                    } while (true)

                    // Matching events get deleted only when every send succeeded.
                    if (!uploadFailed && responseData != null && responseData.status == ResponseStatus.success) {
                        deleteUnmatchedEvents(eventLoggerRepository,
                            providers.slice(providers.indexOf(provider) + 1..providers.size - 1),
                            provider)
                    }
                }
            }
            return Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure result does not remove the periodic request, because KEEP already left the
            // unique work enqueued.
            return Result.failure()
        }
    }

    private fun scheduleFetchWork() {
        // Without logging configs the period falls back to 30 * 60 = 1800 seconds.
        val fetchInterval: Long = if (AndroidHelpers.isNotNull(sharedPref.loggingConfigs)) {
            sharedPref.loggingConfigs.fetchIntervalSeconds
        } else {
            30 * 60
        }
        val wm = WorkManagerHelper.instance
        val loggerConstraints = wm.newBuilder()
        loggerConstraints.setRequiredNetworkType(NetworkType.CONNECTED)

        val fetchLoggerEventsRequest = wm.createPeriodicWorkBuilder(
            FetchLoggerEventWorker::class.java,
            fetchInterval, TimeUnit.SECONDS
        )
        fetchLoggerEventsRequest.setFlexInterval(fetchInterval, TimeUnit.SECONDS)
        fetchLoggerEventsRequest.setConstraints(loggerConstraints.build())
        // The tag lets the request be looked up or cancelled by tag as well as by its unique name.
        fetchLoggerEventsRequest.addTag("event_log_uploader")

        // KEEP under the fixed unique name means a run finds its own request already pending and
        // leaves it in place.
        wm.getWorkManager()
            .enqueueUniquePeriodicWork(
                "event_log_uploader",
                ExistingPeriodicWorkPolicy.KEEP,
                fetchLoggerEventsRequest.build())
    }

    companion object
}
