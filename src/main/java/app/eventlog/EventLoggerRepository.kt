package app.eventlog

import app.errors.StorageException
import app.json.AppConstants
import app.helpers.AndroidHelpers
import app.storage.StorageManager
import com.google.gson.reflect.TypeToken
import dataRepository.DataRepository
import dataRepository.IDataRepository
import dataRepository.preferences.ISharedPref
import event.logging.EventLogger
import eventtypes.StorageType
import java.util.Date
import java.util.UUID
import storage.ClearQuery
import storage.ExpiringEntry
import storage.FindQuery
import storage.PagedQuery
import storage.ScopedRequest
import utils.BaseApplication

/**
 * Repository for handling event logging operations.
 */
class EventLoggerRepository {
    /**
     * Both fields are resolved at construction, so the application must already be available.
     */
    private val dataRepository: IDataRepository = DataRepository.getInstance(BaseApplication.getApplication())
    private val sharedPref: ISharedPref = dataRepository.getSharedPref()

    companion object {
        private val shared: EventLoggerRepository by lazy { create() }

        /** The shared repository that the storage provider and the logging workers use. */
        fun getInstance(): EventLoggerRepository = shared

        /**
         * Creates an instance of the EventLoggerRepository.
         *
         * @return An instance of the EventLoggerRepository.
         */
        fun create(): EventLoggerRepository {
            return EventLoggerRepository()
        }
    }

    init {
        // Every new instance sends this scope and collection save request to Couchbase.
        StorageManager.saveData(StorageType.COUCHBASE, ScopedRequest("EventsLogsScope", "EventLogsCollection", "", null))
    }
    /**
     * Stores an event log.
     *
     * @param uniqueKey A unique key for the event.
     * @param value The serialized event data.
     */
    private fun storeEventLog(uniqueKey: String, value: String) {
        // The expiry is 24 * 60 * 60 * 1000 = 86,400,000 ms, that is one day after the call.
        val input =ExpiringEntry(
          scopeName = "EventsLogsScope", collectionName = "EventLogsCollection",
          uniqueId =   uniqueKey,
            data =  value,
            expirationDate =Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000)
        );
        StorageManager.saveData(StorageType.COUCHBASE, input)
    }

    /**
     * Runs a storage query on the event logs with the provided query parameters.
     *
     * @param queryParams The query parameters for the events.
     */
    @Throws(StorageException::class)
    fun deleteEvents(queryParams: HashMap<String, Any?>) {
        // The scope, collection and query parameters are passed to a Couchbase delete.
        StorageManager.deleteData(StorageType.COUCHBASE,
            FindQuery("EventsLogsScope", "EventLogsCollection", null, queryParams));
    }


    /**
     * Fetches event logs based on the provided query parameters.
     *
     * @param queryParameters The query parameters for fetching events.
     */
    suspend fun fetchEvents(queryParameters: HashMap<String, Any?>?): ArrayList<EventLogger>? {
        return fetchDataFromCouchbase(queryParameters, null, null)
    }


    /**
     * Fetches event logs based on the provided event names.
     *
     * @param eventNames The list of event names to fetch.
     * @param limit The maximum number of events to fetch.
     * @param offset The offset for paging through the results.
     */
    suspend fun fetchEventsByName(eventNames: List<String>, limit: Int, offset: Int?): ArrayList<EventLogger>? {
        // The name list goes in as a single query value, so the query matches any of the listed
        // names.
        val queryParams = hashMapOf<String, Any?>("name" to eventNames)
        return fetchDataFromCouchbase(queryParams , limit, offset)
    }

    /**
     * Fetches data from Couchbase based on the provided query parameters.
     *
     * @param queryParams The query parameters for fetching data.
     * @param limit The maximum number of documents to fetch.
     * @param offset The offset for paging through the results.
     */
    private suspend fun fetchDataFromCouchbase(queryParams: HashMap<String, Any?>?, limit: Int?, offset: Int?): ArrayList<EventLogger>? {
        val load = PagedQuery("EventsLogsScope", "EventLogsCollection", null, queryParams, limit, offset)
        // A null response gives null rather than an empty list, so callers must handle both.
        val docs = StorageManager.fetchData(StorageType.COUCHBASE, load)
        if (docs != null) {
            val typeToken = object : TypeToken<List<EventLogger>>() {}.type
            // Parses the response data as a JSON list of EventLogger objects.
            return AppConstants.JsonUtils.fromJson(docs.data, typeToken)
        }
        return null
    }

    /**
     * Deletes all stored event logs.
     *
     */
    fun deleteAllEvents() {
        // Removes every document in the event log collection, not only expired ones.
        StorageManager.clearData(StorageType.COUCHBASE, ClearQuery("EventsLogsScope", "EventLogsCollection"));
    }
    /**
     * Logs an event and stores it if logging is required.
     *
     * @param event The event log data.
     *
     */
    fun logEvent(event: EventLogger) {
        // When the event already has an id, uniqueKey stays as an empty string and is passed on as
        // is.
        var uniqueKey = ""
        if (AndroidHelpers.isNullOrBlankString(event.id)) {
            // A blank or null id gets a fresh random UUID, written back onto the event before
            // serialization.
            uniqueKey = UUID.randomUUID().toString()
            event.id = uniqueKey
        }
        val json: String? = AppConstants.JsonUtils.toJson(event)
        if (json != null) {
            // Nothing is stored unless the shared preference enables event logging.
            if (sharedPref.isEventLoggingRequired()) {
                storeEventLog(uniqueKey, json)
            }

        }
    }
}
