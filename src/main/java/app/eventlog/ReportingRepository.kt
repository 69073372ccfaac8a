/*
 * Handles report storage in Couchbase: clearing hands StorageManager a ClearQuery that names the
 * ReportingScope scope and the ReportMetaData collection.
 */
package app.eventlog

import app.storage.StorageManager
import eventtypes.StorageType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import storage.ClearQuery

class ReportingRepository {
    private val coroutineScope: CoroutineDispatcher = Dispatchers.IO
    companion object {
        /**
         * Builds a new instance on every call rather than sharing one.
         */
        fun create(): ReportingRepository {
            return ReportingRepository()
        }
    }

    /**
     * Clears the stored report metadata.
     */
     fun clearReportMetaData() {
        StorageManager.clearData(
            StorageType.COUCHBASE,
            ClearQuery(
                "ReportingScope",
                "ReportMetaData"
            )
        )
    }
}
