package ma.dista.activities.reports.view

import androidx.lifecycle.Observer
import app.json.AppConstants.ReportDefaults.DEFAULT_DASHBOARD_CACHE_VALIDITY
import app.json.AppConstants.ReportDefaults.DEFAULT_QUESTION_CACHE_VALIDITY
import dataRepository.backend.reportingAPI.models.MobileDeviceReportInputs
import dataRepository.database.models.ReportDashboardTable
import dataRepository.repository.RepositoryProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

/**
 * Shows again the questions the report view has loaded for its dashboard (the adapter is fed
 * on the main thread).
 */
internal suspend fun loadDashboardData(dashboardId: String, reportView: ReportView) {
    withContext(Dispatchers.Main) {
        if (reportView.adapter != null) {
            reportView.updateAdapterData()
        }
    }
}

/**
 * Fetches the questions of the dashboard: waits for the stored dashboard, builds one request per
 * question id from [request] and lets the repository run and cache them under the filter stored
 * for the dashboard.
 */
internal suspend fun fetchDashboardDataInternal(
    request: MobileDeviceReportInputs,
    reportView: ReportView,
    dataFeeder: ReportView.DataFeeder,
    dashboardId: String
) {
    val additionalIdentifiers: HashMap<String, Any?> = HashMap(request.additionalIdentifiers ?: HashMap())
    val repository = RepositoryProvider.provideReportRepository()
    repository.fetchDashboard(dashboardId, additionalIdentifiers, DEFAULT_DASHBOARD_CACHE_VALIDITY)
    val dashboard = withContext(Dispatchers.Main) {
        awaitDashboard(dataFeeder, dashboardId, additionalIdentifiers)
    }
    val questionIds = dashboard.questionIds ?: return
    // The rows are stored under the filters the feeder observes them with.
    val filters = dataFeeder.selectedFilters
    val inputs = questionIds.map { questionId -> request.clone().setQuestionId(questionId) }
    repository.fetchQuestions(dashboardId, inputs, filters, DEFAULT_QUESTION_CACHE_VALIDITY)
}

private suspend fun awaitDashboard(
    dataFeeder: ReportView.DataFeeder,
    dashboardId: String,
    additionalIdentifiers: HashMap<String, Any?>
): ReportDashboardTable = suspendCancellableCoroutine { continuation ->
    val liveData = dataFeeder.getDashboardLiveData(dashboardId, additionalIdentifiers)
    val observer = object : Observer<ReportDashboardTable?> {
        override fun onChanged(value: ReportDashboardTable?) {
            // A cancelled wait drops the observer at the next emission.
            if (value != null || !continuation.isActive) {
                liveData.removeObserver(this)
                if (value != null && continuation.isActive) continuation.resume(value)
            }
        }
    }
    liveData.observeForever(observer)
}
