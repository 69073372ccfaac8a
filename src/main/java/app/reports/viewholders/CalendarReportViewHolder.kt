/*
 * Shows a report as a calendar by placing a CalendarViewFragment in the hosting activity's
 * container. bind reads the activity's intent extras and then takes one of two paths: the
 * app-config path when the report has an app config, otherwise the HTML-string path. Both paths
 * produce an optional ViewInfo and end in showCalendar. showCalendar turns the report's columns
 * and rows into event maps, bundles them with the date filter and swaps in the fragment.
 * withReportFilters must be called before bind, because showCalendar reads the "Date" entry of
 * reportFilters.
 */
package app.reports.viewholders

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.config.JobEventViewModel
import app.config.ReportingViewUtils
import app.databinding.FrameBinding3
import app.helpers.AndroidHelpers
import app.json.AppConstants
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo
import dataRepository.database.models.ReportQuestionTable
import ma.dista.R
import ma.dista.activities.calendarActivity.ui.main.calendarViewFragment.CalendarViewFragment
import ma.dista.activities.reports.models.ReportViewSetting
import org.json.JSONObject
import v2.BaseViewHolder

class CalendarReportViewHolder(
    context: Context,
    binding: FrameBinding3?,
    private val viewModel: JobEventViewModel<*>?
) : BaseViewHolder<ReportQuestionTable, FrameBinding3>(
    binding
) {
    private var searchFilters: HashMap<String, ArrayList<Any>>? = null
    /**
     * Set through withReportFilters. showCalendar expects its "Date" value to be a list of at
     * least three items, read by index as start date, end date and filter type.
     */
    private var reportFilters: HashMap<String, Any>? = null
    /**
     * Taken from the activity's intent on each bind and used as the base of the fragment's
     * arguments, so the activity's extras reach the fragment along with the calendar keys.
     */
    private var intentExtras: Bundle? = null
    /**
     * Assigned again on every showCalendar call. Because it is lateinit, reading it before the
     * first bind throws.
     */
    lateinit var calendarViewFragment: CalendarViewFragment

    /**
     * Returns the ReportViewSetting for the current screen, or null when the parsed map has none
     * of the keys tried.
     */
    private fun resolveReportSetting(
        context: Context,
        appConfigJson: String,
        reportData: ReportQuestionTable
    ): ReportViewSetting? {

        // 1. Resolve the config JSON to use

        val configJson = if (AndroidHelpers.isNotNull(appConfigJson))
            // Falls back to the bundled question_grid.json asset when no app config string is
            // given.
            appConfigJson
        else
            AndroidHelpers.loadJsonFromAsset(context, "question_grid.json")

        // 2. Use the nested "android" config when present
        val jsonOb = JSONObject(appConfigJson)
        // When the JSON holds a non-null "android" object, only that object is parsed as the
        // settings map.
        val settingsJson = if (jsonOb.has("android") && AndroidHelpers.isNotNull(jsonOb.optJSONObject("android")))
            jsonOb.optJSONObject("android").toString()
        else configJson

        // 3. Parse into map
        val reportSettings = AppConstants.gson.fromJson<HashMap<String, ReportViewSetting>>(
            settingsJson,
            ReportSettingTypeToken().type
        )

        // 4. Pick settings by context key
        val contextViewKey = ReportingViewUtils.getContextViewKey(context)

        // Tries the context view key first, then the orientation suffix, then the literal "port"
        // key, and yields null if none is present.
        val selectedSettings = reportSettings[contextViewKey]
            ?: reportSettings[ReportingViewUtils.getOrientationSuffix(context)]
            ?: reportSettings["port"]

        return selectedSettings
    }

    /**
     * Converts [ReportQuestionTable.columnsData] and [ReportQuestionTable.rowsData]
     * into a list of maps where each map is a row in the table.
     *
     * @param reportData The report question table containing columns and data
     * @return A list of rows; each row is a map of header->value
     */
    private fun buildRowMaps(
        reportData: ReportQuestionTable,
    ): ArrayList<HashMap<String, Any>> {

        val result : ArrayList<HashMap<String, Any>> = ArrayList()

        val columnsData = reportData.columnsData
        val rowData = reportData.rowsData
        // If header is missing or data is empty, just return empty list
        if (AndroidHelpers.isNullOrEmptyList(columnsData) || AndroidHelpers.isNullOrEmptyList(rowData) || rowData == null) {
            return result
        }

        // Build each row as a map of columnName -> cellValue
        for (row in rowData) {
            var rowMap: HashMap<String, Any> = HashMap<String, Any>()
            // Cell i is paired with column i and stored under that column's name after
            // convertToType with that column's type. For example, columns "title" and "count" with
            // row ["A", "3"] give a map with those two keys. If two columns share a name, the
            // later cell overwrites the earlier one.
            for (i in row!!.indices) {
                val field = columnsData?.get(i)
                val value = row[i]
                rowMap[field!!.name] = AndroidHelpers.convertToType(value, field.type)
            }
            result.add(rowMap);
        }

        return result
    }

    /*
    * Load appConfig & configure the calendar view
    * */
    private fun loadAppConfig(context: Context, data: ReportQuestionTable) {
        // Only reached when bind found a non-empty app config, which the !! relies on.
        val appConfigJson = data.getAppConfig()!!;

        val reportSetting = resolveReportSetting(context, appConfigJson, data)

        var viewInfo : ViewInfo ?= null;
        var viewInfoByRegex: HashMap<String, ViewInfo>?
        if (AndroidHelpers.isNull(reportSetting)){
            viewInfo = null;
        }else {
            viewInfoByRegex = reportSetting?.viewInfoByRegex;
            if (viewInfoByRegex != null) {
                // Only the "port" entry of viewInfoByRegex is used. With no setting, no regex map
                // or no such entry, viewInfo stays null and the calendar is shown without it.
                viewInfo = viewInfoByRegex["port"]
            };
        }

        showCalendar(context, data, viewInfo);
    }


    // Load config from html string
    private fun loadHtmlConfig(context: Context, data: ReportQuestionTable) {

        var viewInfo: ViewInfo?= null
        // The HTML string is parsed as ViewInfo JSON. An empty string skips parsing, and a null
        // ViewInfo is passed on.
        if (AndroidHelpers.isNotEmptyString(data.getHtmlString())){
            viewInfo = AppConstants.gson.fromJson(
                data.getHtmlString(),
                ViewInfo::class.java
            )
        }

        showCalendar(context, data, viewInfo)

    }

    private fun showCalendar(context: Context,  data: ReportQuestionTable,  viewInfo: ViewInfo?){
        val eventData = buildRowMaps(data);

        // The ready listener calls setupView on the fragment held in the field, once that fragment
        // reports it is ready.
        calendarViewFragment = CalendarViewFragment().withData(object
            : CalendarViewFragment.OnReadyListener {
            override fun onReady() {
                calendarViewFragment.setupView();
            }
        }, eventData);

        // Starts from the activity's extras when there are any, so they travel with the calendar
        // keys in the fragment arguments.
        val bundle : Bundle = intentExtras ?: Bundle();
        bundle.putSerializable("CALENDAR_EVENT_DATA", eventData)
        // If reportFilters is unset, has no "Date" entry, or that list has fewer than three items,
        // bind throws here.
        bundle.putString("startDate", (reportFilters!!["Date"] as ArrayList<*>)[0].toString())
        bundle.putString("endDate", (reportFilters!!["Date"] as ArrayList<*>)[1].toString())
        bundle.putString("filterType", (reportFilters!!["Date"] as ArrayList<*>)[2].toString())
        calendarViewFragment.arguments = bundle;

        // The context must be an AppCompatActivity. The fragment replaces whatever currently sits
        // in R.id.container.
        val activity = context as AppCompatActivity

        val manager = activity.supportFragmentManager;
        // runOnUiThread runs the transaction at once when already on the main thread and posts it
        // otherwise. commit itself applies the change asynchronously.
        activity.runOnUiThread {
            manager
                .beginTransaction()
                .replace(R.id.container, this.calendarViewFragment)
                .commit();
        }
    }

    override fun bind(position: Int, data: ReportQuestionTable, context: Context) {
        // Refreshed on every bind, so the fragment's arguments follow the activity's current
        // intent.
        this.intentExtras = (context as Activity).intent.extras

        // Nothing is shown when the binding or its container is null.
        mBinding?.let { binding: FrameBinding3 ->
            if (binding.container != null){
                // If app_config present
                if(AndroidHelpers.isNotEmptyString(data.getAppConfig())){
                    loadAppConfig(context, data);
                }else{ // Else show, html config
                    loadHtmlConfig(context, data);

                }

            }
        }
    }

    fun withSearchFilters(searchFilters: HashMap<String, ArrayList<Any>>?): CalendarReportViewHolder {
        this.searchFilters = searchFilters
        return this
    }

    /**
     * Returns this for chaining. It must be called before bind, since showCalendar reads the
     * "Date" entry of this map.
     */
    fun withReportFilters(reportFilters: HashMap<String, Any>?): CalendarReportViewHolder {
        this.reportFilters = reportFilters
        return this
    }
}
