/*
 * Shows a list of jobs that the user can swipe to refresh, search and filter, and the source of
 * the jobs depends on a listing-type code taken from the fragment arguments. initViews sets up the
 * binding, view model and adapter, and builds filter choices from shared preferences. It then
 * posts a cache read and starts a refresh. A refresh either fetches nearby jobs from a location
 * fix or fetches jobs by type and passes them to saveJobsToCache, while the visible list is fed
 * only by the single cached LiveData watched in observeJobs. Filter results come back through
 * onActivityResult, become filteredValues, and run the cache query again through applyFilters.
 */
package ma.dista.fragments.job

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.search.SearchFilterDataHolder

import dataRepository.backend.assetAPI.models.Coordinate
import dataRepository.backend.coreAPI.configurations.eventConfig.ExtendedEventParams
import dataRepository.backend.coreAPI.configurations.jobConfig.SqliteQueryParams
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterViewInfo
import dataRepository.beans.NavChildBean
import dataRepository.database.models.JobTable

import java.util.ArrayList
import java.util.HashMap

import ma.dista.R
import ma.dista.activities.navigation.NavigationActivity
import ma.dista.activities.poimapsview.POIMapViewActivity
import ma.dista.activities.searchFilters.SearchFilterActivity
import ma.dista.dynamicViews.fragment.EventDialogFragment
import ma.dista.jobs.JobsAdapter
import ma.dista.jobs.NearbyMapsActivity
import ma.dista.receivers.DistaBroadcastReceiver

import app.BR
import app.databinding.JobsListBinding

import app.jobs3.JobListViewModel
import app.jobs3.JobViewCallback
import app.json.AppConstants
import logging.AppLogger
import app.map.MapViewDataHolder

import utils.helpers.SequenceSortUtility

import views.CustomMapView

import app.helpers.AndroidHelpers

/**
 * initViews passes this fragment to the view model through setNavigator(this). Because binding,
 * jobViewModel and jobsAdapter are lateinit, initViews must run before any method that touches
 * them.
 */
class JobListingFragment : EventDialogFragment<JobsListBinding, JobListViewModel>(), SwipeRefreshLayout.OnRefreshListener,
        SearchView.OnQueryTextListener, DistaBroadcastReceiver.NotificationListener, JobViewCallback {

    /**
     * Called from onViewCreated after the base class has set up the view. It is attached through
     * setListener.
     */
    interface OnViewCreatedListener{
        fun onViewCreated()
    }

    internal lateinit var jobsAdapter: JobsAdapter
    private lateinit var binding: JobsListBinding
    internal lateinit var jobViewModel: JobListViewModel
    private var assetId : Long ?= null
    private var activityApiType : String ?= null

    private var searchMenuItem: MenuItem? = null
    private var mapViewMenuItem: MenuItem? = null
    /**
     * The same code launches SearchFilterActivity and identifies its result in onActivityResult.
     */
    private val filterRequestCode = 11
    /**
     * Built once in initViews, and only when a job filter section is configured. It is sent to the
     * filter screen as its list of choices.
     */
    private var searchFilterDataHolder : SearchFilterDataHolder ?= null
    private var searchFilterViewInfo : SearchFilterViewInfo ?= null
    /**
     * Values picked in the filter screen. applyFilters passes them to getCachedJobs as an array,
     * or passes null when there are none.
     */
    private var filteredValues: List<String> ?= null
    private var searchFilterInfo : SearchFilterInfo ?= null
    private var listener: OnViewCreatedListener? = null
    private var viewInfoType: String? = null
    /**
     * The cached source being watched right now. observeJobs keeps it so it can detach it before
     * watching a new query.
     */
    private var cachedJobsLiveData: LiveData<*>? = null

    private val tag = "JobListingFragment"
    override fun getScreenName() = "JOB_LISTING_SCREEN"
    override fun getLayoutId() = R.layout.activity_jobs
    /**
     * Stays "11" until initViews reads the argument. refreshJobs treats "10", "12" and "13"
     * differently from every other value.
     */
    internal var listingType = "11"
    /**
     * The last selection map returned by the filter screen. It is sent back as "SelectedHashMap"
     * the next time the filter screen opens.
     */
    private var selectedFilterMap = HashMap<String, Any>()
    var jobs : List<JobTable> = arrayListOf()

    /**
     * Returns this so the call can be chained. The listener only fires if it is set before
     * onViewCreated runs.
     */
    fun setListener(viewListener: OnViewCreatedListener): JobListingFragment {
        listener = viewListener
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Call the listener method if the listener is not null
        listener?.onViewCreated()
    }

    /**
     * Tries again by re-reading the cache after 500 ms. Because the delay is non-zero,
     * loadJobsDelayed also shows the loader.
     */
    override fun showError(message: String?) {
        loadJobsDelayed(500L)
    }

    /**
     * Always stops the swipe spinner, but only a successful refresh updates the empty state from
     * the adapter's current jobs.
     */
    fun onRefreshFinished(success: Boolean) {
        binding.refreshLayout.isRefreshing = false
        if (success) {
            setEmptyState(jobsAdapter.getJobs().isEmpty())
        }
    }

    fun initViews() {
        binding = viewDataBinding as JobsListBinding
        jobViewModel = createViewModel()
        jobViewModel.setNavigator(this)

        listingType = arguments?.getString("activityListingType").toString()
        // Falls back to "11" whenever the helper reports the argument as blank.
        listingType = if (AndroidHelpers.isNullOrBlankString(listingType)) "11" else listingType
        // viewInfoType starts as null, so the adapter's view info is looked up under
        // "JOB_LIST_VIEW" unless it was set beforehand.
        viewInfoType = if (AndroidHelpers.isNullOrBlankString(viewInfoType)) "JOB_LIST_VIEW" else viewInfoType
        activityApiType = arguments?.getString("activityApiType")
        // Bundle.getLong returns 0 when the key is missing, so this is null only when there are no
        // arguments at all. getAssetId treats both 0 and null as absent.
        assetId = arguments?.getLong("assetId")
        if(assetId == null){
            Toast.makeText(context, getLangData("invalidAssetId"), Toast.LENGTH_LONG).show()
        }
        // Must be loaded before findJobFilterInfo and the animation getters, because all of them
        // read it.
        searchFilterViewInfo = loadSearchFilterViewInfo()

        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setColorSchemeResources(R.color.colorRed, R.color.colorGreen, R.color.colorYellow, R.color.colorBlue, R.color.colorOrange)

        jobsAdapter = JobsAdapter(context, jobViewModel).setColorAccent(themeColors.colorAccent).setListingType(listingType).setViewInfo(sharedPref.getViewInfoByKey(viewInfoType))
        binding.setAdapter(jobsAdapter)
        // The coordinator is shown only for listing type "10", compared ignoring case.
        binding.coordinator.visibility = if ("10".equals(listingType, true)) View.VISIBLE else View.GONE
        binding.secondaryButton.visibility = if (AndroidHelpers.packageNameContains("nestle")) View.VISIBLE else View.GONE

        searchFilterInfo = findJobFilterInfo()
        // Checking that the holder is still null stops a second initViews call from rebuilding the
        // filter choices.
        if(AndroidHelpers.isNotNull(searchFilterInfo) && AndroidHelpers.isNull(searchFilterDataHolder)) {
            searchFilterDataHolder = SearchFilterDataHolder()
            var list: Any = ArrayList<Any>()
            // This match is exact and case-sensitive, while findJobFilterInfo ignores case. Any
            // name that misses all three branches leaves an empty list, so the filter screen gets
            // no choices.
            when (searchFilterInfo!!.searchFieldName) {
                "jobState" -> {
                    list = sharedPref.getJobStates(listingType)
                }
                "jobStatus" -> {
                    list = sharedPref.getJobStatuses(listingType)
                }
                "customerJobType" -> {
                    list = sharedPref.getCustomerJobTypes(listingType)
                }
            }

            // Each value becomes a one-entry map keyed by the field name, which is the same shape
            // that buildFilterValues reads back from the filter result.
            val searchFieldNameList = wrapObjectsAsMaps(list, searchFilterInfo!!.searchFieldName)
            searchFilterDataHolder!!.setSearchFilterData(searchFieldNameList)
        }

        // Even with a zero delay the read is posted to the handler, so it runs after initViews
        // returns and after refreshJobs has started.
        loadJobsDelayed(0)
        refreshJobs()
    }

    override fun onNotification() = refreshJobs()

    fun refreshJobs() {
        // Closes and collapses the search action view so that every refresh ends with search
        // closed.
        searchMenuItem?.let {
            val searchView = it.actionView as SearchView
            if (!searchView.isIconified) searchView.isIconified = true
            it.collapseActionView()
        }

        // Listing type "13" lists the jobs near the current location
        if (listingType == "13") {
            jobViewModel.locationHelper.setLocationCallback { location, message ->
                onLocationFetched(this, location, message)
            }.requestLocation()
        } else {
            // A non-blank activityApiType overrides the listing type when choosing the fetch. For
            // example, listing "11" with API type "12" calls fetchCompletedJobs, but the results
            // are still cached under "11".
            val activityType = if (AndroidHelpers.isNullOrBlankString(activityApiType)) listingType else activityApiType
            val liveData = when (activityType) {
                "10" -> jobViewModel.fetchOpenAlerts(getAssetId())
                "12" -> jobViewModel.fetchCompletedJobs(getAssetId())
                else -> jobViewModel.fetchOngoingJobs(getAssetId())
            }
            // Fetched jobs are not bound to the adapter here. They go to saveJobsToCache, and the
            // list shows whatever observeJobs reads back.
            liveData.observe(this) { jobInfos -> jobViewModel.saveJobsToCache(jobInfos, listingType) }
        }
    }

    // onActivityResult to handle result from search filters
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code, or a result that is not RESULT_OK, is ignored.
        if (requestCode == filterRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (AndroidHelpers.isNotNull(data)) {
                    if(data!!.hasExtra("FilteredList")) {
                        val result: List<Any> = data.getSerializableExtra("FilteredList") as List<Any>
                        // An empty selection leaves filteredValues unchanged, so the previous
                        // filter stays in force.
                        if (AndroidHelpers.isNotEmptyList(result)) {
                            applySearchResults(result)
                        }
                    }
                }

                // This read is outside the null check above. With RESULT_OK and no data intent or
                // no map extra, it yields null.
                val hashMap: HashMap<String, Any>? = data?.getSerializableExtra("FilteredHashMap") as? HashMap<String, Any>

                // Only a non-empty map replaces the stored selection.
                if (hashMap != null && AndroidHelpers.isNotEmptyMap(hashMap)) {
                    selectedFilterMap = hashMap
                }
            }
        }
    }

    /**
     * For example, with no assetId argument the value is 0, so sharedPref.assetId is returned.
     */
    private fun getAssetId(): Long? {
        if (AndroidHelpers.isNotNull(assetId) && AndroidHelpers.isNonZero(assetId!!)) {
            return assetId
        }
        return sharedPref.assetId
    }

    private fun loadSearchFilterViewInfo() : SearchFilterViewInfo? {
        return sharedPref.getSearchFilterInfoByName(JobListingFragment::class.java.simpleName)
    }

    /**
     * Animation name used for closing the filter screen, taken from configuration. It defaults to
     * "EXIT_RIGHT" when missing or empty.
     */
    private  fun getExitAnimation(): String {
        if(AndroidHelpers.isNotNull(searchFilterViewInfo) && AndroidHelpers.isNotEmptyString(searchFilterViewInfo!!.howToClose)){
            return searchFilterViewInfo!!.howToClose
        }
        return "EXIT_RIGHT"
    }

    /**
     * Animation name used for opening the filter screen. It defaults to "ENTER_RIGHT" when missing
     * or empty.
     */
    private fun getEnterAnimation(): String {
        if(AndroidHelpers.isNotNull(searchFilterViewInfo) && AndroidHelpers.isNotEmptyString(searchFilterViewInfo!!.howToOpen)){
            return searchFilterViewInfo!!.howToOpen
        }
        return "ENTER_RIGHT"
    }

    /**
     * Returns the first section whose field name is jobState, jobStatus or customerJobType,
     * ignoring case. With no config, no sections or no match it returns null, and the filter menu
     * action then only shows a toast.
     */
    private fun findJobFilterInfo(): SearchFilterInfo? {
        if(AndroidHelpers.isNotNull(searchFilterViewInfo) && AndroidHelpers.isNotEmptyList(searchFilterViewInfo!!.searchFilterSectionView)) {
            for (searchFilterViewItem in searchFilterViewInfo!!.searchFilterSectionView) {
                val filterInfo = searchFilterViewItem.searchFilterInfo
                if (AndroidHelpers.isNotNull(filterInfo) && (filterInfo.searchFieldName.equals("jobState", ignoreCase = true)
                        || filterInfo.searchFieldName.equals("jobStatus", ignoreCase = true)
                        || filterInfo.searchFieldName.equals("customerJobType", ignoreCase = true))
                ) {
                    return filterInfo
                }
            }
        }

        return null
    }

    /**
     * True when the params are null, orderBy is blank, or orderBy is "JOB_SEQUENCE". Any other
     * non-blank orderBy returns false.
     */
    internal fun isDefaultOrdering(sqliteQueryParams: SqliteQueryParams?): Boolean {
        return AndroidHelpers.isNull(sqliteQueryParams) || AndroidHelpers.isNullOrBlankString(sqliteQueryParams?.orderBy)
                || "JOB_SEQUENCE" == sqliteQueryParams?.orderBy
    }

    /**
     * Builds an action that opens POIMapViewActivity. The adapter's original jobs are converted to
     * maps, wrapped in a MapViewDataHolder, and serialised with GSON into the "MapViewRawData"
     * extra.
     */
    private fun getActionParams(): ActionParams {
        val params = ActionParams("ACTIVITY")
        params.activityClass = POIMapViewActivity::class.java.name

        val hashMap = HashMap<String, String?>()
        hashMap["activityListingType"] = listingType
        hashMap["activityTitle"] = "Map"
        val mapViewDataHolder = MapViewDataHolder()
        mapViewDataHolder.setRawData(toHashMapList(jobsAdapter.getOriginalJobInfos()))
        hashMap["MapViewRawData"] = AppConstants.GSON.toJson(mapViewDataHolder)
        params.extendedParams = ExtendedEventParams(hashMap).extendedParams

        return params
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_job_list, menu)
        searchMenuItem = menu.findItem(R.id.action_search)
        mapViewMenuItem = menu.findItem(R.id.action_map_view)
        mapViewMenuItem!!.isVisible = sharedPref.isMapViewEnabled
        // Search is visible for listing type "12" even when preferences disable search. For every
        // other type it follows the preference.
        searchMenuItem!!.isVisible = "12" == listingType || !sharedPref.isSearchDisabled
        menu.findItem(R.id.action_filter).isVisible = sharedPref.enabledViewsContains("JOB_FILTER_VIEW")
        super.onCreateOptionsMenu(menu, inflater)

    }

    /**
     * Returns true for every item, including items this method does not handle.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                val searchView = searchMenuItem!!.actionView as SearchView
                // The hint and the query listener are attached only when the search item is
                // selected, so typing filters the list only after the item has been tapped.
                searchView.setQueryHint(getLangData("typeHereToSearch"))
                searchView.setOnQueryTextListener(this)
                AppLogger.log("SearchTestLog")
            }

            R.id.action_map_view -> jobViewModel.triggerAction(null, getActionParams(), null)

            R.id.action_filter -> {
                if (AndroidHelpers.isNotNull(searchFilterInfo)) {
                    val intent = Intent(context, SearchFilterActivity::class.java)
                    intent.putExtra("SearchFilterDataHolder", searchFilterDataHolder)
                    intent.putExtra("searchFilterInfoName", JobListingFragment::class.java.simpleName)
                    intent.putExtra("activityEnterAnimation", getEnterAnimation())
                    intent.putExtra("activityExitAnimation", getExitAnimation())
                    intent.putExtra("SelectedHashMap", selectedFilterMap)
                    startActivityForResult(intent, filterRequestCode)
                } else {
                    Toast.makeText(context, "No JobFilter Configuration Found.", Toast.LENGTH_LONG).show()
                }
            }
        }
        return true
    }

    override fun onRefresh() = refreshJobs()

    /**
     * The adapter's Filter filters the jobs it has already loaded, with no new query. Returning
     * false leaves the default handling to the SearchView.
     */
    override fun onQueryTextChange(searchQuery: String?): Boolean {
        jobsAdapter.filter.filter(searchQuery)
        return false
    }

    /**
     * Submitting a query does nothing extra, because filtering already happens as the text
     * changes.
     */
    override fun onQueryTextSubmit(searchQuery: String?): Boolean = false


    override fun onStop() {
        super.onStop()
        // Added in onResume and removed here, so notifications trigger refreshJobs only between
        // those two callbacks.
        DistaBroadcastReceiver.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        DistaBroadcastReceiver.addListener(this)
    }

    /**
     * After the base handling, the list is rebuilt from the cache so stored jobs stay visible when
     * a location fix fails.
     */
    override fun onError(message: String?) {
        super.onError(message)
        applyFilters()
    }

    private fun applySearchResults(result: List<Any>) {
        // This assertion holds on the usual path, because the filter screen is launched only when
        // searchFilterInfo is non-null.
        val searchFieldName = searchFilterInfo!!.searchFieldName
        buildFilterValues(result, searchFieldName)
    }

    /**
     * Passes the filter values and the field name when each is present, and null in its place
     * otherwise, giving four combinations.
     */
    private fun applyFilters() {
        if (AndroidHelpers.isNotEmptyList(filteredValues)) {
            if(AndroidHelpers.isNotNull(searchFilterInfo) && AndroidHelpers.isNotEmptyString(searchFilterInfo!!.searchFieldName)){
                observeJobs(listingType, filteredValues!!.toTypedArray<String>(), searchFilterInfo!!.searchFieldName)
            }else{
                observeJobs(listingType, filteredValues!!.toTypedArray<String>(), null)
            }
        } else {
            if(AndroidHelpers.isNotNull(searchFilterInfo) && AndroidHelpers.isNotEmptyString(searchFilterInfo!!.searchFieldName)){
                observeJobs(listingType, null, searchFilterInfo!!.searchFieldName)
            }else{
                observeJobs(listingType, null, null)

            }
        }
    }

    /**
     * Example: result [{jobState=x}, {jobState=y}] with field "jobState" gives ["x", "y"]. A map
     * without the key contributes the string "null", and an empty field name changes nothing.
     */
    private fun buildFilterValues(result: List<Any>, searchFieldName: String) {
        val stringList = ArrayList<String>()

        if(AndroidHelpers.isNotEmptyString(searchFieldName)) {
            for (item in result) {
                val map = item as Map<*, *>
                stringList.add(map[searchFieldName].toString() + "")
            }
            filteredValues = stringList
            applyFilters()
        }
    }

    /**
     * When this callback runs, it opens NearbyMapsActivity for the current listing type.
     */
    override fun hideLoading() = NearbyMapsActivity.start(activity as AppCompatActivity?, listingType)

    /**
     * ViewModelProvider keeps one instance per owner, so every call returns the same object as
     * jobViewModel. The fragment must be attached to an activity for the !! to pass.
     */
    override fun createViewModel(): JobListViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(activity?.application!!)).get(JobListViewModel::class.java)

    override fun onActionClicked(view: View?, eventParams: ActionParams?, extraData: Any?) {
        super<EventDialogFragment>.onActionClicked(view, eventParams, extraData)
    }


    override fun showMapLocation(view: CustomMapView?, widget: AppCompatImageView?, coordinate: Coordinate?) {
        super.showMapLocation(view, widget, coordinate)
    }

    /**
     * The title text is reset on every call, even when the container is hidden.
     */
    override fun setEmptyState(empty: Boolean) {
        binding.container.visibility = if (empty) View.VISIBLE else View.GONE
        binding.emptyTitle.text = getLangData("noJobsFound")
    }

    override fun getViewMapId(): Int = BR.viewModel

    /**
     * Asks the host to handle the custom event "CREATE_ASSET_ALERT" through a NavChildBean. Under
     * any host that is not a NavigationActivity it does nothing.
     */
    override fun showLoading() {
        val childBean = NavChildBean("-1")
        childBean.customEvent = "CREATE_ASSET_ALERT"

        if(activity is NavigationActivity<*, *>) {
            (activity as NavigationActivity<*, *>).onNavChildSelected(childBean)
        }
    }

    /**
     * Shows the loader only for a non-zero delay. Handler() binds to the looper of the calling
     * thread.
     */
    private fun loadJobsDelayed(loadDelay: Long) {
        if (AndroidHelpers.isNonZero(loadDelay)) createViewModel().showLoader()
        Handler().postDelayed(
                { loadJobsNow() },
                loadDelay
        )
    }

    private fun loadJobsNow() {
        applyFilters()
        // hideLoader runs right after the observer is registered, not after the data arrives.
        jobViewModel.hideLoader()
    }

    /**
     * Each call detaches the previous cached source before watching the new one. Otherwise an
     * older query, such as one with an earlier filter, would keep overwriting the list.
     */
    private fun observeJobs(activityType: String?, jobStates: Array<String>?, jobStateValue: String?) {
        cachedJobsLiveData?.removeObservers(this@JobListingFragment)
        val liveData = jobViewModel.getCachedJobs(activityType, jobStates, jobStateValue)
        cachedJobsLiveData = liveData
        liveData.observe(this@JobListingFragment) { jobs: List<JobTable> ->
            val isDefaultSort = isDefaultOrdering(sharedPref.getQueryJobsByListingType(listingType))
            this@JobListingFragment.jobs = SequenceSortUtility.sortJobsByActivityType(jobs, listingType, isDefaultSort)

            setEmptyState(AndroidHelpers.isNullOrEmptyList(this@JobListingFragment.jobs))
            jobsAdapter.updateJobs(this@JobListingFragment.jobs)
        }
    }

    companion object {
        @JvmStatic
        private fun wrapObjectsAsMaps(objects: Any, dbFieldName: String): List<Any> {
            val result = ArrayList<Any>()
            val objectList = AndroidHelpers.toList(objects)
            if(AndroidHelpers.isNotEmptyString(dbFieldName)) {
                for (i in objectList.indices) {
                    val map = HashMap<String, Any>()
                    map[dbFieldName] = objectList[i]
                    result.add(map)
                }
            }

            return result
        }

        private fun onLocationFetched(fragment: JobListingFragment, location: Location?, message: String?) {
            // Location updates are stopped first so that one fix leads to exactly one fetch.
            fragment.jobViewModel.locationHelper.stopLocationUpdates()
            if (location == null) {
                fragment.onError(message)
                fragment.jobViewModel.hideLoader()
                return
            }
            val result = fragment.jobViewModel.fetchNearbyJobs(location)
            // If the returned LiveData already has an observer, no new one is added, so repeated
            // refreshes that return the same instance do not stack handlers.
            if (!result.hasObservers()) {
                val handler = JobInfoListHandler(fragment)
                result.observe(fragment) { jobInfos -> handler.invoke(jobInfos) }
            }
        }

        /**
         * Each job is serialised to JSON and parsed back as a plain map. If any conversion throws,
         * the loop stops and returns the maps converted so far.
         */
        private fun toHashMapList(originalJobInfos: List<JobTable>): List<Any> {
            val mapList: MutableList<Any> = ArrayList<Any>()
            try {
                for (originalJobInfo: JobTable in originalJobInfos) {
                    val response = AppConstants.GSON.toJson(originalJobInfo)
                    val map = AppConstants.GSON.fromJson<Any>(response, HashMapTypeToken().type) as HashMap<*, *>
                    mapList.add(map)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return mapList
        }
    }
}
