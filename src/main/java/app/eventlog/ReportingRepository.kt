package app.eventlog

import app.storage.StorageManager
import eventtypes.StorageType
import kotlinx.coroutines.e1_2
import kotlinx.coroutines.k0_2
import storage.ClearQuery

class ReportingRepository {
    /**
     * The scope is created once per instance.
     */
    private val coroutineScope: k0_2 = e1_2.b()
    companion object {
        fun create(): ReportingRepository {
            return ReportingRepository()
        }
    }

    /**
     * Clears the stored report metadata.
     */
     fun clearReportMetaData() {
        // Clears every entry in the ReportMetaData collection of ReportingScope.
        StorageManager.clearData(
            StorageType.COUCHBASE,
            ClearQuery(
                "ReportingScope",
                "ReportMetaData"
            )
        )
    }
}
