/*
 * Loads report questions for each configured dashboard entry. It reads the entry's data source,
 * cache validity, search filter and identifiers, resolves a date range, and asks the matching
 * ReportRepository to fetch the entry's question ids. The date range is resolved inside a
 * coroutine: first from a filter the repository has stored, otherwise from the view's pre-selected
 * date item or a fixed look-back window. The result is written into the shared fromDate, toDate
 * and filterValues fields. createReportInputs reads those fields, so the date must be applied
 * before any inputs are built.
 */
package app.filter2

import android.app.Application
import android.text.TextUtils
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsLogger
import app.helpers.AndroidHelpers.getFieldValue
import app.helpers.AndroidHelpers.isNotEmptyMap
import app.helpers.AndroidHelpers.isNotEmptyString
import app.helpers.AndroidHelpers.isNotNull
import app.helpers.AndroidHelpers.isNullOrEmptyMap
import app.json.AppConstants
import com.google.gson.reflect.TypeToken
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterSectionView
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterViewInfo
import dataRepository.backend.reportingAPI.models.MobileDeviceReportInputs
import dataRepository.enums.DataSources
import dataRepository.enums.DateWrapper
import dataRepository.repository.RepositoryProvider
import dataRepository.repository.report.ReportRepository
import mvp.base.BaseJobListener
import mvp.base.BaseViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlin.math.roundToLong
import kotlinx.coroutines.launch
import utils.BaseApplication

/**
 * Data-binding view model whose date and filter fields are overwritten by each dashboard entry's
 * coroutine, so they hold the range of whichever entry applied its filter last.
 */
class ReportsViewModel(application: Application) : BaseViewModel<BaseJobListener>(application) {

    private val isLoading = ObservableField<Boolean?>(false)
    /** Shown when the dashboard has no data. */
    val errorVisibility = ObservableBoolean(false)
    private var fromDate: String? = null
    private var toDate: String? = null
    /**
     * Maps a search field name to [fromMillis, toMillis, selectedText]; only applyDateRange writes
     * it, and the whole map is passed to every fetch and copied into each request's inputs.
     */
    private var filterValues: HashMap<String, Any> = HashMap()
    private var cachedFilterViewInfo: SearchFilterViewInfo? = null

    /**
     * For every dashboard entry, resolves its filter and date range and fetches
     * its questions through the [ReportRepository] of the configured data source.
     */
    fun loadReportQuestions(mapInput: HashMap<String, Any>, map: HashMap<String, Any>?, viewInfoType: String){
        for ((questionId, dashBoardMap) in mapInput) {
            if (questionId != null) {
                // The round trip through a JSON tree turns the untyped entry into a String-keyed
                // map; Gson reads JSON numbers in such a map as Double, which is why the cache
                // validities below are cast to Double? and rounded.
                val dashBoardJsonTree = AppConstants.GSON.toJsonTree(dashBoardMap)
                val dashBoardInfo: HashMap<String, Any> = AppConstants.GSON.fromJson(
                    dashBoardJsonTree,
                    object : TypeToken<HashMap<String, Any>>() {}.type
                )

                // A missing data source falls back to the default; the string must match a
                // DataSources constant name exactly, or DataSources.valueOf below throws
                // IllegalArgumentException.
                val dataSourceStr = dashBoardInfo["dataSource"] as String? ?: AppConstants.BigQueryConfig.DEFAULT_DATA_SOURCE
                val flushIntervalMillis: Long = (dashBoardInfo["dashboardCacheValidity"] as Double?)?.roundToLong()
                    ?: AppConstants.BigQueryConfig.DEFAULT_DASHBOARD_CACHE_VALIDITY.toLong()
                // For example, 300.0 in the JSON becomes 300L; the result is passed to
                // fetchQuestions as questionCacheValidity.
                val questionCacheValiditySeconds: Long = (dashBoardInfo["questionCacheValidity"] as Double?)?.roundToLong()
                    ?: AppConstants.BigQueryConfig.DEFAULT_QUESTION_CACHE_VALIDITY.toLong()

                // Build the default date filter for this question
                val searchFilterInfo = parseSearchFilterInfo(dashBoardInfo)
                val dateRange = DateFilterHelper.computeDateFilterRange(dashBoardInfo, searchFilterInfo)
                val additionalIdentifiers = collectAdditionalIdentifiers(map, dashBoardInfo)
                val searchFieldName = searchFilterInfo?.searchFieldName ?: "Date"
                val defaultRangeStr = dashBoardInfo["range"] ?: "MTD"
                // This map is only the fallback: for field "Date" and no "range" key it becomes
                // {"Date": [fromMillis, toMillis, "MTD"]}, and it is replaced by any filter the
                // repository has stored for the question.
                var filterValue = buildDateFilterMap(searchFieldName, dateRange.first, dateRange.second, defaultRangeStr.toString())

                val reportRepository: ReportRepository = RepositoryProvider.provideReportRepository(DataSources.valueOf(dataSourceStr))

                // One coroutine runs per entry; applyFilterSelection must run before
                // createReportInputs because the inputs read the fromDate, toDate and filterValues
                // it sets.
                viewModelScope.launch {
                    val filterTable = reportRepository.getFilter(questionId, additionalIdentifiers)
                    filterValue = filterTable?.filterData ?: filterValue
                    applyFilterSelection(filterValue, viewInfoType)

                    @Suppress("UNCHECKED_CAST")
                    val allowedQuestionIds = dashBoardInfo["questionIds"] as ArrayList<String>?
                    val listOfInputs = ArrayList<MobileDeviceReportInputs>()
                    // An entry without "questionIds" fetches nothing; otherwise each id gets its
                    // own inputs with the same range and filters, and all are sent in one
                    // fetchQuestions call keyed by the entry's id.
                    allowedQuestionIds?.let {
                        it.forEach { allowQuestionId ->
                            val inputs = createReportInputs(fromDate, toDate, map, filterValues, additionalIdentifiers)
                            inputs.setQuestionId(allowQuestionId)
                            listOfInputs.add(inputs)
                        }
                        reportRepository.fetchQuestions(questionId, listOfInputs, filterValues, questionCacheValidity = questionCacheValiditySeconds)
                    }
                }
            }
        }
    }

    /**
     * Applies the date range stored in [filterValue] when it is not empty,
     * otherwise the configured pre-selected or default date range.
     */
    private fun applyFilterSelection(filterValue: HashMap<String, Any>, viewInfoType: String) {
        when {
            // The branch tests the filterValue argument. When it is empty, the default or
            // pre-selected range is applied.
            isNotEmptyMap(filterValue) ->
                applyDateFilterFromMap(filterValue, viewInfoType)
            else ->
                applyDefaultDateFilter(viewInfoType)
        }
    }

    private fun applyDateFilterFromMap(filterValue: HashMap<String, Any>, viewInfoType: String) {
        // When no DATE_SEARCH section exists, the lookup shows a toast and this returns without
        // touching the current range.
        val filterInfo = findDateFilterInfo(viewInfoType) ?: return

        // The list read here has the layout built by buildDateFilterMap: indexes 0 and 1 are
        // millis and index 2 is the selected text.
        filterInfo.searchFieldName?.let { field ->
            val dateFilter = filterValue[filterInfo.searchFieldName] as List<Any>

            // Either numeric type is accepted: a Long is used as is, and a Double such as 1.7E12
            // is rounded to 1700000000000L.
            val fromTime = if (dateFilter[0] is Double) (dateFilter[0] as Double).roundToLong() else dateFilter[0] as Long
            val toTime = if (dateFilter[1] is Double) (dateFilter[1] as Double).roundToLong() else dateFilter[1] as Long

            applyDateRangeMillis(filterInfo.searchFieldName, fromTime, toTime, dateFilter[2] as String)
        }
    }

    private fun applyDefaultDateFilter(viewInfoType: String) {
        val filterInfo = findDateFilterInfo(viewInfoType) ?: return
        val preSelectedItem = findPreSelectedDateItem(viewInfoType)

        // A pre-selected item's own view bundle defines the range, otherwise the fixed look-back
        // applies; the item's text, or an empty string when there is no item, is stored as the
        // selected text.
        if (isNotNull(preSelectedItem)) {
            applyDatePair(preSelectedItem!!, filterInfo)
         } else {
            setDefaultDateRange()
        }

        applyDateRange(filterInfo.searchFieldName, fromDate, toDate, preSelectedItem?.info?.text)
    }

    /**
     * Sets the range to the last 870 hours up to now.
     */
    private fun setDefaultDateRange() {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.HOUR, -870)

        // Both ends use the same pattern that applyDateRange parses back into millis; the start
        // lies 870 hours, that is 36 days and 6 hours, before the end.
        toDate = DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z.value, Date())
        fromDate = DateWrapper.getStringFromFormat(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z.value, calendar.time)
    }

    private fun parseSearchFilterInfo(viewBundle: Map<String, Any>): SearchFilterInfo? {
        // A missing "searchFilterInfo" key becomes a JSON null, which Gson reads as a null object,
        // so the caller falls back to the "Date" field name.
        val searchFilterInfoJsonTree = AppConstants.GSON.toJsonTree(viewBundle["searchFilterInfo"])
        return AppConstants.GSON.fromJson(searchFilterInfoJsonTree, SearchFilterInfo::class.java)
    }

    /**
     * Reads the comma separated "additionalIdentifiers" from the question JSON and maps
     * each name to its value in [data], skipping names that resolve to themselves.
     */
    private fun collectAdditionalIdentifiers(data: HashMap<String, Any>?, viewBundle: Map<String, Any>): HashMap<String, Any?> {
        val identifiers = java.util.HashMap<String, Any?>()
        // The value is split on commas without trimming, so "region,store" gives the keys region
        // and store, while "region, store" gives " store" with a leading space.
        @Suppress("UNCHECKED_CAST")
        (viewBundle["additionalIdentifiers"]?.toString())?.let {
            (if (it.contains(",")) it.split(",") else arrayListOf(it)) as ArrayList<String>?
        }?.forEach { key ->
            val value = getFieldValue(data, key)
            // A key whose lookup returns the key itself is left out of the result.
            if (value != key) identifiers[key] = value
        }
        return identifiers
    }

    /**
     * Builds the `searchFieldName -> [fromMillis, toMillis, selectedText]` map.
     */
    private fun buildDateFilterMap(searchFieldName: String, fromDate: String, toDate: String, selectedText: String?): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        // The formatted strings are parsed back into Date so the map stores epoch millis as Long,
        // the layout that applyDateFilterFromMap and createReportInputs expect.
        val fromTime = DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, fromDate)
        val toTime = DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, toDate)
        val valueList = ArrayList<Any>()
        valueList.add(0, fromTime.time)
        valueList.add(1, toTime.time)
        valueList.add(2, selectedText ?: "")
        map[searchFieldName] = valueList
        return map
    }

    private fun applyDatePair(preSelectedItem: ItemInfo, filterInfo: SearchFilterInfo) {
        // The range is computed from the pre-selected item's own view bundle with the view's date
        // filter info, not from the dashboard entry.
        val dateRange = DateFilterHelper.computeDateFilterRange(preSelectedItem.info.viewBundle, filterInfo)
        fromDate = dateRange.first
        toDate = dateRange.second
    }

    private fun applyDateRangeMillis(searchFieldName: String, fromTime: Long, toTime: Long, filterValue: String?){
        // Millis are formatted to strings only because applyDateRange takes strings and parses
        // them back into millis.
        val fromDateStr = DateWrapper.getStringFromMillis(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, fromTime)
        val toDateStr = DateWrapper.getStringFromMillis(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, toTime)
        applyDateRange(searchFieldName, fromDateStr, toDateStr, filterValue)
    }

    private fun  applyDateRange(searchFieldName: String, from: String?, to: String?, filterValue: String?){
        // The string fields and the filterValues entry are updated together so createReportInputs
        // sees one range; an entry stored earlier under another search field name stays in the
        // map.
        fromDate = from
        toDate = to

        val value = ArrayList<Any>()
        val fromTime = DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, fromDate)
        val toTime = DateWrapper.getDateFromInput(DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z, toDate)

        value.add(0, fromTime.time)
        value.add(1, toTime.time)
        value.add(2, filterValue ?: "")

        filterValues[searchFieldName] = value
        AnalyticsLogger.logVerbose("**** fromDate and toDate ---- $fromDate - $toDate - $filterValue")
    }

    fun findDateFilterInfo(
        viewInfoType: String
    ): SearchFilterInfo? {
        val filterViewInfo = getFilterViewInfo(viewInfoType)

        // Returns the first section, in configuration order, whose filter type equals DATE_SEARCH
        // ignoring case.
        filterViewInfo.searchFilterSectionView.forEach {
            if(it.searchFilterInfo.filterType.equals("DATE_SEARCH", true)){
                return it.searchFilterInfo
            }
        }

        AnalyticsLogger.logErrorWithTag("ReportsViewModel", "Date filter values not found.")
        // Reaching this point means there is no date section; callers treat the null as leaving
        // the range as it is.
        Toast.makeText(getApplication(), BaseApplication.getLanguageValueFromKey("dateFilterConfigUnavailable"), Toast.LENGTH_LONG).show()
        return null
    }

    fun findPreSelectedDateItem(
        viewInfoType: String
    ): ItemInfo? {
        val filterViewInfo = getFilterViewInfo(viewInfoType)

        // Unlike findDateFilterInfo, this searches every DATE_SEARCH section; the first item whose
        // text matches that section's preSelectedValue ignoring case wins, and an empty
        // preSelectedValue matches nothing.
        filterViewInfo.searchFilterSectionView.forEach { searchFilterSectionView: SearchFilterSectionView ->
            if(searchFilterSectionView.searchFilterInfo.filterType.equals("DATE_SEARCH", true)){
                val defaultDateFilterValue = searchFilterSectionView.searchFilterInfo.preSelectedValue
                searchFilterSectionView.items.forEach { itemInfo ->
                    if(isNotEmptyString(defaultDateFilterValue) && defaultDateFilterValue.equals(itemInfo.info.text,true)){
                        return itemInfo
                    }
                }
            }
        }

        return null
    }

    fun getFilterViewInfo(viewInfoType: String):SearchFilterViewInfo {
        // The cached value, when set, is returned whatever viewInfoType is; otherwise shared
        // preferences are read on each call, so one default-filter pass reads them twice.
        return cachedFilterViewInfo ?: sharedPref.getSearchFilterInfoByName(viewInfoType)
    }

    fun getIsLoading(): ObservableField<Boolean?> {
        return isLoading
    }

    /**
     * Builds the [MobileDeviceReportInputs] for one report request from the date range,
     * the extra question filters, the selected filters and the user's identifiers.
     */
    private fun createReportInputs(
        fromDate: String?, toDate: String?, reportQuestionFilterExtras: HashMap<String, Any>?,
        selectedFilters: HashMap<String, Any>?, additionalIdentifiers: HashMap<String, Any?>?
    ): MobileDeviceReportInputs {
        val reportInputs =
            MobileDeviceReportInputs(DateWrapper.getServerInputDateFormat(fromDate) , DateWrapper.getServerInputDateFormat(toDate), additionalIdentifiers)
        // Each extra becomes a string variable; when the extras are null or empty, a blank
        // searchText is set instead.
        reportQuestionFilterExtras?.forEach {
            reportInputs.setVariableInfo(it.key, "" + it.value)
        }

        if (isNullOrEmptyMap(reportQuestionFilterExtras)) {
            reportInputs.setVariableInfo("searchText", "")
        }
        //append selected filters
        selectedFilters?.forEach {
            var value = ""
            val selectedKey = it.key

            if(it.value is List<*>) {
                val searchList = it.value as List<*>
                // Lists of strings are quoted and comma-joined, so ["north","south"] becomes
                // 'north','south'; the substring removes the trailing comma.
                if (searchList[0] is String) {
                    searchList.forEach { searchValue ->
                        value += "'" + searchValue + "'" + ","
                    }
                    value = value.substring(0, value.length - 1)
                    reportInputs.setVariableInfo(selectedKey,value)
                } else {
                    // Other lists, such as the date entry [1700000000000, 1702000000000, "MTD"],
                    // are joined as 1700000000000,1702000000000,MTD; values that are not lists are
                    // skipped.
                    reportInputs.setVariableInfo(selectedKey, TextUtils.join(",", searchList))
                }
            }
        }

        // User identity from shared preferences is added after the filters; emailId and uniqueId
        // are added only when they are non-empty.
        reportInputs.setVariableInfo("assetId", sharedPref.assetId.toString())

        if(isNotEmptyString(sharedPref.emailId)) {
            reportInputs.setVariableInfo("emailId", sharedPref.emailId)
        }
        if (sharedPref.assetInfo != null && isNotEmptyString(sharedPref.assetInfo.uniqueId)) {
            reportInputs.setVariableInfo("uniqueId", sharedPref.assetInfo.uniqueId)
        }
        return reportInputs
    }
}
