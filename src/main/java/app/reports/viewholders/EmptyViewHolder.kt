/*
 * Binds one ReportQuestionTable into a FormBinding4 item: it shows the report title as the empty
 * text, then fills the nested list with section views. The layout comes from the app config JSON
 * when there is one, as a map of ViewInfo keyed by screen key, orientation or "port". Otherwise it
 * comes from the HTML string, read as a single ViewInfo. Both paths end in bindSections, which
 * applies view properties, turns table rows into maps, picks sections and hands them to a
 * PaginatedSectionAdapter. The chained setters must run before bind, because bindSections reads
 * the filters and the scroll listener only at bind time.
 */
package app.reports.viewholders

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.RecyclerScrollListener
import app.callback2.PaginatedSectionAdapter
import app.callbacks.ViewStateCallback
import app.config.JobEventViewModel
import app.config.ReportingViewUtils
import app.config.ViewConfigurator
import app.databinding.FormBinding4
import app.helpers.AndroidHelpers
import app.json.JsonUtils
import com.google.gson.reflect.TypeToken
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo
import dataRepository.database.models.ReportQuestionTable
import org.json.JSONObject
import v2.BaseViewHolder

class EmptyViewHolder(binding: FormBinding4?, private val viewModel: JobEventViewModel<*>?) :
    BaseViewHolder<ReportQuestionTable, FormBinding4>(binding) {
    /**
     * These filters are passed to section selection only when the report has at least one row.
     */
    private var reportFilters: HashMap<String, Any?>? = null
    private var searchFilters: HashMap<String, ArrayList<Any?>?>? = null
    /**
     * This listener becomes the page listener of the adapter that each bind creates.
     */
    private var recyclerScrollListner: RecyclerScrollListener? = null
    private var buttonVisiblityCallBackListner: ViewStateCallback? = null
    override fun bind(position: Int, data: ReportQuestionTable, context: Context) {
        mBinding!!.emptyText.text = data.getReportTitle()
        // Pushes the title into the views right away instead of waiting for the next binding pass.
        mBinding!!.executePendingBindings()
        // A non-empty app config selects the keyed-map path; anything else falls back to the HTML
        // string.
        if (AndroidHelpers.isNotEmptyString(data.getAppConfig())) {
            bindFromConfig(mBinding!!.list, data)
        } else {
            bindFromHtml(mBinding!!.list, data)
        }
    }

    // Picks the view info for the current screen key, then the orientation, then "port"
    private fun parseViewInfo(context: Context, appConfigJson: String): ViewInfo? {
        var appConfig: String? = appConfigJson
        if (!AndroidHelpers.isNotNull(appConfigJson)) {
            // When AndroidHelpers.isNotNull rejects the input, appConfig falls back to the bundled
            // question_empty.json asset.
            appConfig = AndroidHelpers.loadJsonFromAsset(context, "question_empty.json")
        }
        val jsonObject = JSONObject(appConfigJson)
        // When the JSON holds an "android" object, only that object is parsed as the map. For
        // example, {"android":{"port":{...}}} yields the map {"port": ...}.
        if (jsonObject.has("android") && AndroidHelpers.isNotNull(
                jsonObject.optJSONObject(
                    "android"
                )
            )
        ) {
            appConfig = jsonObject.optJSONObject("android")?.toString()
        }
        // The TypeToken keeps the String-to-ViewInfo generic type for Gson. The !! below throws if
        // parsing returns null.
        val viewInfoMap =
            JsonUtils.parseByType(appConfig, ViewInfoMapToken().type) as HashMap<*, *>?
        var viewInfo =
            viewInfoMap!![ReportingViewUtils.getContextViewKey(context)] as ViewInfo?
        if (viewInfo == null) {
            viewInfo =
                viewInfoMap[ReportingViewUtils.getOrientationSuffix(context)] as ViewInfo?
        }
        if (viewInfo == null) {
            viewInfo = viewInfoMap["port"] as ViewInfo?
        }
        return viewInfo
    }

    /**
     * Each setter stores its value and returns this so the calls can be chained. Values take
     * effect at the next bind.
     */
    fun setButtonVisibilityCallback(buttonVisiblityCallBackListner: ViewStateCallback?): EmptyViewHolder {
        this.buttonVisiblityCallBackListner = buttonVisiblityCallBackListner
        return this
    }

    fun setScrollListener(recyclerScrollListner: RecyclerScrollListener?): EmptyViewHolder {
        this.recyclerScrollListner = recyclerScrollListner
        return this
    }

    fun setSearchFilters(searchFilters: HashMap<String, ArrayList<Any?>?>?): EmptyViewHolder {
        this.searchFilters = searchFilters
        return this
    }

    fun setReportFilters(reportFilters: HashMap<String, Any?>?): EmptyViewHolder {
        this.reportFilters = reportFilters
        return this
    }

    /**
     * Each row becomes a map in which every cell is keyed by the name of the column at the same
     * index and converted to that column's type. For example, columns (name, count) with the row
     * ["A", "3"] give the keys "name" and "count". A null row throws on the !! below.
     */
    private fun buildRowMaps(reportData: ReportQuestionTable): ArrayList<HashMap<String, Any>> {
        val rowMaps = ArrayList<HashMap<String, Any>>()
        val columnsData = reportData.columnsData
        val rowsData = reportData.rowsData
        // With no columns or no rows, the list stays empty, so bindSections keeps the sections
        // already in viewInfo.
        if (AndroidHelpers.isNullOrEmptyList(columnsData)) return rowMaps
        if (AndroidHelpers.isNullOrEmptyList(rowsData) || rowsData == null) return rowMaps
        for (row in rowsData) {
            val map = HashMap<String, Any>()
            for (i in row!!.indices) {
                val field = columnsData?.get(i)
                val value = row[i]
                val key = field!!.name
                val convertedVal = AndroidHelpers.convertToType(value, field.type)
                map[key] = convertedVal
            }
            rowMaps.add(map)
        }
        return rowMaps
    }

    private fun bindFromConfig(recyclerView: RecyclerView, reportData: ReportQuestionTable) {
        // Returns without touching the list when no ViewInfo matches the screen key, the
        // orientation or "port".
        val viewInfo =
            parseViewInfo(recyclerView.context, reportData.getAppConfig()!!) ?: return
        bindSections(recyclerView, reportData, viewInfo)
    }

    private fun bindFromHtml(recyclerView: RecyclerView, reportData: ReportQuestionTable) {
        // Here the HTML string is parsed as one ViewInfo object rather than as a keyed map. A null
        // result leaves the list untouched.
        val viewInfo =
            JsonUtils.parseAsClass(reportData.getHtmlString(), ViewInfo::class.java) ?: return
        bindSections(recyclerView, reportData, viewInfo)
    }

    private fun bindSections(
        recyclerView: RecyclerView,
        reportData: ReportQuestionTable,
        viewInfo: ViewInfo
    ) {
        // Apply viewInfo props
        ViewConfigurator.applyViewProperties(recyclerView, viewInfo, null, viewModel)

        // Build rows
        val reportRows = buildRowMaps(reportData)

        // Pick sections
        var sectionViews = viewInfo.sectionViews
        // Only the first row map is passed as the sample for choosing sections. With no rows, the
        // ViewInfo's own sectionViews are used unchanged.
        if (AndroidHelpers.isNotEmptyList(reportRows)) {
            sectionViews = ReportingViewUtils.getSectionViewsForInfo(
                viewModel,
                recyclerView,
                viewInfo,
                reportRows[0],
                reportFilters,
                searchFilters
            )
        }

        // Recycler setup
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        // Each bind builds a new adapter with no footer, wired to the stored scroll listener.
        val sectionViewAdapter =
            PaginatedSectionAdapter<Any?>(recyclerView.context, null, viewModel)
                .setPageListener(recyclerScrollListner)

        recyclerView.adapter = sectionViewAdapter
        // The adapter is attached before the list is submitted, so the RecyclerView receives the
        // sections through it.
        sectionViewAdapter.submitList(sectionViews)
    }

    /**
     * Subclassing TypeToken keeps the generic map type available to Gson at runtime.
     */
    internal class ViewInfoMapToken : TypeToken<HashMap<String, ViewInfo>>()
}
