package dataRepository.repository.report.local

import androidx.lifecycle.LiveData
import dataRepository.database.dao.IReportDao
import dataRepository.database.models.ReportDashboardTable
import dataRepository.database.models.ReportFilterTable
import dataRepository.database.models.ReportQuestionTable
import java.util.Date

/**
 * The report cache in the Room tables behind [reportDao].
 */
class ReportLocalDataSource(private val reportDao: IReportDao) : LocalDataSource {

    override suspend fun getFilter(dashboardRef: Int): ReportFilterTable? = reportDao.getFilter(dashboardRef)

    override suspend fun getDashboardCreatedAt(dashboardRef: Int): Date? = reportDao.getDashboardCreatedAt(dashboardRef)

    override suspend fun insertDashboard(dashboardTable: ReportDashboardTable) {
        reportDao.insertDashboard(dashboardTable)
    }

    override suspend fun insertFilter(filterTable: ReportFilterTable) {
        reportDao.insertFilter(filterTable)
    }

    override suspend fun getQuestionCreatedAt(filterRef: Int, questionId: String): Date? =
        reportDao.getQuestionCreatedAt(filterRef, questionId)

    override suspend fun insertQuestionInfo(questionTable: ReportQuestionTable) {
        reportDao.insertQuestionInfo(questionTable)
    }

    override fun observerDashboard(dashboardRef: Int): LiveData<ReportDashboardTable> =
        reportDao.observerDashboard(dashboardRef)

    override fun observerFilter(dashboardRef: Int): LiveData<ReportFilterTable> = reportDao.observerFilter(dashboardRef)

    override fun observeQuestions(filterRef: Int, questionIds: List<String>): LiveData<List<ReportQuestionTable>> =
        reportDao.observeQuestions(filterRef, questionIds)

    override suspend fun resetDataValidity(dashboardRef: Int, filterRef: Int) {
        reportDao.resetDataValidity(dashboardRef, filterRef)
    }
}
