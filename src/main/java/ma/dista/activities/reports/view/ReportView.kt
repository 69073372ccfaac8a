/*
 * Shows a report dashboard as a vertical list of question cards and keeps it in step with data
 * observed from a report repository. The view holds one DataFeeder, an inner class that keeps the
 * view model and data source. refreshDashboard observes the dashboard LiveData; its observer logs
 * a screen-load event and then observes the dashboard's questions, while loadReportData builds the
 * request inputs and launches the fetch. Each question update rebuilds the search filter values
 * and either binds the list adapter or hands the first question to a ListingDashboardCallback. It
 * then posts a success or no-data status once as many questions as were requested have arrived. A
 * lifecycle owner must be resolvable, from the view's own field or from its context, before any
 * observation starts.
 */
package ma.dista.activities.reports.view

import ui.report.ReportListAdapter
import analytics.AnalyticsLogger
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ResultListener
import app.callbacks.ViewStateCallback
import com.google.gson.reflect.TypeToken
import app.config.JobEventViewModel
import app.json.AppConstants
import app.json.AppConstants.ReportDefaults.DEFAULT_DASHBOARD_CACHE_VALIDITY
import app.json.AppConstants.ReportDefaults.DEFAULT_QUESTION_CACHE_VALIDITY
import app.databinding.ReportListBindingBase
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo
import dataRepository.backend.reportingAPI.models.MobileDeviceReportInputs
import dataRepository.database.models.ReportDashboardTable
import dataRepository.database.models.ReportFilterTable
import dataRepository.database.models.ReportQuestionTable
import dataRepository.enums.DataSources
import dataRepository.enums.DateWrapper
import dataRepository.preferences.ISharedPref
import dataRepository.repository.DataStatus
import dataRepository.repository.RepositoryProvider
import dataRepository.repository.report.ReportRepository
import eventtypes.EventCategory
import eventtypes.LogLevel
import app.helpers.AndroidHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import event.logging.EventLogger
import event.logging.EventLoggerMetaData
import ma.dista.fragments.searchfilter.SearchFilterFragment
import app.storage.StorageProvider
import timer.RecordTimer
import utils.BaseApplication
import views.LifecycleOwnerNotFoundException

/**
 * RecyclerView that owns the report list, the shared filter state and at most one DataFeeder; the
 * feeder reads and writes the view's fields such as questionIds, filterValues and the listeners,
 * so the two must be changed together.
 */
class ReportView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private var feedListener: RecordTimer? = null
    /**
     * Copy of the last question list delivered to the questions observer; being lateinit, it
     * cannot be read before the first delivery.
     */
    private lateinit var reportQuestionsDataForSearch: ArrayList<ReportQuestionTable>
    private var categorySearchListener: ResultListener? = null
    private var buttonVisiblityCallBackListner: ViewStateCallback? = null
    /**
     * Set after each scroll to canScrollVertically(-1), which is true while the list can still
     * move toward its top, that is, when the first item is not fully in view.
     */
    var scrolledToBottom = false
    private var dataFeeder: DataFeeder? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var onListingDashboardCallback: ListingDashboardCallback? = null
    /**
     * Ids last passed to observeQuestions. The questions observer compares the delivered count
     * with this size to decide the whole set has arrived, and observeQuestions compares new ids
     * with it to decide whether to replace the LiveData.
     */
    private var questionIds: List<String> = ArrayList()
    private var tag = "ReportView"
    /**
     * Distinct values per search filter column, keyed by column name and filled by
     * populateFilterValues; entries are replaced per column and never cleared, so a column missing
     * from newer data keeps its earlier values.
     */
    private var filterValues = HashMap<String, ArrayList<Any>>()

    /**
     * Resolved once, on first use, and read for the filter definitions and the asset and user
     * values added to each request.
     */
    private val sharedPref: ISharedPref by lazy {
        ReportViewInitializer.initialize().getInstance()
    }

    /**
     * When a listener is set, each question update hands only the first question to it and the
     * list adapter is never attached.
     */
    interface ListingDashboardCallback {
        fun onQuestionLoaded(question: ReportQuestionTable)
    }



    /**
     * The layout manager is set at construction so the list can lay out before any data arrives;
     * applyFilter replaces it later.
     */
    init {
        setupLayoutManager()
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        scrolledToBottom = canScrollVertically(-1)
    }

    private fun setupLayoutManager() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * Prefers the stored owner, then the context when it is a LifecycleOwner, and otherwise
     * throws, so it never returns null; callers' ?.let blocks therefore always run or the call
     * fails.
     */
    private fun getLifecycleOwner(): LifecycleOwner? {
        return lifecycleOwner ?: (context as? LifecycleOwner) ?: throw LifecycleOwnerNotFoundException(
            "LifeCycleOwner not found, use method setLifeCycleOwner"
        )
    }

    /**
     * Starts loadDashboardData for this view on the IO dispatcher; each call creates its own
     * CoroutineScope.
     */
    fun loadDashboard(dashboardId: String) {
     CoroutineScope(Dispatchers.IO).launch {
         loadDashboardData(dashboardId,this@ReportView)
     }
    }

    fun setButtonVisiblityCallBackListner(buttonVisiblityCallBackListner: ViewStateCallback) {
        this.buttonVisiblityCallBackListner = buttonVisiblityCallBackListner
    }

    fun setCategorySearchListener(categorySearchListener: ResultListener) {
        this.categorySearchListener = categorySearchListener
    }

    fun setOnListingDashboardCallback(listener: ListingDashboardCallback) {
        onListingDashboardCallback = listener
    }

    /**
     * Returns the feeder made by the first call; later calls get that same instance and their
     * viewModel and dataSource arguments are ignored.
     */
    fun getOrCreateDataFeeder(
        viewModel: JobEventViewModel<*>,
        dataSource: DataSources,
    ): DataFeeder {
        return dataFeeder ?: DataFeeder(viewModel, dataSource).also {
            dataFeeder = it
        }
    }

    private fun copyFirstQuestion(dashboard: ArrayList<ReportQuestionTable>): ReportQuestionTable? {
        return if (AndroidHelpers.isNotEmptyList(dashboard)) dashboard[0].deepCopy() else null
    }

    /**
     * Requires the adapter to be a ReportListAdapter and at least one questions delivery to have
     * happened; otherwise the cast or the lateinit read throws.
     */
    fun updateAdapterData() {
        (adapter as ReportListAdapter).submitList(reportQuestionsDataForSearch)
    }

    // Collects the distinct values of every search filter column from the loaded questions.
    private fun populateFilterValues(repository: ReportRepository?,filter_questionData: List<ReportQuestionTable>?) {
        // This list is reused for every filter column. It is cleared for each column, so values
        // accumulate across questions only.
        val list =  ArrayList<Any>()
        // Filter definitions are looked up under the fixed key "ReportsActivity"; each names a
        // report column and the delimiter used to split its values.
        val filterInfos: List<SearchFilterInfo> =
            SearchFilterFragment.getSearchFilterInfos(sharedPref, "ReportsActivity")
        var columnName = ""

        for (searchFilterInfo in filterInfos) {
            list.clear()
            if (filter_questionData != null) {
                // For each question, the first column whose name equals the filter's column name
                // is used; questions without that column add nothing.
                for ((iqData, curQdata) in filter_questionData.withIndex()) {
                    var filterIndex = 0
                    var columnFound = false
                    val columnsData = curQdata.columnsData
                    if (columnsData != null) {
                        for ((colInd, field) in columnsData.withIndex()) {
                            if (field?.name.equals(searchFilterInfo.reportFilterColumnName)) {
                                filterIndex = colInd
                                columnName = field?.name.toString()
                                columnFound = true
                                break
                            }
                        }
                    }
                    if (columnFound) {
                        val rowsData = curQdata.rowsData
                        if (rowsData != null) {
                            for (rowData in rowsData) {
                                if (rowData != null) {
                                    val value = rowData[filterIndex]
                                    if (value != null && !list.contains(value)) {
                                        list.add(value)
                                    }
                                }
                            }
                            // Every collected value is split on the filter's delimiter.
                            // For example, "A;B;A" with ";" gives the set {A, B}.
                            val hashSet: MutableSet<String> = HashSet()
                            for (item in list) {
                                for (value in item.toString().split(searchFilterInfo.filterValuesDelimiter)) {
                                    hashSet.add(value)
                                }
                            }

                            // Each distinct value becomes a one-entry map from the filter column
                            // name to the value: with column "Region" and values {North, South},
                            // the stored list is [{Region=North}, {Region=South}]. The entry is
                            // rewritten for each question that has the column, so the last such
                            // question leaves values gathered from all questions up to it.
                            val valueObjectsList =  ArrayList<Any>()
                            for (value in hashSet) {
                                val hashMap = HashMap<String, Any?>()
                                hashMap[searchFilterInfo.reportFilterColumnName] = value
                                valueObjectsList.add(hashMap)
                            }
                            filterValues[columnName] = valueObjectsList
                        }
                    }
                }
            }
        }
    }

    /**
     * Drives loading for one dashboard screen: it owns the LiveData subscriptions, the selected
     * filters, the adapter and the status LiveData, and its public methods are the entry points
     * the host calls.
     */
    inner class DataFeeder(
        private val viewModel: JobEventViewModel<*>,
        private val dataSource: DataSources
    ) {
        private var questionsAdapter: ReportListAdapter? = null
        /**
         * Gets Error when there is nothing to show and Success otherwise; the host reads it
         * through getDashboardStatus.
         */
        private val dashboardStatus = MutableLiveData<DataStatus<ReportDashboardTable>>()
        private var dashboardCacheValidity: Long =
            DEFAULT_DASHBOARD_CACHE_VALIDITY.toLong()
        private var questionCacheValidity: Long =
            DEFAULT_QUESTION_CACHE_VALIDITY.toLong()

        /**
         * Kept so repeated observe calls reuse the same subscription; removeObservers sets them to
         * null so the next observe call asks the repository for a new one.
         */
        private var dashboardLiveData: LiveData<ReportDashboardTable>? = null
        private var questionsLiveData: LiveData<List<ReportQuestionTable>>? = null
        /**
         * The repository for the feeder's data source is created on first use and then reused.
         */
        private val repositoryLazy = lazy {
            RepositoryProvider.provideReportRepository(dataSource)
        }

        private val dashboardObserver = Observer<ReportDashboardTable?> { dashboard ->
            AnalyticsLogger.logVerboseWithTag(
                tag,
                "**** feedDashboard : observe  : ${dashboard?.dashboardRef}"
            )
            // The questions of a non-null dashboard are observed with a copy of its identifier
            // map.
            dashboard?.let {
                trackDashboardLoad(it)
                observeQuestions(
                    dashboardId = it.dashboardId,
                    questionIds = it.questionIds ?: ArrayList(),
                    additionalIdentifiers = HashMap(it.additionalIdentifiers)
                )
            }
            // For a null dashboard, isEmpty is adapter?.itemCount == 0: a bound but empty adapter
            // posts Error, while with no adapter yet the comparison is false and Success is posted
            // with a null dashboard.
            if (AndroidHelpers.isNull(dashboard)) {
                postDashboardStatus(
                    adapter?.itemCount == 0,
                    dashboard
                )
            }
        }

        private val questionsObserver = Observer<List<ReportQuestionTable>> { questions ->
            var isEmpty = true
            // Filter values are rebuilt before the adapter is configured so setSearchFilters below
            // receives the current values.
            populateFilterValues(null,questions)
            // Keep a copy of the loaded questions for searching.
            reportQuestionsDataForSearch = ArrayList()
            reportQuestionsDataForSearch.addAll(questions )
            // With a listing callback, emptiness is judged from the first question alone; when its
            // rowsData is null, isEmpty stays true.
            if (onListingDashboardCallback !== null) {
                questions?.let {
                    if (!it.isEmpty()) {
                        if (it[0].rowsData != null) {
                            isEmpty = it[0].rowsData?.isEmpty() == true
                        }
                        onListingDashboardCallback?.onQuestionLoaded(it[0])
                    }
                }
            } else {
                    // The same adapter is reconfigured on every delivery with the current filters,
                    // search values and listeners before the new list is submitted.
                    attachAdapter(viewModel)
                        .setReportFilters(selectedFilters as HashMap<String, Any>)
                        .setSearchFilters(filterValues)
                        .setCategorySearchListener(categorySearchListener)
                        .setButtonVisibilityCallback(buttonVisiblityCallBackListner)
                        .setRecyclerScrollListener((ReportScrollListener(this@ReportView)))
                        .submitList(questions)

                // A positive pagination limit on any question shows the pagination layout, which
                // requires the visibility callback's state to be a ReportListBindingBase. The list
                // counts as non-empty when any question has rows or is a Calendar or Category
                // view.
                questions?.forEach { question ->
                    question.getPaginationLimit()?.let { limit ->
                        if (limit > 0 && buttonVisiblityCallBackListner != null) {
                            (buttonVisiblityCallBackListner!!.state as ReportListBindingBase).paginationLayout.visibility = View.VISIBLE
                        }
                    }
                    // Update isEmpty based on question data and type
                    if (!question.rowsData.isNullOrEmpty() || question.getViewType().toString()
                            .equals("Calendar", true)
                        || question.getViewType().toString().equals("Category", true)
                    ) {
                        isEmpty = false
                    }
                }
            }

            // For ids [a, b, c], a delivery of two questions posts nothing, while a delivery of
            // three posts Error or Success.
            if (questions.size == questionIds.size) {
                postDashboardStatus(isEmpty , null)
            }

        }
        /**
         * Uses postValue, so it may be called from any thread; observers receive the value on the
         * main thread, and values posted in quick succession may be merged into the last one.
         */
        private fun postDashboardStatus(isEmpty: Boolean, dashboard: ReportDashboardTable?)
        {
            dashboardStatus.postValue(if (isEmpty) {
                DataStatus.Error(BaseApplication.getLanguageValueFromKey("noDataFound"))
            } else {
                DataStatus.Success(dashboard, BaseApplication.getLanguageValueFromKey("success")) as DataStatus<ReportDashboardTable>
            })
        }
        /**
         * Filters used for new question subscriptions and as the fallback in applyFilter and
         * resetCache.
         */
        internal var selectedFilters = HashMap<String, Any?>()

        fun setDashboardCacheValidity(validity: Long): DataFeeder {
            this.dashboardCacheValidity = validity
            return this
        }

        fun setQuestionCacheValidity(validity: Long): DataFeeder {
            this.questionCacheValidity = validity
            return this
        }

        /**
         * Stores the given map itself, not a copy, so later changes by the caller show here; null
         * becomes a new empty map.
         */
        private fun withSelectedFilters(filters: HashMap<String, Any?>?): DataFeeder {
            this.selectedFilters = filters ?: HashMap()
            return this
        }

        private fun getRepository(): ReportRepository {
            return repositoryLazy.value
        }

        /**
         * Reuses a kept dashboard LiveData and attaches the observer only when it has no active
         * observers, so the same observer is not added twice while the owner is active.
         */
        private fun observeDashboard(
            dashboardId: String,
            additionalIdentifiers: HashMap<String, Any?>
        ) {
            getLifecycleOwner()?.let { lifecycle ->
                dashboardLiveData = dashboardLiveData ?: getRepository().observerDashboard(
                    dashboardId,
                    additionalIdentifiers
                )
                dashboardLiveData!!.let {
                    if (!it.hasActiveObservers()) {
                        it.observe(lifecycle, dashboardObserver)
                    }
                }
            }
        }

        /**
         * Runs in the view model's scope, so the fetch is cancelled when that view model is
         * cleared.
         */
        private fun fetchDashboardData(dashboardId: String, request: MobileDeviceReportInputs) {
            viewModel.viewModelScope.launch {
                fetchDashboardDataInternal(request, this@ReportView, this@DataFeeder,dashboardId)
            }
        }

        /**
         * One adapter is kept for the feeder's lifetime; the object returned by setViewModel is
         * installed as the list's adapter and must be a ReportListAdapter.
         */
        private fun attachAdapter(viewModel: JobEventViewModel<*>): ReportListAdapter {
            questionsAdapter = questionsAdapter ?: ReportListAdapter(context, viewModel)
            adapter = questionsAdapter?.setViewModel(viewModel)
            return adapter as ReportListAdapter
        }

        /**
         * Stores the filters, drops both subscriptions and writes the filter to the repository on
         * IO; the new layout manager resets the scroll position. No subscription is restarted
         * here, so a later observe or refresh call creates new ones with these filters.
         */
        fun applyFilter(
            dashboardId: String,
            additionalIdentifiers: HashMap<String, Any?>,
            selectedFilters: HashMap<String, Any?>?,
        ) {
            setupLayoutManager()
            withSelectedFilters(selectedFilters)
            removeObservers()
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                getRepository().insertFilter(
                    dashboardId,
                    additionalIdentifiers,
                    selectedFilters ?: this@DataFeeder.selectedFilters
                )
            }
        }

        /**
         * Observes one question under the given filters; since questionIds then holds one id, the
         * status is posted as soon as that question is delivered.
         */
        fun loadQuestion(
            dashboardId: String,
            questionId: String,
            from: String?,
            to: String?,
            variables: HashMap<String, Any?>?,
            filters: HashMap<String, Any?>?,
            additionalIdentifiers: HashMap<String, Any?>
        ) {
            withSelectedFilters(filters)
            observeQuestions(dashboardId, listOf(questionId), additionalIdentifiers)
        }

        fun observeQuestions(
            dashboardId: String,
            questionIds: List<String>,
            additionalIdentifiers: HashMap<String, Any?>
        ) {
            // A different id list detaches the old subscription so a new one is requested; with
            // the same ids the kept LiveData is reused, so filters changed since then apply only
            // after removeObservers.
            if (this@ReportView.questionIds != questionIds) {
                questionsLiveData?.removeObserver(questionsObserver)
                questionsLiveData = null
            }
            // A copy is stored so later changes to the caller's list do not affect the completion
            // check.
            this@ReportView.questionIds = questionIds.toList()
            AnalyticsLogger.logError("***** dashboardId : $dashboardId : questionIds : $questionIds : additionalIdentifiers : $additionalIdentifiers")
            getLifecycleOwner()?.let { lifecycle ->
                questionsLiveData = questionsLiveData ?: getRepository().observeQuestions(
                    dashboardId,
                    questionIds,
                    additionalIdentifiers,
                    selectedFilters
                )
                questionsLiveData!!.let {
                    if (!it.hasActiveObservers()) {
                        it.observe(lifecycle, questionsObserver)
                    }
                }
            }
        }

        /**
         * Subscriptions are cleared first so observeDashboard requests a new LiveData, and the
         * observer is attached before loadReportData launches the fetch.
         */
        fun refreshDashboard(
            dashboardId: String,
            from: String?,
            to: String?,
            variables: HashMap<String, Any?>?,
            filters: HashMap<String, Any?>?,
            additionalIdentifiers: HashMap<String, Any?>
        ) {
            withSelectedFilters(filters)
            removeObservers()
            observeDashboard(dashboardId, additionalIdentifiers)
            loadReportData(dashboardId, from, to, variables, filters, additionalIdentifiers)
        }

        /**
         * dashboardName is passed to the fetch as the dashboard id.
         */
        fun loadReportData(
            dashboardName: String,
            from: String?,
            to: String?,
            variables: HashMap<String, Any?>?,
            filters: HashMap<String, Any?>?,
            additionalIdentifiers: HashMap<String, Any?>
        ) {
            withSelectedFilters(filters)
            val request = buildReportInputs(from, to, variables, filters, additionalIdentifiers)
            fetchDashboardData(dashboardName, request)
        }

        private fun buildReportInputs(
            from: String?,
            to: String?,
            variables: HashMap<String, Any?>?,
            selectedFilters: HashMap<String, Any?>?,
            additionalIdentifiers: HashMap<String, Any?>
        ): MobileDeviceReportInputs {
            val request = MobileDeviceReportInputs(
                DateWrapper.getServerInputDateFormat(from),
                DateWrapper.getServerInputDateFormat(to),
                additionalIdentifiers
            )
            // Each variable is sent as its toString() text; when there are none, an empty
            // searchText variable is sent instead.
            variables?.forEach { (key, value) ->
                request.setVariableInfo(key, value.toString())
            }
            if (AndroidHelpers.isNullOrEmptyMap(variables))
                request.setVariableInfo("searchText", "")
            // Only list-valued filters become variables, and the first element's type decides the
            // format: ["A", "B"] becomes 'A','B' and [1, 2] becomes 1,2. Empty lists and non-list
            // values are skipped.
            selectedFilters?.forEach { (key, value) ->
                if (value is List<*>) {
                    val inClause = if (value.isNotEmpty()) {
                        if (value[0] is String) { // For string values, wrap each item in single quotes
                            var joined = ""
                            for (obj in value) {
                                joined += "'$obj',"
                            }
                            // Drops the trailing comma left by the loop.
                            joined.substring(0, joined.length - 1)
                        } else { // For numeric values, keep the original format
                            TextUtils.join(",", value )
                        }
                    } else {
                        null
                    }
                    if (inClause != null) {
                        request.setVariableInfo(key, inClause)
                    }
                }
            }
            // Preference values are added last: assetId always, emailId and uniqueId only when
            // non-empty.
            request.setVariableInfo("assetId", sharedPref.assetId.toString())
            if (AndroidHelpers.isNotEmptyString(sharedPref.emailId)) {
                request.setVariableInfo("emailId", sharedPref.emailId)
            }
            if (sharedPref.assetInfo != null &&
                AndroidHelpers.isNotEmptyString(sharedPref.assetInfo.uniqueId)
            ) {
                request.setVariableInfo(
                    "uniqueId", sharedPref.assetInfo.uniqueId
                )
            }
            return request
        }

        /**
         * Turns the dashboard into a generic map by writing it to JSON and reading it back with
         * the shared Gson, then logs an analytics screen-load event named after its reference
         * name, with metadata from preferences and the dashboard id as entity id.
         */
        private fun trackDashboardLoad(dashboard: ReportDashboardTable) {
            val typeToken = object : TypeToken<HashMap<String, Any?>>() {}
            val gson = AppConstants.gson
            val listString = gson.toJson(dashboard)
            val jsonObjectMap = gson.fromJson<HashMap<String, Any?>>(listString, typeToken.type)
            val storageConfig = StorageProvider.getStorageConfig()
            val metaData = EventLoggerMetaData.fromSharedPref(sharedPref).apply { entityId = (
                dashboard.dashboardId) }

            storageConfig.logEvent(EventLogger.EventLogBuilder(
                dashboard.referenceName.toString(),
                EventCategory.SCREEN_LOAD.value,
                LogLevel.ANALYTICS)
                .setData(jsonObjectMap)
                .setMetaData(metaData)
                .build())
        }

        /**
         * Detaches both observers and forgets both LiveData objects so the next observe call
         * builds subscriptions with the current filters; like the observe calls, it needs a
         * resolvable lifecycle owner.
         */
        private fun removeObservers() {
            getLifecycleOwner()?.let { lifecycle ->
                dashboardLiveData?.removeObserver(dashboardObserver)
                questionsLiveData?.removeObserver(questionsObserver)
                dashboardLiveData = null
                questionsLiveData = null
            }
        }

        /**
         * Returns a new repository LiveData on each call; it is not kept in dashboardLiveData and
         * no observer is attached here.
         */
        fun getDashboardLiveData(
            dashboardName: String,
            additionalIdentifiers: HashMap<String, Any?>
        ): LiveData<ReportDashboardTable> =
            getRepository().observerDashboard(dashboardName, additionalIdentifiers)

        fun getFilterLiveData(dashboardName: String, additionalIdentifiers: HashMap<String, Any?>): LiveData<ReportFilterTable> =
            getRepository().observerFilter(dashboardName, additionalIdentifiers)

        /**
         * Returns the mutable LiveData itself, so outside code can also post to it.
         */
        fun getDashboardStatus(): MutableLiveData<DataStatus<ReportDashboardTable>> {
            return dashboardStatus
        }

        /**
         * Resets the repository's data validity for this dashboard and filters on IO; nothing is
         * reloaded or resubscribed here.
         */
        fun resetCache(
            dashboardName: String,
            additionalIdentifiers: HashMap<String, Any?>,
            selectedFilters: HashMap<String, Any?>?,
        ) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                getRepository().resetDataValidity(
                    dashboardName,
                    additionalIdentifiers,
                    selectedFilters ?: this@DataFeeder.selectedFilters
                )
            }
        }
    }

}
