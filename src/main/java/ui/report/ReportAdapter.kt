/*
 * Shows one row per entry of categoryNameList, and each row is a ReportItemViewHolder inflated
 * from item_report_recycler_view. When a row is bound, its category name selects that category's
 * rows from categoryDataMap. The same reportData is bound to every row, and the category name is
 * shown as the row's label. Filters passed to the fluent setters reach only holders created after
 * the call.
 */
package ui.report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.config.JobEventViewModel
import app.databinding.FormBinding4
import app.reports.viewholders.ReportItemViewHolder
import dataRepository.database.models.ReportQuestionTable
import ma.dista.R
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class ReportAdapter(private val context: Context, private val categoryDataMap: LinkedHashMap<String, ArrayList<HashMap<String, Any>>>, private val viewModel: JobEventViewModel<*>?, private val categoryNameList: ArrayList<Any>, private val reportData: ReportQuestionTable) : RecyclerView.Adapter<ReportItemViewHolder>() {

    /**
     * Read only in onCreateViewHolder, so holders that already exist keep the filters they were
     * built with.
     */
    private var searchFilters: HashMap<String, ArrayList<Any>>? = null
    private var reportFilters: HashMap<String, Any>? = null

    override fun onBindViewHolder(holder: ReportItemViewHolder, position: Int) {
        val categoryName = categoryNameList[position]


        // The key is the category name at this position, and a name missing from categoryDataMap
        // passes null rows to the holder.
        holder.setRowData(categoryDataMap[categoryName] as ArrayList<HashMap<String, Any?>?>?)
        holder.bind(position, reportData, context)

        val rowBinding = DataBindingUtil.getBinding<FormBinding4>(holder.itemView)
        // The row's emptyText view is always made visible and reused as the category heading.
        rowBinding?.emptyText?.visibility = View.VISIBLE
        rowBinding?.emptyText?.text = categoryName.toString()

    }

    /**
     * Every row uses one layout, so viewType is ignored and the binding is cast straight to
     * FormBinding4.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportItemViewHolder {

        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.item_report_recycler_view, parent, false) as FormBinding4
        return ReportItemViewHolder(binding, viewModel)
                .setSearchFilters(searchFilters as HashMap<String, ArrayList<Any?>?>?)
                .setReportFilters(reportFilters as HashMap<String, Any?>?)
    }

    fun setSearchFilters(searchFilters: HashMap<String, ArrayList<Any>>?): ReportAdapter {
        this.searchFilters = searchFilters
        return this
    }

    /**
     * The row count follows categoryNameList, not categoryDataMap.
     */
    override fun getItemCount(): Int {
        return categoryNameList.size
    }

    fun setReportFilters(reportFilters: HashMap<String, Any>?): ReportAdapter {
        this.reportFilters = reportFilters
        return this
    }

}
