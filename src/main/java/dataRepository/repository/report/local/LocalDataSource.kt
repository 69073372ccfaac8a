package dataRepository.repository.report.local

import androidx.lifecycle.LiveData
import dataRepository.database.models.ReportDashboardTable
import dataRepository.database.models.ReportFilterTable
import dataRepository.database.models.ReportQuestionTable
import java.util.Date

/**
 * The report cache on the device.
 */
interface LocalDataSource {
    suspend fun getFilter(dashboardRef: Int): ReportFilterTable?

    suspend fun getDashboardCreatedAt(dashboardRef: Int): Date?

    suspend fun insertDashboard(dashboardTable: ReportDashboardTable)

    suspend fun insertFilter(filterTable: ReportFilterTable)

    suspend fun getQuestionCreatedAt(filterRef: Int, questionId: String): Date?

    suspend fun insertQuestionInfo(questionTable: ReportQuestionTable)

    fun observerDashboard(dashboardRef: Int): LiveData<ReportDashboardTable>

    fun observerFilter(dashboardRef: Int): LiveData<ReportFilterTable>

    fun observeQuestions(filterRef: Int, questionIds: List<String>): LiveData<List<ReportQuestionTable>>

    suspend fun resetDataValidity(dashboardRef: Int, filterRef: Int)
}
