/*
 * Shows a report dashboard in a list-based report view and routes filter, date and search input to
 * a data feeder that reloads the dashboard. setupViews must run before any filter or date method,
 * because it creates dataFeeder. It then observes dashboard status and, if filter configuration
 * exists, the filter live data. Each filter emission rebuilds reportFilters and calls
 * refreshDashboard through applyFilters. Toolbar search goes straight to the report view, while
 * category search merges into reportQuestionFilter and then resets the cache and reloads. The two
 * buttons page the section adapter of the first visible report item forward or back.
 */
package ma.dista.activities.reports

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import app.callbacks.ResultListener
import app.callbacks.ViewStateCallback
import app.databinding.ReportListBindingBase
import app.helpers.isNotEmptyList
import app.helpers.isNotNull
import app.helpers.isNull
import app.reports.viewholders.ReportItemViewHolder
import analytics.AnalyticsLogger.logDebugWithTag
import ma.dista.R

import dataRepository.database.models.ReportDashboardTable
import dataRepository.enums.DataSources
import dataRepository.enums.DateWrapper
import dataRepository.repository.DataStatus

import ma.dista.activities.dashboard_bottom_navigation.DashBoardActivityV2
import mvp.base.BaseJobListener
import ma.dista.activities.reports.view.ReportView

/**
 * Implements the query and expand/collapse listeners itself; they are attached to the search item
 * only when that item is selected.
 */
class ReportFragment : ReportBaseFragment<ReportListBindingBase>(), SearchView.OnQueryTextListener,
        MenuItem.OnActionExpandListener {


    /**
     * Called from onViewCreated, once the binding is available.
     */
    interface ReportListener {
        fun onReady()
    }

    /**
     * Assigned in setupViews; only refreshReport checks isInitialized, so the other filter and
     * date methods require setupViews to have run.
     */
    private lateinit var dataFeeder: ReportView.DataFeeder

    private fun observeDashboardStatus() {
        // The fragment view is the lifecycle owner, so this observer stays subscribed only for
        // the view's lifetime rather than the activity's.
        dataFeeder.getDashboardStatus().observe(viewLifecycleOwner) { status ->
            viewModel.errorVisibility.set(status is DataStatus.Error)
            // Only a successful status carries dashboard data for the FAB; any other status only
            // updates errorVisibility.
            if (status is DataStatus.Success) bindDashboardFab(status.data)
        }
    }

    private fun bindDashboardFab(dashboard: ReportDashboardTable?) {
        val dashConfig = dashboard?.let { getDashboardConfigs(it) }
        // Each config sets the FAB visibility in turn, so the last entry decides whether it is
        // shown; only configs with showFab true attach a click listener.
        dashConfig?.forEach { config ->
            binding.fab.visibility = if (config?.showFab == true) View.VISIBLE else View.GONE
            if (config?.showFab == true) binding?.let {
                it.fab.setOnClickListener { view ->
                    viewModel.triggerAction(view, config.actionParams, null) }
            }
        }
    }

    private fun applyFilters() {
        // Dates stored by setDateRange take precedence over the default
        // dateFilterFrom/dateFilterTo bounds.
        dataFeeder.refreshDashboard(
            dashboardId, fromDate?:dateFilterFrom, toDate?:dateFilterTo, reportQuestionFilter, reportFilters, selectedFilters)
    }

    private fun observeFilter() {
        dataFeeder.getFilterLiveData(dashboardId, selectedFilters).observe(viewLifecycleOwner) { filter ->
            logDebugWithTag("REPORT_SCREEN", "**** observeFilter : $filter")
            // Stored filterData wins; when the emission or its filterData is null, filters are
            // rebuilt from the current reportQuestionFilter.
            this.reportFilters = (filter?.filterData as HashMap<String, Any?>?) ?: getSelectedHashMap(this.reportQuestionFilter)
            applyFilterMap(this.reportFilters)
            applyFilters()
        }
    }

    /**
     * Merges the values into reportQuestionFilter, clears the feeder cache for the current filter
     * key, recomputes the date range and reloads; filter must be non-null, and the merge is
     * skipped while reportQuestionFilter is null.
     */
    fun onFiltersChanged(filter: Map<String, Any>?) {
        this.reportQuestionFilter?.putAll(filter!!)
        dataFeeder.resetCache(dashboardId, selectedFilters, reportFilters)
        applyDateRange()
        applyFilterMap(reportFilters)
        applyFilters()
    }

    fun clearSearch() {
        binding.reportView.updateAdapterData()
    }

    /**
     * Expects reportFilters["Date"] to be a list whose first two entries are Long bounds and whose
     * last entry is a String range key; DateWrapper recomputes the bounds, which are written back
     * in place.
     */
    fun applyDateRange() {
        val array = reportFilters?.get("Date") as ArrayList<Any>
        // searchText is copied before the empty-date check, so it is updated even when there are
        // no dates.
        this.reportFilters!!.put("searchText", reportQuestionFilter?.get("searchText"))
        if (!isNotEmptyList(array)) return

        // Reads preDefinedYTDMonth from the first search filter section, so at least one section
        // is required.
        val preDefinedYTDMonth = viewModel.getFilterViewInfo(activityName).searchFilterSectionView.map { it.searchFilterInfo.preDefinedYTDMonth }.first()
        // A null month falls back to 1.
        val finalPreDefinedYTDMonth = if (isNotNull(preDefinedYTDMonth)) preDefinedYTDMonth else 1
        val dates= DateWrapper.calculateToDateAndFromDateInLong(array.last() as String, finalPreDefinedYTDMonth, array.first() as Long, array.get(1) as Long)
        array.set(0, dates.first)
        array.set(1, dates.second)
        this.reportFilters!!.put("Date", array)
    }

    fun setDateRange(fromDate: String, toDate: String, filter: HashMap<String, Any>?, questionFilter: HashMap<String, Any>?) {
        // Replaces reportFilters wholesale; the string dates then override the default bounds in
        // applyFilters.
        this.reportFilters = filter as HashMap<String, Any?>?
        this.fromDate = fromDate
        this.toDate = toDate
        dataFeeder.resetCache(dashboardId, selectedFilters, reportFilters)
        applyFilters()
    }

    private var listener: ReportListener? = null

    /**
     * Returns this so the call can be chained when the fragment is created.
     */
    fun setListener(listener: ReportListener): ReportFragment {
        this.listener = listener
        return this
    }


    fun filterBySearch(query: String?) {
        // A null query is passed on as an empty string.
        binding.reportView.loadDashboard(query.orEmpty())
    }

    override fun refreshReport() {
        // The guard covers configuration changes that arrive before setupViews has created the
        // feeder.
        if (this::dataFeeder.isInitialized)
            dataFeeder.applyFilter(dashboardId, selectedFilters, reportFilters ?: HashMap())
    }

    /**
     * Search menu items
     */
    private var menuSearchItem: MenuItem? = null
    private var searchViewEnabled = false // used to toggle the search icon inside the toolbar

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the current filters on every configuration change.
        refreshReport()
    }

    override fun getLayoutId() = R.layout.fragment_reports

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The host activity must implement BaseJobListener, or this cast throws.
        viewModel.attachView(activity as BaseJobListener)
        return view
    }

    /**
     * Creates the feeder before registering any observer that uses it; the observers are bound to
     * viewLifecycleOwner, so this needs the view to exist.
     */
    fun setupViews() {
        //create data feeder
        dataFeeder = binding.reportView.getOrCreateDataFeeder(viewModel, DataSources.valueOf(dataSource))
            .setDashboardCacheValidity(dashboardCacheValidity)
            .setQuestionCacheValidity(questionCacheValidity)

        // set category search listener to report view
        binding.reportView.setCategorySearchListener(object : ResultListener {
            override fun onResult(result: Object) {
                // On the first category search, seeds the filter with predefinedFilters so that
                // preset filters are kept alongside searchText.
                if(isNull(reportQuestionFilter)){
                    reportQuestionFilter= HashMap()
                    reportQuestionFilter?.putAll(predefinedFilters as Map<String, Any?>)
                }
                reportQuestionFilter?.put("searchText",result)
                onFiltersChanged(reportQuestionFilter as Map<String, Any>?)
            }

        })
        // Uses a fixed fallback color when branding has no primary color; Color.parseColor throws
        // on a malformed string.
        val primaryColor = brandingConfig.colorPrimary ?: "#FD7826"

        binding.primaryButton.setBackgroundColor(Color.parseColor(primaryColor))
        binding.secondaryButton.setBackgroundColor(Color.parseColor(primaryColor))

        // The report view passes an int that is assigned directly as a View visibility of each
        // paging button.
        binding.reportView.setButtonVisiblityCallBackListner(object : ViewStateCallback {
            override val state: ViewBinding get() = binding

            override fun onItemSelected(position: Int) {
                binding.primaryButton.visibility=position
            }

            override fun onItemDeselected(position: Int) {
                binding.secondaryButton.visibility=position
            }
        })

        // initialize start and stop buttons
        binding.primaryButton.setOnClickListener {

            // Paging acts on the first visible report item; a position of -1 means nothing is laid
            // out, so the click does nothing.
            val llm = binding.reportView.layoutManager as LinearLayoutManager
            val firstVisibleItem: Int = llm.findFirstVisibleItemPosition()

            var viewHolder = if (firstVisibleItem == -1) null else binding.reportView.findViewHolderForAdapterPosition(firstVisibleItem)

            if (viewHolder is ReportItemViewHolder) {
                val item = viewHolder
                if (item.sectionAdapter == null) return@setOnClickListener
                item.sectionAdapter?.onNextPage()
            }
        }
        // Same lookup as the primary button, but pages backward.
        binding.secondaryButton.setOnClickListener {

            val llm = binding.reportView.layoutManager as LinearLayoutManager
            val firstVisibleItem: Int = llm.findFirstVisibleItemPosition()

            var viewHolder = if (firstVisibleItem == -1) null else binding.reportView.findViewHolderForAdapterPosition(firstVisibleItem)

            if (viewHolder is ReportItemViewHolder) {
                val item = viewHolder
                if (item.sectionAdapter == null) return@setOnClickListener
                item.sectionAdapter?.onPreviousPage()
            }
        }

        val args = arguments
        // arguments must be set; this flag decides whether onCreateOptionsMenu shows the search
        // icon.
        searchViewEnabled = args!!.getBoolean("reportSearchViewEnabled", false)
        observeDashboardStatus()
        // Without filter configuration the filter observer is never registered, so only dashboard
        // status is observed and a toast is shown.
        if (isNotNull(viewModel.getFilterViewInfo(activityName)))
            observeFilter() else Toast.makeText(context, "Filter configuration not found", Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a DashBoardActivityV2 host gets this fragment's toolbar menu.
        setHasOptionsMenu(activity is DashBoardActivityV2)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.filter_menu, menu)
        menuSearchItem = menu.findItem(R.id.menu_search)
        // When search is disabled, the item keeps the visibility set in the menu resource.
        if (searchViewEnabled)
            if (menuSearchItem != null) {
                menuSearchItem!!.isVisible = true
            }
        super.onCreateOptionsMenu(menu, menuInflater)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_search -> {
                // The query and expand listeners are attached each time the search item is
                // selected.
                val searchView = menuSearchItem?.actionView as SearchView
                searchView.setOnQueryTextListener(this)
                menuSearchItem?.setOnActionExpandListener(this)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // runs on each text change.
        return false
    }

    override fun onQueryTextChange(query: String?): Boolean {
        filterBySearch(query)
        return false
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        clearSearch()
        // Returning true allows the collapse; the adapter data is refreshed so that it no longer
        // reflects the search.
        return true
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener?.onReady()
    }

}
