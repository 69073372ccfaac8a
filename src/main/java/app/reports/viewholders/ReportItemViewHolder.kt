/*
 * Binds one ReportQuestionTable into a grid item. The title is set first, then a ReportViewSetting
 * is read from the app config (a keyed map with the same screen-key, orientation, "port" fallback)
 * or from the HTML string. When the HTML string is blank as well, a plain ReportTableAdapter shows
 * the default grid data. applyGridSetting is the shared path: it sets the header, map and filter
 * flags, builds sections from preset rows or grid view data, and reuses one GridLayoutManager
 * whose span lookup reads those sections. It then applies row-specific view info and attaches a
 * PaginatedSectionAdapter, which it also exposes. setRowData and the chained setters must run
 * before bind.
 */
package app.reports.viewholders

import analytics.RecyclerScrollListener
import analytics.PaginationListener
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.PaginatedSectionAdapter
import app.callbacks.ViewStateCallback
import app.config.JobEventViewModel
import app.config.ReportingViewUtils
import app.config.ViewConfigurator
import app.databinding.FormBinding4
import app.helpers.AndroidHelpers
import app.json.JsonUtils
import com.google.gson.reflect.TypeToken
import dataRepository.backend.coreAPI.configurations.eventConfig.ExtendedEventParams
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView
import dataRepository.database.models.ReportQuestionTable
import app.layout.LayoutHelper
import ma.dista.activities.poimapsview.POIMapViewActivity
import ma.dista.activities.reports.models.ReportViewSetting
import org.json.JSONObject
import v2.BaseViewHolder
import tables.ReportTableAdapter

class ReportItemViewHolder(binding: FormBinding4?, private val viewModel: JobEventViewModel<*>?) :
    BaseViewHolder<ReportQuestionTable, FormBinding4>(binding) {
    private var reportFilters: HashMap<String, Any?>? = null
    private var searchFilters: HashMap<String, ArrayList<Any?>?>? = null

    /**
     * When this list is non-empty it replaces getGridViewData as the data used to choose sections.
     */
    private var reportRows: ArrayList<HashMap<String, Any?>?>? = null

    /**
     * Assigned on every bind that reaches the section adapter. It keeps its earlier value when
     * bind takes the table fallback or returns early.
     */
    var sectionAdapter: PaginationListener? = null
        private set
    private var recyclerScrollListner: RecyclerScrollListener? = null
    private var buttonVisiblityCallBackListner: ViewStateCallback? = null
    /**
     * Created on the first bind that reaches the grid setting, then reused. GridSpanSizeLookup
     * reads its spanCount.
     */
    var gridLayoutManager: GridLayoutManager? = null
        private set
    override fun bind(position: Int, data: ReportQuestionTable, context: Context) {
        // Without a binding there is nothing to fill, so bind does nothing.
        val binding = mBinding
            ?: return
        val grid: RecyclerView = binding.list

        binding.setTitle(data.getReportTitle())
        binding.executePendingBindings()

        if (AndroidHelpers.isNotEmptyString(data.getAppConfig())) {
            bindGridFromConfig(grid, data, position)
        } else {
            bindGridFromHtml(grid, data, position)
        }
    }

    // Picks the setting for the current screen key, then the orientation, then "port"
    private fun parseViewSetting(
        context: Context,
        appConfigJson: String,
        reportData: ReportQuestionTable
    ): ReportViewSetting? {
        var appConfig: String? = appConfigJson
        if (!AndroidHelpers.isNotNull(appConfigJson)) {
            // When AndroidHelpers.isNotNull rejects the input, appConfig falls back to the bundled
            // question_grid.json asset.
            appConfig = AndroidHelpers.loadJsonFromAsset(context, "question_grid.json")
        }
        val jsonObject = JSONObject(appConfigJson)
        if (jsonObject.has("android") && AndroidHelpers.isNotNull(
                jsonObject.optJSONObject(
                    "android"
                )
            )
        ) {
            // The has and isNotNull checks above are what make the call without a null check here
            // work. Only the "android" object is then parsed.
            appConfig = jsonObject.optJSONObject("android").toString()
        }
        val reportSettingMap =
            JsonUtils.parseByType(appConfig, ReportSettingMapToken().type) as HashMap<*, *>
        var viewSetting =
            reportSettingMap[ReportingViewUtils.getContextViewKey(context)] as ReportViewSetting?
        if (viewSetting == null) {
            viewSetting =
                reportSettingMap[ReportingViewUtils.getOrientationSuffix(context)] as ReportViewSetting?
        }
        if (viewSetting == null) {
            viewSetting = reportSettingMap["port"] as ReportViewSetting?
        }
        return viewSetting
    }

    private fun bindGridFromConfig(
        grid: RecyclerView,
        reportData: ReportQuestionTable,
        position: Int
    ) {
        val appConfig = reportData.getAppConfig()
        val viewSetting = parseViewSetting(grid.context, appConfig!!, reportData)
        applyGridSetting(grid, viewSetting, reportData, position)
    }

    private fun applyGridSetting(
        grid: RecyclerView,
        viewSetting: ReportViewSetting?,
        reportData: ReportQuestionTable,
        position: Int
    ) {
        // Without a setting, the grid is left exactly as it was.
        if (!AndroidHelpers.isNotNull(viewSetting)) return
        // With no rows, only the header is hidden; no sections, layout manager or adapter are set.
        if (AndroidHelpers.isNullOrEmptyList(reportData.rowsData)) {
            mBinding!!.headerText.visibility = View.GONE
            return
        }
        // The header is made visible only for map-enabled settings; otherwise its visibility is
        // left unchanged.
        if (viewSetting!!.isShowOnMap) {
            mBinding!!.headerText.visibility = View.VISIBLE
        }
        // The setting's properties go to the root view. The grid itself gets the row-specific
        // ViewInfo further down.
        ViewConfigurator.applyViewProperties(
            mBinding!!.root, viewSetting, null, viewModel
        )
        val gridViewData = reportData.getGridViewData()
        // Bind button details
        bindSettingButtons(viewSetting, gridViewData)
        // Build view sections
        val reportDataTitles: List<HashMap<String, Any?>?>? =
            if (AndroidHelpers.isNotEmptyList(reportRows)) {
                // Rows preset through setRowData take priority over the table's own grid view
                // data.
                reportRows
            } else {
                gridViewData
            }
        val sections = ReportingViewUtils.getSectionViews(
            viewModel,
            grid,
            viewSetting.viewInfoByRegex,
            reportDataTitles,
            reportFilters,
            searchFilters
        )

        // Apply dynamic grid columns
        if (gridLayoutManager == null) {
            // Built once per holder with question.gridColumns columns. A null question throws on
            // the !!.
            gridLayoutManager = LayoutHelper.createLayoutManager(
                grid.context,
                "androidx.recyclerview.widget.GridLayoutManager",
                RecyclerView.VERTICAL,
                reportData.question!!.gridColumns
            ) as GridLayoutManager
        }
        // A new lookup is set on every bind so the span sizes follow the current sections.
        gridLayoutManager!!.spanSizeLookup = GridSpanSizeLookup(sections, this)
        grid.layoutManager = gridLayoutManager
        // Now Apply viewInfo props of section only
        val info = viewModel!!.session
            .getViewInfoByRegex(viewSetting.viewInfoByRegex, arrayOf("", "row=$position"))
        // The info is looked up by viewInfoByRegex with the keys "" and "row=<position>", for
        // example "row=2" for position 2. This step needs a non-null viewModel, since it is
        // dereferenced with !! above.
        ViewConfigurator.applyViewProperties(grid, info, null, viewModel)

        // The footer comes from the button-visibility callback, and page events go to the stored
        // scroll listener.
        val sectionViewAdapter =
            PaginatedSectionAdapter<Any?>(grid.context, null, viewModel)
                .setPageListener(recyclerScrollListner)
                .setFooter(
                    buttonVisiblityCallBackListner
                )
        grid.adapter = sectionViewAdapter
        sectionAdapter = sectionViewAdapter
        sectionViewAdapter.submitList(sections)
    }

    private fun bindGridFromHtml(grid: RecyclerView, reportData: ReportQuestionTable, position: Int) {
        val htmlString = reportData.getHtmlString()
        // A blank HTML string means no layout setting, so a plain table with dividers shows the
        // default grid data instead.
        if (AndroidHelpers.isNullOrBlankString(htmlString)) {
            grid.layoutManager = LayoutHelper.createLayoutWithFlag(
                grid.context,
                "androidx.recyclerview.widget.GridLayoutManager",
                RecyclerView.VERTICAL,
                reportData.question!!.gridColumns,
                false
            )
            grid.addItemDecoration(
                DividerItemDecoration(
                    grid.context,
                    DividerItemDecoration.HORIZONTAL
                )
            )
            grid.addItemDecoration(
                DividerItemDecoration(
                    grid.context,
                    DividerItemDecoration.VERTICAL
                )
            )
            // The column count is the size of columnsData, or 0 when it is null.
            val reportTableAdapter =
                ReportTableAdapter(grid.context, reportData.columnsData?.size ?: 0)
            reportTableAdapter.setGridData(reportData.getDefaultGridViewData())
            grid.adapter = reportTableAdapter
            return
        }
        // The HTML string holds one ReportViewSetting object. A null result stops inside
        // applyGridSetting.
        val viewSetting = JsonUtils.parseAsClass(htmlString, ReportViewSetting::class.java)
        applyGridSetting(grid, viewSetting, reportData, position)
    }

    /**
     * Binds the map, filter and header flags; a click on the header opens the map view.
     */
    private fun bindSettingButtons(
        viewSetting: ReportViewSetting,
        gridData: List<HashMap<String, Any?>>?
    ) {
        val binding = mBinding ?: return
        // setEmptyVisible receives the map flag and setListVisible receives the filter flag.
        binding.setEmptyVisible(viewSetting.isShowOnMap)
        binding.setListVisible(viewSetting.isShowFilterButton)
        binding.setHeaderVisible(viewSetting.isHeaderEnabled)
        binding.headerText.tag = gridData
        binding.executePendingBindings()
        // Each click builds ACTIVITY ActionParams titled "Map View" that target POIMapViewActivity
        // and hands them to the view model. When the view model is null, the click does nothing.
        binding.headerText.setOnClickListener { v ->
            val params = ActionParams("ACTIVITY")
            val exParams = HashMap<String, String>()
            exParams["activityTitle"] = "Map View"
            params.setExtendedParams(ExtendedEventParams(exParams).extendedParams)
            params.setActivityClass(POIMapViewActivity::class.java.name)
            viewModel?.triggerAction(v, params, null)
        }
    }

    /**
     * Unlike the other setters, this one is not chainable. It must be called before bind to affect
     * section selection.
     */
    fun setRowData(reportRows: ArrayList<HashMap<String, Any?>?>?) {
        this.reportRows = reportRows
    }

    fun setButtonVisibilityCallback(buttonVisiblityCallBackListner: ViewStateCallback?): ReportItemViewHolder {
        this.buttonVisiblityCallBackListner = buttonVisiblityCallBackListner
        return this
    }

    fun setScrollListener(recyclerScrollListner: RecyclerScrollListener?): ReportItemViewHolder {
        this.recyclerScrollListner = recyclerScrollListner
        return this
    }

    fun setSearchFilters(searchFilters: HashMap<String, ArrayList<Any?>?>?): ReportItemViewHolder {
        this.searchFilters = searchFilters
        return this
    }

    fun setReportFilters(reportFilters: HashMap<String, Any?>?): ReportItemViewHolder {
        this.reportFilters = reportFilters
        return this
    }

    /**
     * Subclassing TypeToken keeps the String-to-ReportViewSetting generic type available to Gson
     * at runtime.
     */
    internal class ReportSettingMapToken : TypeToken<HashMap<String, ReportViewSetting>>()
    /**
     * Maps adapter positions directly onto the sections list, so positions must line up with the
     * submitted sections.
     */
    internal class GridSpanSizeLookup(
        private val sections: List<SectionView>,
        private val holder: ReportItemViewHolder
    ) :
        GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val sectionView = sections[position]
            val sectionGridSpan = sectionView.sectionGridSpan
            // A set span no larger than spanCount is used as is. Anything else fills the whole
            // row. For example, with spanCount 3, a span of 2 gives 2, while a span of 5 or an
            // unset span gives 3.
            if (!AndroidHelpers.isNull(sectionGridSpan) && sectionGridSpan <= holder.gridLayoutManager!!.spanCount) return sectionGridSpan
            return holder.gridLayoutManager!!.spanCount
        }
    }
}
