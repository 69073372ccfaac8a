package dataRepository.repository.report.remote

import dataRepository.backend.reportingAPI.models.BigQueryResponseData
import dataRepository.backend.reportingAPI.models.MobileDeviceReportInputs
import dataRepository.backend.reportingAPI.models.ReportingDashboardData
import java.io.IOException

/**
 * Where report question results come from.
 */
interface RemoteDataSource {
    /**
     * Runs the question [inputs] names with its dates and variables. Blocking: call it off the
     * main thread. Null when the source has no result for it; IOException when it failed.
     */
    @Throws(IOException::class)
    fun fetchQuestion(inputs: MobileDeviceReportInputs): BigQueryResponseData?

    /** The dashboard (its question ids and layout config); blocking, null when there is none. */
    @Throws(IOException::class)
    fun fetchDashboard(dashboardId: String): ReportingDashboardData?
}
