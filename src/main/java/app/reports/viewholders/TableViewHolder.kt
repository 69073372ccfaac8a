/*
 * Shows a report as a grid of text cells in a list row. bind looks up the report's ViewInfo by
 * title. When both rows and columns are present, setupRecyclerView uses a GridLayoutManager with
 * one span per column and fills a FieldTableAdapter with the flat list from buildFieldInfos;
 * otherwise bind clears the adapter.
 */
package app.reports.viewholders

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.report.FieldTableAdapter
import app.databinding.FormBinding4
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo
import dataRepository.database.models.ReportQuestionTable
import app.helpers.isNotEmptyList
import app.helpers.isNotNull
import app.helpers.isNull
import v2.BaseViewHolder
import ma.dista.activities.reports.models.ReportFieldInfo
import app.config.JobEventViewModel

class TableViewHolder(
    binding: FormBinding4?,
    private val mViewModel: JobEventViewModel<*>?
) : BaseViewHolder<ReportQuestionTable, FormBinding4>(binding) {

    /**
     * Builds a flat list in row-major order: one header per column, then every row's cells. With
     * the span count equal to the column count, 3 columns and 2 rows give 9 items on 3 grid lines,
     * with the headers on the first line.
     */
    private fun buildFieldInfos(reportData: ReportQuestionTable, reportViewInfo: ViewInfo?): List<ReportFieldInfo> {
        val infos = mutableListOf<ReportFieldInfo>()
        reportData.columnsData!!
            .forEach {
                val reportFieldInfo = ReportFieldInfo()
                reportFieldInfo.fieldData = it!!.name
                reportFieldInfo.isHeader = true

                infos.add(reportFieldInfo)
            }

        // No row may have more cells than columnsData has entries, because each cell looks up its
        // column name by position and a longer row throws.
        reportData.rowsData!!.forEach { row ->
            // The column index advances for every cell; null cells get an empty placeholder
            var i = 0
            row!!.forEach { data ->
                val field = ReportFieldInfo()
                field.fieldData = if (data.isNotNull()) data.toString() else ""
                field.fieldName = reportData.columnsData!![i]!!.name

                infos.add(field)
                i++
            }
        }

        return infos
    }

    private fun setupRecyclerView(
        recyclerView: RecyclerView,
        reportData: ReportQuestionTable,
        viewInfo: ViewInfo?
    ) {

        viewInfo.isNotNull()

        // The span count equals the column count, so each report row fills exactly one grid line.
        val columns = reportData.columnsData!!.size

        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, columns, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.HORIZONTAL))
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL))
        // The adapter is also told the column count and given the view model passed into this
        // holder.
        recyclerView.adapter = FieldTableAdapter(
            recyclerView.context,
            mViewModel,
            reportData.columnsData!!.size
        ).apply {
            setItems(buildFieldInfos(reportData, viewInfo))
        }
    }

    override fun bind(position: Int, data: ReportQuestionTable, context: Context) {
        mBinding!!.emptyText.text = data.getReportTitle()
        mBinding!!.executePendingBindings()

        // viewInfo is the entry keyed by the report title, or null when the session has no view
        // infos.
        val viewInfos = mViewModel?.session?.viewConfig?.viewInfos
        val viewInfo =
            if (!viewInfos.isNull() && viewInfos != null) viewInfos[data.getReportTitle()] else null

        if (data.rowsData.isNotEmptyList() && data.columnsData.isNotEmptyList()) {
            val recyclerView = mBinding!!.list
            setupRecyclerView(recyclerView, data, viewInfo)
        } else {
            // Clearing the adapter stops a recycled row from showing the previous report's cells.
            mBinding!!.list.adapter = null
        }
    }
}
