/*
 * Hands out two repositories: the one EventLoggerRepository.getInstance returns, and the result of
 * a ReportingRepository.create call made on each request.
 */
package app.storage

import app.eventlog.EventLoggerRepository
import app.eventlog.ReportingRepository

object StorageProvider {
    fun getStorageConfig(): EventLoggerRepository {
        return EventLoggerRepository.getInstance()
    }

    fun getStorageSettings(): ReportingRepository {
        return ReportingRepository.create()
    }
}
