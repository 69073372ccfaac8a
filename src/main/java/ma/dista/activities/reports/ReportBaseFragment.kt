package ma.dista.activities.reports

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.config.ReportingViewUtils
import app.filter2.DateFilterHelper
import app.filter2.ReportsViewModel
import app.helpers.AndroidHelpers
import app.json.AppConstants
import app.helpers.roundDoubleToLong
import base.fragments.BaseFragment
import dataRepository.backend.coreAPI.configurations.viewConfig.DashboardConfig
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo
import dataRepository.database.models.ReportDashboardTable
import dataRepository.enums.DateWrapper
import filterparsing.FilterParser
import intentFactory.IntentFactory
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * An abstract base class for Report Fragments.
 *
 * This class provides common functionalities for handling report data, including:
 * - Managing filters, date ranges, and data sources.
 * - Reading the date filter configuration from [ReportsViewModel].
 * - Handling arguments passed to the fragment.
 * - Providing a structure for subclasses to implement the specific report UI and logic.
 *
 * @param VB The type of the data binding class for the fragment's layout.
 */
abstract class ReportBaseFragment<VB : ViewDataBinding> : BaseFragment<VB, ReportsViewModel>() {

    // --- Filters and Data Configuration ---
    /** Predefined filters passed in the arguments. */
    @JvmField protected var predefinedFilters: Any? = null
    /** A map of predefined filters specific to this fragment's configuration. */
    private var predefinedFiltersReports: HashMap<String?, String?>? = null
    /** A map containing information about the date range filter for this report. */
    private var dateFiltersInfoReports: HashMap<String?, String?>? = null
    /** The unique identifier for the dashboard configuration to be used. */
    @get:JvmName("dashboardIdValue") @set:JvmName("dashboardIdAssign") protected lateinit var dashboardId: String
    /** The primary duration (in hours) for the default report date range. */
    private var reportDuration: Int = AppConstants.BigQueryConfig.DEFAULT_REPORT_DURATION.toInt()
    /** The number of hours used for the start of the report's date range. */
    private var pastReportDuration: Int = 0
    /** The number of hours to look into the future for the report's date range. */
    private var futureReportDuration: Int = 0
    /** A map holding the filters passed from a previous question or screen. */
    @JvmField protected var reportQuestionFilter: HashMap<String, Any?>? = null
    /** The currently active filters for the report. */
    @JvmField protected var reportFilters: HashMap<String, Any?>? = null

    // --- State and Cache Management ---
    /** The start date of the report's date range. */
    protected var fromDate: String? = null
    /** The end date of the report's date range. */
    protected var toDate: String? = null
    /** Start date taken from the date filter info passed in the arguments. */
    @JvmField protected var dateFilterFrom: String? = null
    /** End date taken from the date filter info passed in the arguments. */
    @JvmField protected var dateFilterTo: String? = null
    /** Cache validity period for the dashboard configuration. */
    @JvmField protected var dashboardCacheValidity: Long = AppConstants.BigQueryConfig.DEFAULT_DASHBOARD_CACHE_VALIDITY.toLong()
    /** Cache validity period for question filters. */
    @JvmField protected var questionCacheValidity: Long = AppConstants.BigQueryConfig.DEFAULT_QUESTION_CACHE_VALIDITY.toLong()
    /** The source identifier for the data to be fetched. */
    @JvmField protected var dataSource: String = AppConstants.BigQueryConfig.DEFAULT_DATA_SOURCE
    /** Keys of question filter entries that are copied into [selectedFilters]. */
    private var additionalIdentifiers: ArrayList<String> = arrayListOf("assetId", "Status")
    /** Question filter entries whose keys are in [additionalIdentifiers]. */
    @JvmField protected var selectedFilters: HashMap<String, Any?> = hashMapOf()

    /**
     * Reads the date range of the current date filter from a [HashMap] of filters and
     * puts it into the report filters.
     *
     * @param tempFilter The map of filters to process.
     */
    private fun applyFilterFromMap(tempFilter: HashMap<String, Any?>) {
        // Both date branches read the filter config for the current activity; with no config for
        // it the method changes nothing, and with no searchFieldName the given map is ignored.
        val selectedDateInfo = viewModel.findDateFilterInfo(activityName)

        selectedDateInfo?.apply {
            if (searchFieldName != null) {
                tempFilter[searchFieldName].let {
                    // The entry for searchFieldName must be a list of at least three items: start
                    // millis, end millis and display text. A missing entry fails here rather than
                    // falling back to the current date filter.
                    val list = (it as List<*>?)!!
                    // Millis may arrive as Double, as after a JSON round trip, so they are rounded
                    // to Long; any other type fails the Long cast.
                    putDateRangeFromMillis(
                        searchFieldName, (list[0] as? Double)?.roundDoubleToLong() ?: list[0] as Long, (list[1] as? Double)?.roundDoubleToLong() ?: list[1] as Long, list[2] as String
                    )
                }
            }
        }
    }

    /**
     * Copies only the keys listed in additionalIdentifiers into selectedFilters, so a bundle value
     * for "additionalIdentifiers" must be set before this runs. A "detailsActivityTitle" entry
     * also sets the title.
     */
    private fun copyQuestionFilterExtras(questionFilters: HashMap<String, Any?>?) {
        if (questionFilters != null) {
            questionFilters["detailsActivityTitle"]?.let { detailsActivityTitle = it.toString() }
            for ((key, value) in questionFilters) {
                if (key != null && key in additionalIdentifiers) {
                    selectedFilters[key] = value
                }
            }
        }
    }

    private fun setDatesFromItem(selectedDateInfoItem: ItemInfo, selectedDateInfo: SearchFilterInfo?) {
        val pair = DateFilterHelper.computeDateFilterRange(selectedDateInfoItem.info.viewBundle, selectedDateInfo)
        this.fromDate = pair.first
        this.toDate = pair.second
    }

    private fun setDefaultDates() {
        val calendar = Calendar.getInstance()
        val date = Date()
        calendar.time = date

        val now = Date()

        if (AndroidHelpers.isNonZero(pastReportDuration.toLong())
            || AndroidHelpers.isNonZero(futureReportDuration.toLong())
        ) {
            // Only past set: the range ends now and starts pastReportDuration hours earlier, e.g.
            // past 24 gives now-24h to now.
            if (AndroidHelpers.isZero(futureReportDuration.toLong())
                && AndroidHelpers.isNonZero(pastReportDuration.toLong())
            ) {
                // Future not configured → From = now - past hours; To = now
                calendar.add(Calendar.HOUR, -pastReportDuration)
                toDate = DateWrapper.getStringFromFormat(
                    DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z.value, now
                )
                fromDate = DateWrapper.getStringFromFormat(
                    DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z.value, calendar.time
                )
            } else if (AndroidHelpers.isZero(pastReportDuration.toLong())
                && AndroidHelpers.isNonZero(futureReportDuration.toLong())
            ) {
                // Past not configured, future configured → From = now; To = now + future hours
                fromDate = DateWrapper.getStringFromFormat(
                    DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z.value, now
                )
                // Only future set: e.g. future 12 gives now to now+12h.
                calendar.add(Calendar.HOUR, futureReportDuration)
                toDate = DateWrapper.getStringFromFormat(
                    DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z.value, calendar.time
                )
            } else {
                // Both configured → From = now - past hours; To = now + future hours
                calendar.add(Calendar.HOUR, -pastReportDuration)
                fromDate = DateWrapper.getStringFromFormat(
                    DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z.value, calendar.time
                )
                // The calendar is reset to now so the future offset is not added on top of the
                // past one.
                calendar.time = now
                calendar.add(Calendar.HOUR, futureReportDuration)
                toDate = DateWrapper.getStringFromFormat(
                    DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z.value, calendar.time
                )
            }
        } else {
            // Default fallback → From = now - reportDuration; To = now
            calendar.add(Calendar.HOUR, -reportDuration)
            toDate = DateWrapper.getStringFromFormat(
                DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z.value, now
            )
            fromDate = DateWrapper.getStringFromFormat(
                DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z.value, calendar.time
            )
        }
    }

    /**
     * Formats the epoch millis with the same pattern putDateFilter parses, so the range
     * round-trips through strings.
     */
    private fun putDateRangeFromMillis(
        searchFieldName: String,
        from: Long,
        to: Long,
        displayText: String
    ) {
        val format = DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z
        putDateFilter(
            searchFieldName,
            DateWrapper.getStringFromMillis(format, from),
            DateWrapper.getStringFromMillis(format, to),
            displayText
        )
    }

    /**
     * Sets fromDate/toDate and stores the range in reportFilters as [from millis, to millis,
     * display text]; a null text becomes "". reportFilters must already be non-null or this
     * throws.
     */
    private fun putDateFilter(
        searchFieldName: String,
        from: String?,
        to: String?,
        displayText: String?
    ) {
        fromDate = from
        toDate = to
        reportFilters!![searchFieldName] = arrayListOf<Any>(
            DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, from).time,
            DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, to).time,
            displayText ?: ""
        )
        AnalyticsLogger.logVerboseWithTag(
            "REPORT_SCREEN",
            "**** fromDate and toDate ---- $from - $to - $displayText"
        )
    }

    // --- Abstract Methods ---
    /**
     * Abstract method for subclasses to implement the logic for reloading or refreshing the report's
     * data display.
     */
    abstract fun refreshReport()

    // --- Fragment Lifecycle and Argument Handling ---
    override fun getViewModel(): ReportsViewModel {
        val activity = requireActivity()
        return ViewModelProvider(activity).get(ReportsViewModel::class.java)
    }

    override fun getLayoutResId(): Int {
        return 124
    }

    override fun loadArguments(bundle: Bundle?) {
        super.loadArguments(bundle)

        if (bundle == null) {
            return
        }

        // Load dashboard settings
        dashboardId = bundle.getString("dashboardId") ?: "0"
        // Absent durations read as 0, which setDefaultDates treats as not configured.
        reportDuration = bundle.getInt("reportDuration", AppConstants.BigQueryConfig.DEFAULT_REPORT_DURATION.toInt())
        pastReportDuration = bundle.getInt("pastReportDuration")
        futureReportDuration = bundle.getInt("futureReportDuration")
        dataSource = bundle.getString("dataSource") ?: AppConstants.BigQueryConfig.DEFAULT_DATA_SOURCE
        dashboardCacheValidity = bundle.getLong("dashboardCacheValidity", AppConstants.BigQueryConfig.DEFAULT_DASHBOARD_CACHE_VALIDITY.toLong())
        questionCacheValidity = bundle.getLong("questionCacheValidity", AppConstants.BigQueryConfig.DEFAULT_QUESTION_CACHE_VALIDITY.toLong())
        // A bundle list replaces the default "assetId"/"Status" keys entirely rather than adding
        // to them.
        additionalIdentifiers = bundle.getStringArrayList("additionalIdentifiers") ?: additionalIdentifiers

        // This runs after additionalIdentifiers is loaded so the copy uses the bundle's key list.
        if (bundle.containsKey("reportQuestionFilter")) {
            reportQuestionFilter = bundle.getSerializable("reportQuestionFilter") as HashMap<String, Any?>?

            copyQuestionFilterExtras(reportQuestionFilter)
        }

        // Ensures a map exists before predefined filters are merged into it.
        if (AndroidHelpers.isNull(reportQuestionFilter)) {
            reportQuestionFilter = HashMap()
        }

        predefinedFilters = bundle.getSerializable("predefinedFilters") ?: (hashMapOf<Any?, Any?>())
        // Predefined filters are merged after the question filter, so they overwrite entries with
        // the same key; predefinedFiltersReports below overwrites both.
        reportQuestionFilter!!.putAll(predefinedFilters as HashMap<String, String>)

        predefinedFiltersReports = bundle.getSerializable("predefinedFiltersReports") as HashMap<String?, String?>?
        if (AndroidHelpers.isNotNull(predefinedFiltersReports)) {
            predefinedFiltersReports?.let { reportQuestionFilter!!.putAll(it as Map<String, Any?>) }
        }

        // Only loaded when not already set, so a second loadArguments call keeps the first date
        // filter info.
        if (AndroidHelpers.isNull(dateFiltersInfoReports)) {
            dateFiltersInfoReports =
                bundle.getSerializable("dateFiltersInfoReports") as HashMap<String?, String?>?
            if (AndroidHelpers.isNotNull(dateFiltersInfoReports?.get("filterType")) && AndroidHelpers.isNotNull(
                    dateFiltersInfoReports?.get("range")
                )
            ) {
                val filterType = dateFiltersInfoReports?.get("filterType")
                val searchedValue = dateFiltersInfoReports?.get("range")


                // The built config must hold a SearchFilterInfo under "searchFilterInfos";
                // otherwise the cast fails.
                val dateFilterInfoConfig = FilterParser.buildDateFilterConfig(searchedValue, filterType)

                if (AndroidHelpers.isNotNull(dateFilterInfoConfig)) {
                    val searchFilterInfo =
                        dateFilterInfoConfig["searchFilterInfos"] as SearchFilterInfo

                    val pair =
                        DateFilterHelper.computeDateFilterRange(dateFilterInfoConfig, searchFilterInfo)

                    dateFilterFrom = pair.first
                    dateFilterTo = pair.second
                }
            } else {
                if (AndroidHelpers.isNotNull(dateFiltersInfoReports?.get("fromDate")) && AndroidHelpers.isNotNull(
                        dateFiltersInfoReports?.get("toDate")
                    )
                ) {
                    val pair =
                        DateWrapper.parseAndFormatDates(
                            dateFiltersInfoReports?.get("fromDate"),
                            dateFiltersInfoReports?.get("toDate")
                        )

                    dateFilterFrom = pair.first
                    dateFilterTo = pair.second
                }
            }
        }



        // Falls back to "ReportsActivity" so date filter lookups in the view model have a key.
        activityName = if (AndroidHelpers.isNull(activityName)) "ReportsActivity" else activityName
    }

    // --- Activity Result Handling ---
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        /* on subordinate page, when the selection is done it is updated back here */
        if (requestCode == IntentFactory.SEARCH_FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The presence check is on "FilteredList" but the filters are read from
            // "FilteredHashMap"; a null data with result OK throws here.
            if (data!!.hasExtra("FilteredList") == true) {
                reportFilters = data.getSerializableExtra("FilteredHashMap") as HashMap<String, Any?>?
                refreshReport()
            }
        }
    }

    /**
     * Refreshes so the report can redraw for the new orientation, which getDashboardConfigs uses
     * to pick its layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        refreshReport()
    }

    // --- Filter Management ---
    /**
     * Applies the date range from the given filters, or the current date filter when they are empty.
     *
     * @param reportFilterExtras An optional map containing additional filter extras.
     */
    protected fun applyFilterMap(reportFilterExtras: HashMap<String, Any?>?) {
        // Non-empty extras are expected to carry the date range list for the filter's field; empty
        // or null extras use the preselected or default dates.
        if (AndroidHelpers.isNotEmptyMap(reportFilterExtras)) {
            applyFilterFromMap(reportFilterExtras!!)
        } else {
            applyCurrentDateFilter()
        }
    }

    /**
     * A preselected date item wins over the default durations; its text becomes the display text,
     * otherwise the text is "".
     */
    fun applyCurrentDateFilter() {
        val dateFilterInfo = viewModel.findDateFilterInfo(activityName)
        dateFilterInfo?.apply {
            val selectedDateInfoItem = viewModel.findPreSelectedDateItem(activityName)
            if (AndroidHelpers.isNotNull(selectedDateInfoItem)) {
                setDatesFromItem(selectedDateInfoItem!!, dateFilterInfo)
            } else {
                setDefaultDates()
            }
            // this@ReportBaseFragment is needed because inside apply the receiver is the
            // SearchFilterInfo.
            putDateFilter(
                searchFieldName,
                this@ReportBaseFragment.fromDate,
                this@ReportBaseFragment.toDate,
                selectedDateInfoItem?.info?.text
            )
        }
    }

    // --- Getters for Subclasses ---
    protected fun getSelectedFilters(): HashMap<String, Any?> {
        return selectedFilters
    }


    /** Returns the "SelectedHashMap" entry of the given extras, or an empty map. */
    protected fun getSelectedHashMap(reportFilterExtras: HashMap<String, Any?>?): HashMap<String, Any?> {
        // The entry is cast without a check, so a non-map value under "SelectedHashMap" throws.
        val hashFilter = if (reportFilterExtras?.containsKey("SelectedHashMap") == true) {
            reportFilterExtras["SelectedHashMap"] as HashMap<String, Any?>
        } else {
            null
        }

        return hashFilter ?: hashMapOf()
    }

    protected fun getReportFilters(): HashMap<String, Any?>? {
        return reportFilters
    }

    protected fun getQuestionCacheValidity(): Long {
        return questionCacheValidity
    }

    protected fun getDashboardCacheValidity(): Long {
        return dashboardCacheValidity
    }

    protected fun getDataSource(): String {
        return dataSource
    }

    protected fun getDashboardId(): String {
        return dashboardId
    }

    protected fun getPredefinedFilters(): Any? {
        return predefinedFilters
    }

    protected fun getReportQuestionFilter(): HashMap<String, Any?>? {
        return reportQuestionFilter
    }

    override fun getScreenName(): String {
        return "REPORT_SCREEN"
    }

    /**
     * Parses the dashboard configurations of the table and returns the list for the current
     * view key, else for the orientation, else for "port".
     */
    fun getDashboardConfigs(reportDashboardTable: ReportDashboardTable): List<DashboardConfig>? {
        // The TypeToken subclass keeps the generic map type that Gson needs to parse the list
        // values as DashboardConfig.
        val configType = ReportDashboardConfigType().type
        val dashboardConfigMap = AppConstants.gson.fromJson<Map<String, List<DashboardConfig>>>(
            reportDashboardTable.appDashboardConfig, configType
        )
        dashboardConfigMap?.let {
            val orientationSuffix = ReportingViewUtils.getActivityViewKey(requireActivity())
            // Lookup order: the activity view key, then the orientation suffix, then "port"; null
            // only when none of these keys is present or the JSON parses to null.
            return it[orientationSuffix] ?: it[ReportingViewUtils.getOrientationSuffix(requireContext())]
            ?: it["port"]
        }
        return null
    }

    protected fun getDateFilterFrom(): String? {
        return dateFilterFrom
    }

    protected fun getDateFilterTo(): String? {
        return dateFilterTo
    }

    protected fun setDashboardId(dashboardId: String) {
        this.dashboardId = dashboardId
    }

    protected fun setReportFilters(reportFilters: HashMap<String, Any?>?) {
        this.reportFilters = reportFilters
    }


    protected fun setReportQuestionFilter(reportQuestionFilter: HashMap<String, Any?>?) {
        this.reportQuestionFilter = reportQuestionFilter
    }
}
