/*
 * Holds one report question's result (column fields, row values and its Questions definition),
 * keyed by filterRef and questionId, and reshapes it for grids: either a flat list of text or one
 * map per row keyed by column name. The other getters read display settings through question and
 * viewInfo, and return null when either of them is null.
 */
package dataRepository.database.models

import app.json.AppConstants
import app.helpers.AndroidHelpers.convertToType
import dataRepository.backend.reportingAPI.models.CreateViewInput
import dataRepository.backend.reportingAPI.models.Field
import dataRepository.backend.reportingAPI.models.Questions
import java.util.Date

data class ReportQuestionTable(
    val filterRef: Int,
    val questionId: String,
    val rowsData: List<List<Any>>? = null,
    val columnsData: List<Field>? = null,
    val question: Questions? = null,
    var position: Int = 0,
    val createdAt: Date? = Date()
): Comparable<ReportQuestionTable> {
    override fun compareTo(other: ReportQuestionTable): Int {
        // Gives 0 only when filterRef, questionId and rowsData all match, and 1 otherwise;
        // columnsData, question, position and createdAt are ignored.
        return if (other.filterRef == filterRef && other.questionId == questionId && other.rowsData == rowsData) 0 else 1
    }

    // Round-trips through JSON to get an independent copy
    fun deepCopy(): ReportQuestionTable {
        // Gson rebuilds rowsData cells typed as Any, so numeric cells can come back as Double in
        // the copy.
        val jsonString = AppConstants.gson.toJson(this)
        return AppConstants.gson.fromJson(jsonString, ReportQuestionTable::class.java)
    }

    /**
     * Flattens column names first, then every cell as text (a null cell as empty text), into one
     * list, so a 2-column table with 3 rows gives 8 entries.
     */
    fun getDefaultGridViewData(): List<String> {
        val mColumnList: ArrayList<String> = ArrayList()
        columnsData?.let { fieldList ->
            for (field in fieldList) {
                // Skips null entries, which a Gson-built list can hold despite its non-null
                // element type.
                if (field != null) {
                    mColumnList.add(field.name)
                }
            }

        }
        rowsData?.let { rowList ->
            for (row in rowList) {
                if (row == null) continue
                for (colValue in row) {
                    mColumnList.add(colValue?.toString() ?: "")
                }
            }
        }
        return mColumnList
    }

    fun getGridViewData(): List<HashMap<String, Any?>> {
        val mDataList: ArrayList<HashMap<String, Any?>> = ArrayList()
        // The result is empty when either columnsData or rowsData is null.
        columnsData?.let { columns ->
            rowsData?.let { rows ->
                for (row in rows) {
                    if (row == null) continue
                    val dataMap = hashMapOf<String, Any?>()
                    for ((index, columnValue) in row.withIndex()) {
                        // Cells are matched to columns by position, so a row must not have more
                        // cells than columnsData has fields; for columns [a, b] and row [1, 2],
                        // the map is {a: 1, b: 2}, each value converted by the column's type.
                        val field = columns[index]
                        if ((field as? Field) == null) continue
                        dataMap[field.name] = convertToType(columnValue, field.type)
                    }
                    mDataList.add(dataMap)
                }
            }
        }
        return mDataList
    }

    /**
     * These accessors return null whenever question, or its viewInfo where used, is null.
     */
    fun getAppConfig() = question?.appConfig

    fun getViewInfo() = question?.viewInfo

    fun getViewType(): String? {
        return getViewInfo()?.type
    }

    fun getPaginationLimit(): Int? {
        return question?.paginationLimit
    }

    fun getReportTitle(): String? {
        return getViewInfo()?.title
    }

    fun getHtmlString(): String? {
        return question?.htmlString
    }
}
