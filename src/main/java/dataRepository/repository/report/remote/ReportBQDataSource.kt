package dataRepository.repository.report.remote

import dataRepository.backend.BackendAPIResponse
import dataRepository.backend.reportingAPI.ReportingAPI
import dataRepository.backend.reportingAPI.models.BigQueryResponseData
import dataRepository.backend.reportingAPI.models.MobileDeviceReportInputs
import dataRepository.backend.reportingAPI.models.ReportingDashboardData
import retrofit2.Response
import java.io.IOException

/**
 * Question results from the backend reporting API (BigQuery).
 */
open class ReportBQDataSource(private val reportingAPI: ReportingAPI) : RemoteDataSource {

    @Throws(IOException::class)
    override fun fetchQuestion(inputs: MobileDeviceReportInputs): BigQueryResponseData? =
        dataOf(reportingAPI.executeAndroidDeviceReport(inputs), "report ${inputs.questionId}")

    @Throws(IOException::class)
    override fun fetchDashboard(dashboardId: String): ReportingDashboardData? =
        dataOf(reportingAPI.executeGetDashBoardById(dashboardId), "dashboard $dashboardId")

    @Throws(IOException::class)
    private fun <T> dataOf(response: Response<BackendAPIResponse<T>>, what: String): T? {
        if (!response.isSuccessful) {
            throw IOException("$what: HTTP ${response.code()}")
        }
        val body = response.body() ?: return null
        if (!body.isSuccess()) {
            throw IOException("$what: ${body.message}")
        }
        return body.data
    }
}
