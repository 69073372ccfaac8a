/*
 * Binds a report row by turning the item's viewBundle into a dashboard refresh request. bindReport
 * reads the dashboard id, data source and two cache lifetimes from the bundle. It takes a from/to
 * date pair either from the holder's selectedFilters or from DateFilterHelper. These go to the
 * report view's data feeder together with question filters, a date filter map and extra
 * identifiers. selectedFilters and extraFilters are read on every bind, so they must be set before
 * bindReport.
 */
package app.adapters

import android.util.Pair

import androidx.recyclerview.widget.RecyclerView

import app.databinding.AbstractReportBinding
import app.config.JobEventViewModel
import app.filter2.DateFilterHelper
import app.json.AppConstants
import app.helpers.AndroidHelpers

import dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo
import dataRepository.enums.DataSources
import dataRepository.enums.DateWrapper

import kotlin.math.roundToLong

class ReportViewHolder<T>(
    private val mBinding: AbstractReportBinding
) : RecyclerView.ViewHolder(mBinding.root) {
    
    /**
     * Merged into the question filters after the bundle's own keys, so on a shared key these
     * values win.
     */
    var extraFilters: HashMap<String, Any?>? = null
    /**
     * When non-null, its Date entry must be a list of from timestamp, to timestamp and range
     * label; it then overrides the date range the bundle would give.
     */
    var selectedFilters: HashMap<String, Any?>? = null

    /**
     * Resolves each name in the bundle's additionalIdentifiers list against entityData; an absent
     * or non-list entry gives an empty map.
     */
    private fun collectIdentifiers(entityData: T, viewBundle: kotlin.collections.Map<String, Any?>) : kotlin.collections.HashMap<String, Any?> {
        val mapper = kotlin.collections.HashMap<String, Any?>()
        if(AndroidHelpers.isNotNull(viewBundle["additionalIdentifiers"]) && viewBundle["additionalIdentifiers"] is ArrayList<*>) {
            (viewBundle["additionalIdentifiers"] as ArrayList<String>).forEach { key ->
                val value = AndroidHelpers.getFieldValue(entityData, key)
                // getFieldValue seems to return the key itself when nothing resolves, so such keys
                // are left out of the map.
                if(value != key) {
                    mapper[key] = value
                }
            }
        }
        return mapper
    }

    /** Returns the selected range label, or the view bundle's range ("MTD" by default). */
    private fun getRangeLabel(viewBundle: kotlin.collections.Map<String, Any?>): String {
        val selectedFilters = this.selectedFilters
        if (selectedFilters != null) {
            // Index 2 of the Date selection holds the label, matching the list shape that
            // buildDateFilter writes.
            return "${(selectedFilters["Date"] as MutableList<*>)[2]}"
        }
        return (viewBundle["range"] ?: "MTD").toString()
    }

    /**
     * Resolves keys like collectIdentifiers but reads them from reportQuestionFilter; when that
     * list is missing, only the extraFilters end up in the map.
     */
    private fun collectFilters(entityData: T, viewBundle: kotlin.collections.Map<String, Any?>) : kotlin.collections.HashMap<String, Any?> {
        val mapper = kotlin.collections.HashMap<String, Any?>()
        (viewBundle["reportQuestionFilter"] as ArrayList<String>?)?.forEach { key ->
            val value = AndroidHelpers.getFieldValue(entityData, key)
            // A value equal to its own key is treated as unresolved and dropped.
            if(value != key) {
                mapper[key] = value
            }
        }
        extraFilters?.forEach { (key, value) -> mapper[key] = value }
        return mapper
    }

    /** Parses the search filter info from the view bundle. */
    private fun parseSearchFilter(viewBundle: kotlin.collections.Map<String, Any?>) =
        AppConstants.gson.let { it.fromJson(it.toJson(viewBundle["searchFilterInfo"]), SearchFilterInfo::class.java) }

    /** Builds the date filter map: from and to timestamps plus the selected range label. */
    private fun buildDateFilter(searchFieldName: String, fromDate: String, toDate: String, selectedText: String?): HashMap<String, Any?> {
        // Both strings are parsed back to epoch millis with the yyyy_MM_dd_T_HH_mm_ss_SSS_Z
        // pattern; the map holds one key, the search field name, mapped to from millis, to millis
        // and label.
        val dateMap = kotlin.collections.HashMap<String, Any?>()
        val list = ArrayList<Any?>()
        val displayFormat = DateWrapper.yyyy_MM_dd_T_HH_mm_ss_SSS_Z
        list.add(0, DateWrapper.getDateFromInput(displayFormat, fromDate).time)
        list.add(1, DateWrapper.getDateFromInput(displayFormat, toDate).time)
        list.add(2, selectedText ?: "")
        dateMap[searchFieldName] = list
        return dateMap
    }

    /** Formats the timestamp pair from a saved date filter selection. */
    private fun formatDatePair(dateSelection: List<*>, dateFormat: String?): Pair<String, String> {
        // Entries 0 and 1 must be Long timestamps and dateFormat must be non-null, otherwise the
        // cast or the non-null assertion throws.
        val fromTs = dateSelection[0] as Long
        val fromDate = AndroidHelpers.formatTimestamp(fromTs, dateFormat!!)
        val toTs = dateSelection[1] as Long
        val toDate = AndroidHelpers.formatTimestamp(toTs, dateFormat)
        return Pair(fromDate, toDate)
    }

    fun bindReport(itemInfo: ItemInfo, entityData: T, viewModel: JobEventViewModel<*>?) {
        // Nothing is refreshed when the item has no viewBundle.
        itemInfo.viewBundle?.let { viewBundle ->
            val dashboardId: String = (viewBundle["dashboardId"] ?: "0") as String
            // The data source name must match a DataSources constant, because valueOf below throws
            // otherwise.
            val dataSourceKey = if(viewBundle["dataSource"] != null)
                viewBundle["dataSource"] as String
            else
                AppConstants.BigQueryConfig.dataSourceName
            // Numbers in the bundle arrive as Double and are rounded to Long; for example 60000.4
            // becomes 60000.
            val cacheValidity = if(viewBundle["dashboardCacheValidity"] != null)
                (viewBundle["dashboardCacheValidity"] as Double).roundToLong()
            else
                AppConstants.BigQueryConfig.flushIntervalMillis
            val questionCacheValidity = if(viewBundle["questionCacheValidity"] != null)
                (viewBundle["questionCacheValidity"] as Double).roundToLong()
            else
                AppConstants.BigQueryConfig.maxFlushIntervalMillis

            val searchFilterInfo = parseSearchFilter(viewBundle)

            // A saved selection takes priority over the range computed from the bundle.
            val datePair = if (selectedFilters != null) {
                formatDatePair(selectedFilters!!["Date"] as MutableList<*>, searchFilterInfo?.dateFormat)
            } else {
                DateFilterHelper.computeDateFilterRange(viewBundle, searchFilterInfo)
            }

            // Date is the default key for the date filter, the same key that is read from
            // selectedFilters.
            val searchFieldName = searchFilterInfo?.searchFieldName ?: "Date"
            val dateFilter = buildDateFilter(searchFieldName, datePair.first, datePair.second, getRangeLabel(viewBundle))

            // viewModel must be non-null here; the feeder comes from the report view and gets both
            // cache lifetimes before the refresh.
            val feeder = mBinding.report.getOrCreateDataFeeder(viewModel!!, DataSources.valueOf(dataSourceKey))
                .setDashboardCacheValidity(cacheValidity)
                .setQuestionCacheValidity(questionCacheValidity)

            // The date pair is passed twice: as strings, and again as timestamps inside the date
            // filter map.
            feeder.refreshDashboard(
                dashboardId,
                datePair.first,
                datePair.second,
                collectFilters(entityData, viewBundle),
                dateFilter,
                collectIdentifiers(entityData, viewBundle)
            )
        }
    }
}
