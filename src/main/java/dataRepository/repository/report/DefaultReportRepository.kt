package dataRepository.repository.report

import analytics.AnalyticsLogger
import androidx.lifecycle.LiveData
import dataRepository.backend.reportingAPI.models.MobileDeviceReportInputs
import dataRepository.database.models.ReportDashboardTable
import dataRepository.database.models.ReportFilterTable
import dataRepository.database.models.ReportQuestionTable
import dataRepository.repository.report.local.LocalDataSource
import dataRepository.repository.report.remote.RemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.Date

/**
 * Serves reports from the local cache and refreshes question results from [remoteDataSource].
 * Cache rows are keyed by refs derived from the dashboard id, its additional identifiers and the
 * filters, so the same dashboard opened for another asset or with other filters gets its own rows.
 */
class DefaultReportRepository(
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: LocalDataSource
) : ReportRepository {

    override suspend fun getFilter(dashboardId: String, additionalIdentifiers: Map<String, Any?>?): ReportFilterTable? =
        localDataSource.getFilter(dashboardRef(dashboardId, additionalIdentifiers))

    override suspend fun fetchDashboard(dashboardId: String, additionalIdentifiers: Map<String, Any?>?, dashboardCacheValidity: Long) {
        val dashboardRef = dashboardRef(dashboardId, additionalIdentifiers)
        val cachedAt = localDataSource.getDashboardCreatedAt(dashboardRef)
        if (cachedAt != null && System.currentTimeMillis() - cachedAt.time < dashboardCacheValidity) return
        val dashboard = try {
            withContext(Dispatchers.IO) { remoteDataSource.fetchDashboard(dashboardId) }
        } catch (e: IOException) {
            AnalyticsLogger.logErrorWithTag(TAG, "fetchDashboard $dashboardId : ${e.message}")
            return
        } ?: return
        localDataSource.insertDashboard(
            ReportDashboardTable(
                dashboardRef = dashboardRef,
                appDashboardConfig = dashboard.appDashboardConfig,
                dashboardId = dashboardId,
                questionIds = dashboard.questionIds,
                referenceName = dashboard.referenceName,
                additionalIdentifiers = nonNullValues(additionalIdentifiers)
            )
        )
    }

    override suspend fun insertFilter(dashboardId: String, additionalIdentifiers: Map<String, Any?>?, filters: Map<String, Any?>?) {
        val dashboardRef = dashboardRef(dashboardId, additionalIdentifiers)
        localDataSource.insertFilter(
            ReportFilterTable(
                filterRef = filterRef(dashboardRef, filters),
                dashboardRef = dashboardRef,
                filterData = nonNullValues(filters)
            )
        )
    }

    override suspend fun fetchQuestions(
        dashboardId: String,
        inputs: List<MobileDeviceReportInputs>,
        filters: Map<String, Any?>?,
        questionCacheValidity: Long
    ) {
        for ((position, input) in inputs.withIndex()) {
            val questionId = input.questionId ?: continue
            val filterRef = filterRef(dashboardRef(dashboardId, input.additionalIdentifiers), filters)
            val cachedAt = localDataSource.getQuestionCreatedAt(filterRef, questionId)
            if (cachedAt != null && System.currentTimeMillis() - cachedAt.time < questionCacheValidity) continue
            // One failing question does not stop the others; its cached row (if any) stays.
            val response = try {
                withContext(Dispatchers.IO) { remoteDataSource.fetchQuestion(input) }
            } catch (e: IOException) {
                AnalyticsLogger.logErrorWithTag(TAG, "fetchQuestions $dashboardId/$questionId : ${e.message}")
                continue
            } ?: continue
            localDataSource.insertQuestionInfo(
                ReportQuestionTable(
                    filterRef = filterRef,
                    questionId = questionId,
                    rowsData = response.tableRowsData,
                    columnsData = response.tableColumnsData,
                    question = response.question,
                    position = position,
                    createdAt = Date()
                )
            )
        }
    }

    override fun observerDashboard(dashboardId: String, additionalIdentifiers: Map<String, Any?>?): LiveData<ReportDashboardTable> =
        localDataSource.observerDashboard(dashboardRef(dashboardId, additionalIdentifiers))

    override fun observerFilter(dashboardId: String, additionalIdentifiers: Map<String, Any?>?): LiveData<ReportFilterTable> =
        localDataSource.observerFilter(dashboardRef(dashboardId, additionalIdentifiers))

    override fun observeQuestions(
        dashboardId: String,
        questionIds: List<String>,
        additionalIdentifiers: Map<String, Any?>?,
        filters: Map<String, Any?>?
    ): LiveData<List<ReportQuestionTable>> =
        localDataSource.observeQuestions(filterRef(dashboardRef(dashboardId, additionalIdentifiers), filters), questionIds)

    override suspend fun resetDataValidity(dashboardId: String, additionalIdentifiers: Map<String, Any?>?, filters: Map<String, Any?>?) {
        val dashboardRef = dashboardRef(dashboardId, additionalIdentifiers)
        localDataSource.resetDataValidity(dashboardRef, filterRef(dashboardRef, filters))
    }

    private fun dashboardRef(dashboardId: String, additionalIdentifiers: Map<String, Any?>?): Int =
        listOf(dashboardId, canonical(additionalIdentifiers.orEmpty())).toString().hashCode()

    private fun filterRef(dashboardRef: Int, filters: Map<String, Any?>?): Int =
        listOf(dashboardRef, canonical(filters.orEmpty())).toString().hashCode()

    private fun nonNullValues(map: Map<String, Any?>?): HashMap<String, Any> {
        val result = HashMap<String, Any>()
        map?.forEach { (key, value) -> if (value != null) result[key] = value }
        return result
    }

    /**
     * Order-independent text of a map; numbers compare by value, since a map read back from the
     * cache holds Doubles where a freshly built one holds Longs. Null values are left out.
     */
    private fun canonical(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.entries.filter { it.value != null }
            .associate { it.key.toString() to canonical(it.value) }.toSortedMap()
        is Iterable<*> -> value.map { canonical(it) }
        is Array<*> -> value.map { canonical(it) }
        is Number -> value.toDouble().toString()
        else -> value?.toString()
    }

    companion object {
        private const val TAG = "DefaultReportRepository"
    }
}
