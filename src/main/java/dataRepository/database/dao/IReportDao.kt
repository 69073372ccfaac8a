/*
 * Room data access for cached reports across three tables. The dashboard table is keyed by
 * dashboard_ref, the filter table by report_dashboard_ref, and the question table by filter_ref
 * plus question_id. Each table has suspend reads, LiveData observers that re-emit when the table
 * changes, and replacing inserts. The createdAt column can be read alone or reset to null.
 */
package dataRepository.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import dataRepository.database.models.ReportDashboardTable
import dataRepository.database.models.ReportFilterTable
import dataRepository.database.models.ReportQuestionTable
import java.util.Date

@Dao
interface IReportDao {

    /**
     * Returns null when no dashboard row has this ref.
     */
    @Query("SELECT * FROM report_dashboard WHERE dashboard_ref = :dashboardRef")
    suspend fun getDashboard(dashboardRef: Int): ReportDashboardTable?

    @Query("SELECT createdAt FROM report_dashboard WHERE dashboard_ref = :dashboardRef")
    suspend fun getDashboardCreatedAt(dashboardRef: Int): Date?

    @Query("SELECT * FROM report_dashboard WHERE dashboard_ref = :dashboardRef")
    fun observerDashboard(dashboardRef: Int): LiveData<ReportDashboardTable>

    /**
     * Emits null both when no row matches and when its createdAt is null.
     */
    @Query("SELECT createdAt FROM report_dashboard WHERE dashboard_ref = :dashboardRef")
    fun observerDashboardCreatedAt(dashboardRef: Int): LiveData<Date?>

    @Query("SELECT * FROM report_dashboard WHERE dashboard_ref = :dashboardRef")
    fun observerDashboardFilter(dashboardRef: Int): LiveData<ReportDashboardTable?>

    /**
     * A row whose key clashes is deleted, and the new row is inserted in its place. The return
     * value is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDashboard(dashboardTable: ReportDashboardTable): Long

    @Query("DELETE FROM report_dashboard")
    fun clearDashboardTable()

    @Query("SELECT * FROM report_filter WHERE report_dashboard_ref = :dashboardRef")
    suspend fun getFilter(dashboardRef: Int): ReportFilterTable?

    @Query("SELECT * FROM report_filter WHERE report_dashboard_ref = :dashboardRef")
    fun observerFilter(dashboardRef: Int): LiveData<ReportFilterTable>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFilter(filterTable: ReportFilterTable): Long

    @Query("DELETE FROM report_filter")
    fun clearFilterTable()

    /**
     * A question is found by its filter and its id together. The same question id under another
     * filter is a separate row.
     */
    @Query("SELECT * FROM report_question WHERE filter_ref = :filterRef AND question_id = :questionId")
    suspend fun getQuestion(filterRef: Int, questionId: String): ReportQuestionTable?

    @Query("SELECT createdAt FROM report_question WHERE filter_ref = :filterRef AND question_id = :questionId")
    suspend fun getQuestionCreatedAt(filterRef: Int, questionId: String): Date?

    @Query("SELECT * FROM report_question WHERE filter_ref = :filterRef AND question_id IN (:questionIds)")
    fun observeQuestions(filterRef: Int, questionIds: List<String>): LiveData<List<ReportQuestionTable>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestionInfo(questionTable: ReportQuestionTable): Long

    @Query("DELETE FROM report_question")
    fun clearQuestionTable()

    /**
     * Deletes this question id under every filter, not just one.
     */
    @Query("DELETE FROM report_question where question_id = :questionId")
    fun removeQuestion(questionId: String)

    /**
     * The three deletes commit together, or none of them do.
     */
    @Transaction
    fun clearReportTables() {
        clearDashboardTable()
        clearQuestionTable()
        clearFilterTable()
    }

    @Query("UPDATE report_dashboard SET createdAt = :createdAt WHERE dashboard_ref = :dashboardRef")
    fun updateDashboardCreatedAt(dashboardRef: Int, createdAt: Date?)

    /**
     * Touches every question row of the filter at once.
     */
    @Query("UPDATE report_question SET createdAt = :createdAt WHERE filter_ref = :filterRef")
    fun updateQuestionCreatedAt(filterRef: Int, createdAt: Date?)

    /**
     * Both resets commit in one transaction, so the dashboard and its questions never disagree
     * about having a createdAt.
     */
    @Transaction
    suspend fun resetDataValidity(dashboardRef: Int, filterRef: Int) {
        updateDashboardCreatedAt(dashboardRef, null)
        updateQuestionCreatedAt(filterRef, null)
    }

    /**
     * Gives coroutine callers a suspend entry point to the blocking three-table clear.
     */
    @Transaction
    suspend fun clearAll() {
        clearReportTables()
    }

}
