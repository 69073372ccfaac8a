/*
 * Picks a layout and a view holder for each ReportQuestionTable by the type string from
 * getViewType(). The string becomes an int view type in getItemViewType, which chooses a layout in
 * getLayoutResId, whose binding createViewHolder casts for the matching holder. The filters,
 * listeners and view model are stored by fluent setters and handed to holders only when they are
 * created, so they need to be set before the list first lays out. A DiffUtil callback finds list
 * items by filterRef and questionId and sends changed rowsData as a Bundle payload. Each bind also
 * pushes the row's createdAt into the view model's dateLiveData.
 */
package ui.report

import android.content.Context
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import analytics.AnalyticsLogger
import analytics.RecyclerScrollListener
import app.adapter.BaseBindingAdapter
import app.callbacks.ResultListener
import app.callbacks.ViewStateCallback
import app.config.JobEventViewModel
import app.databinding.BarChartItemBinding
import app.databinding.ChartBinding
import app.databinding.ChartBinding3
import app.databinding.ChartBinding5
import app.databinding.EditEntryBinding
import app.databinding.FormBinding4
import app.databinding.FrameBinding3
import app.databinding.MarqueeBindingBase
import app.databinding.PieChartBinding
import app.helpers.AndroidHelpers
import app.reports.viewholders.BarChartViewHolder
import app.reports.viewholders.CalendarReportViewHolder
import app.reports.viewholders.EmptyViewHolder
import app.reports.viewholders.HorizontalBarChartViewHolder
import app.reports.viewholders.LineChartViewHolder
import app.reports.viewholders.MarqueeViewHolder
import app.reports.viewholders.PieChartViewHolder
import app.reports.viewholders.ReportBarChartViewHolder
import app.reports.viewholders.ReportCategoryHolder
import app.reports.viewholders.ReportItemViewHolder
import app.reports.viewholders.TableViewHolder
import v2.BaseViewHolder
import com.github.mikephil.charting.charts.BarChart
import dataRepository.database.models.ReportQuestionTable
import ma.dista.R
import java.util.ArrayList
import java.util.HashMap

class ReportListAdapter(context: Context, private var viewModel: JobEventViewModel<*>?) : BaseBindingAdapter<ReportQuestionTable, ViewDataBinding, BaseViewHolder<ReportQuestionTable, ViewDataBinding>>(context) {

    /**
     * These fields are only read inside createViewHolder and are never pushed to holders that
     * already exist.
     */
    private var reportFilters: HashMap<String, Any>? = null
    private var recyclerScrollListener: RecyclerScrollListener? = null
    private var buttonVisibilityCallback: ViewStateCallback? = null
    private var searchFilters: HashMap<String, ArrayList<Any>>? = null
    private var categorySearchListener: ResultListener? = null
    /**
     * Rebuilt on each getChangePayload call and shared across calls, so it holds only the latest
     * payload.
     */
    private lateinit var diff: Bundle
    /**
     * The type strings are matched exactly and case-sensitively against getViewType(), so "TICKER"
     * must come in upper case.
     */
    private val pieType = "Pie"
    private val tableType = "Table"
    private val appGridType = "App_Grid"
    private val appEmptyType = "App_Empty"
    private val lineType = "Line"
    private val stackBarType = "Stack Bar"
    private val calendarType = "Calendar"
    private val categoryType = "Category"
    private val donutType = "Donut"
    private val barType = "Bar"
    private val columnType = "Column"
    private val tickerType = "TICKER"
    /**
     * These ints double as RecyclerView view types, and each must stay distinct for getLayoutResId
     * and createViewHolder to pick the right binding.
     */
    private val pieViewType = 1
    private val tableViewType = 2
    private val appGridViewType = 3
    private val appEmptyViewType = 4
    private val lineViewType = 5
    private val stackBarViewType = 6
    private val calendarViewType = 7
    private val categoryViewType = 8
    private val barViewType = 9
    private val columnViewType = 10
    private val tickerViewType = 11

    override fun createDiffCallback(): DiffUtil.ItemCallback<ReportQuestionTable> {
        return object : DiffUtil.ItemCallback<ReportQuestionTable>() {
            override fun areContentsTheSame(
                    oldItem: ReportQuestionTable, newItem: ReportQuestionTable): Boolean {
                // A compareTo result of zero counts as unchanged content, so no rebind or payload
                // is produced.
                return newItem.compareTo(oldItem) == 0
            }

            override fun areItemsTheSame(oldItem: ReportQuestionTable, newItem: ReportQuestionTable): Boolean {
                // Identity needs both keys, so the same questionId under another filterRef counts
                // as a different item.
                return newItem.filterRef == oldItem.filterRef && newItem.questionId == oldItem.questionId
            }

            override fun getChangePayload(oldItem: ReportQuestionTable, newItem: ReportQuestionTable): Any? {

                diff = Bundle()

                // If the rows data changed, add it to the bundle...
                if (AndroidHelpers.isNotNull(newItem.rowsData)) {
                    // Example: an item with equal filterRef and questionId but new rowsData yields
                    // a Bundle holding only "rowsData", which ArrayList makes serializable.
                    if (newItem.rowsData != oldItem.rowsData)
                        diff.putSerializable("rowsData", newItem.rowsData as ArrayList<*>?)
                }

                // Add new fields here to update...

                if (AndroidHelpers.isNotNull(newItem.filterRef)) {
                    if (newItem.filterRef != oldItem.filterRef)
                        diff.putInt("filterRef", newItem.filterRef)
                }

                // If no fields to update return null, else return the bundle...
                return if (diff.size() == 0) null else diff

            }

        }
    }

    override fun getItemViewType(position: Int): Int {
        // A missing item falls back to the Int appEmptyViewType. That Int equals none of the
        // strings below, so it ends in the else branch.
        var viewType: Any? = getItem(position)?.getViewType() ?: appEmptyViewType
        return when {
            viewType == calendarType -> calendarViewType
            viewType == pieType -> pieViewType
            viewType == lineType -> lineViewType
            viewType == stackBarType -> stackBarViewType
            viewType == tableType -> tableViewType
            viewType == appGridType -> appGridViewType
            viewType == appEmptyType -> appEmptyViewType
            viewType == categoryType -> categoryViewType
            // "Donut" and "Pie" share pieViewType, so both get the pie layout and
            // PieChartViewHolder.
            viewType == donutType -> pieViewType
            viewType == barType -> barViewType
            viewType == columnType -> columnViewType
            viewType == tickerType -> tickerViewType
            else -> tableViewType
        }
    }

    override fun getLayoutResId(viewType: Int): Int {
        // Table, App_Grid and App_Empty fall into else, so all three inflate
        // item_report_recycler_view. That is why their holders below cast the binding to
        // FormBinding4.
        return when (viewType) {
            calendarViewType -> R.layout.activity_calendar
            pieViewType -> R.layout.item_report_piechart_view
            lineViewType -> R.layout.item_report_multi_line_chart_view
            stackBarViewType -> R.layout.item_report_barchart_view
            barViewType -> R.layout.item_report_horizontalbarchart_view
            categoryViewType -> R.layout.item_report_category
            columnViewType -> R.layout.item_report_group_bar_chart_view
            tickerViewType -> R.layout.item_report_marquee_text_view
            else -> R.layout.item_report_recycler_view
        }
    }

    override fun createViewHolder(binding: ViewDataBinding, viewType: Int): BaseViewHolder<ReportQuestionTable, ViewDataBinding> {
        return when {
            // Example: "Calendar" gives view type 7, which inflates activity_calendar and is cast
            // to FrameBinding3 here.
            viewType == calendarViewType -> CalendarReportViewHolder(getActivityContext(), binding as FrameBinding3, viewModel)
                    .withReportFilters(reportFilters)
                    .withSearchFilters(searchFilters)

            // The five chart view types share one branch that first probes for the chart classes.
            viewType == pieViewType || viewType == lineViewType || viewType == stackBarViewType || viewType == barViewType || viewType == columnViewType -> {
                // Touching the chart class fails when the charts library is missing
                try {
                    // Referencing BarChart loads its class, and NoClassDefFoundError is caught and
                    // logged when the charts library is absent.
                    BarChart::class.simpleName
                } catch (err: NoClassDefFoundError) {
                    AnalyticsLogger.logError("Charts dependencies not found")
                    TableViewHolder(binding as FormBinding4, viewModel)
                }

                // Each chart holder's binding cast has to match the layout chosen for the same
                // view type in getLayoutResId.
                when (viewType) {
                    pieViewType -> PieChartViewHolder(binding as PieChartBinding)
                    lineViewType -> LineChartViewHolder(binding as ChartBinding3)
                    stackBarViewType -> ReportBarChartViewHolder(binding as ChartBinding5)
                    barViewType -> HorizontalBarChartViewHolder(binding as ChartBinding)
                    columnViewType -> BarChartViewHolder(binding as BarChartItemBinding)
                    else -> TableViewHolder(binding as FormBinding4, viewModel)
                }
            }

            viewType == tableViewType -> TableViewHolder(binding as FormBinding4, viewModel)

            // Grid and empty rows get the filters cast to the nullable-element map types their
            // setters take, plus the scroll and button callbacks.
            viewType == appGridViewType -> ReportItemViewHolder(binding as FormBinding4, viewModel)
                    .setReportFilters(reportFilters as HashMap<String, Any?>?)
                    .setSearchFilters(searchFilters as HashMap<String, ArrayList<Any?>?>?)
                    .setScrollListener(recyclerScrollListener)
                    .setButtonVisibilityCallback(buttonVisibilityCallback)

            viewType == appEmptyViewType -> EmptyViewHolder(binding as FormBinding4, viewModel)
                    .setReportFilters(reportFilters as HashMap<String, Any?>?)
                    .setSearchFilters(searchFilters as HashMap<String, ArrayList<Any?>?>?)
                    .setScrollListener(recyclerScrollListener)
                    .setButtonVisibilityCallback(buttonVisibilityCallback)

            // Only category rows get categorySearchListener, and their filters go in without
            // casts.
            viewType == categoryViewType -> ReportCategoryHolder(binding as EditEntryBinding, viewModel)
                    .setReportFilters(reportFilters)
                    .setSearchFilters(searchFilters)
                    .setCategorySearchListener(categorySearchListener)
                    .setRecyclerScrollListener(recyclerScrollListener)
                    .setButtonVisibilityCallback(buttonVisibilityCallback)
            // Ticker rows take no view model or filters.
            viewType == tickerViewType ->  MarqueeViewHolder(binding as MarqueeBindingBase)
            else -> TableViewHolder(binding as FormBinding4, viewModel)
        } as BaseViewHolder<ReportQuestionTable, ViewDataBinding>
    }

    override fun onBindViewHolder(holder: BaseViewHolder<ReportQuestionTable, ViewDataBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        // Runs after the base binding, so dateLiveData ends up holding the createdAt of the row
        // bound most recently, not necessarily the top row.
        viewModel?.dateLiveData?.setValue(getItem(position)?.createdAt)
    }

    /**
     * Like the other setters, this returns the adapter so the calls can be chained before the
     * adapter is attached.
     */
    fun setButtonVisibilityCallback(buttonVisibilityCallback: ViewStateCallback?): ReportListAdapter {
        this.buttonVisibilityCallback = buttonVisibilityCallback
        return this
    }

    fun setCategorySearchListener(categorySearchListener: ResultListener?): ReportListAdapter {
        this.categorySearchListener = categorySearchListener
        return this
    }

    fun setRecyclerScrollListener(recyclerScrollListener: RecyclerScrollListener?): ReportListAdapter {
        this.recyclerScrollListener = recyclerScrollListener
        return this
    }

    fun setSearchFilters(searchFilters: HashMap<String, ArrayList<Any>>?): ReportListAdapter {
        this.searchFilters = searchFilters
        return this
    }

    fun setReportFilters(reportFilters: HashMap<String, Any>?): ReportListAdapter {
        this.reportFilters = reportFilters
        return this
    }

    /**
     * Holders get the view model in their constructors, so a replacement reaches only holders
     * created later, though onBindViewHolder uses it at once.
     */
    fun setViewModel(viewModel: JobEventViewModel<*>?): ReportListAdapter {
        this.viewModel = viewModel
        return this
    }

}
