package dataRepository.repository.report.remote

import dataRepository.backend.reportingAPI.ReportingAPI
import dataRepository.backend.reportingAPI.models.BigQueryResponseData
import dataRepository.backend.reportingAPI.models.MobileDeviceReportInputs
import dataRepository.backend.reportingAPI.models.ReportingDashboardData
import java.io.IOException

/**
 * Question results from the backend reporting API (BigQuery).
 */
open class ReportBQDataSource(private val reportingAPI: ReportingAPI) : RemoteDataSource {

    @Throws(IOException::class)
    override fun fetchQuestion(inputs: MobileDeviceReportInputs): BigQueryResponseData? {
        val response = reportingAPI.executeAndroidDeviceReport(inputs)
        if (!response.isSuccessful) {
            throw IOException("report ${inputs.questionId}: HTTP ${response.code()}")
        }
        val body = response.body() ?: return null
        if (!body.isSuccess()) {
            throw IOException("report ${inputs.questionId}: ${body.message}")
        }
        return body.data
    }

    @Throws(IOException::class)
    override fun fetchDashboard(dashboardId: String): ReportingDashboardData? {
        val response = reportingAPI.executeGetDashBoardById(dashboardId)
        if (!response.isSuccessful) {
            throw IOException("dashboard $dashboardId: HTTP ${response.code()}")
        }
        val body = response.body() ?: return null
        if (!body.isSuccess()) {
            throw IOException("dashboard $dashboardId: ${body.message}")
        }
        return body.data
    }
}
