package dataRepository.repository.report

import androidx.lifecycle.LiveData
import dataRepository.backend.reportingAPI.models.MobileDeviceReportInputs
import dataRepository.database.models.ReportDashboardTable
import dataRepository.database.models.ReportFilterTable
import dataRepository.database.models.ReportQuestionTable

/**
 * Report dashboards, their filters and question results. A dashboard is identified by its id plus
 * its additional identifiers; its questions are cached per set of filters.
 */
interface ReportRepository {

    /** The filter last stored for the dashboard, or null. */
    suspend fun getFilter(dashboardId: String, additionalIdentifiers: Map<String, Any?>?): ReportFilterTable?

    /**
     * Stores the dashboard the service names for [dashboardId] under its additional identifiers,
     * unless the stored one is younger than [dashboardCacheValidity] milliseconds.
     */
    suspend fun fetchDashboard(dashboardId: String, additionalIdentifiers: Map<String, Any?>?, dashboardCacheValidity: Long)

    suspend fun insertFilter(dashboardId: String, additionalIdentifiers: Map<String, Any?>?, filters: Map<String, Any?>?)

    /**
     * Runs each question of [inputs] (each names its question id and carries the dashboard's
     * additional identifiers) and caches the result under [filters]. A cached result younger than
     * [questionCacheValidity] milliseconds is kept without asking the service again.
     */
    suspend fun fetchQuestions(
        dashboardId: String,
        inputs: List<MobileDeviceReportInputs>,
        filters: Map<String, Any?>?,
        questionCacheValidity: Long
    )

    fun observerDashboard(dashboardId: String, additionalIdentifiers: Map<String, Any?>?): LiveData<ReportDashboardTable>

    fun observerFilter(dashboardId: String, additionalIdentifiers: Map<String, Any?>?): LiveData<ReportFilterTable>

    fun observeQuestions(
        dashboardId: String,
        questionIds: List<String>,
        additionalIdentifiers: Map<String, Any?>?,
        filters: Map<String, Any?>?
    ): LiveData<List<ReportQuestionTable>>

    /** Marks the cached dashboard and its questions under [filters] as stale. */
    suspend fun resetDataValidity(dashboardId: String, additionalIdentifiers: Map<String, Any?>?, filters: Map<String, Any?>?)
}
