/*
 * Hosts one of three report fragments in the content frame and routes refresh, search and filter
 * events to it. The fragment is chosen in onCreate from fields that readIntentExtras fills, so
 * onCreate relies on that having run first; reading the lateinit orientationtype before it is set
 * would throw. Swipe-to-refresh and result code 2 both go through onRefresh, which clears the
 * stored search text and pushes reportFilterData to each fragment that was created. Search typing
 * and collapse go to the listing or standard fragment. The toolbar title follows the view model's
 * sync date.
 */
package ma.dista.activities.reports

import analytics.AnalyticsLogger
import analytics.NetworkUtils
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.BR
import app.databinding.ProgressFrameBinding
import dataRepository.enums.DateWrapper
import app.helpers.AndroidHelpers
import intentFactory.IntentFactory
import java.util.Date
import ma.dista.R
import ma.dista.activities.navigation.NavigationActivity
import ma.dista.activities.reports.view.ListingReportFragment
import app.filter2.ReportsViewModel

class ReportsActivity : NavigationActivity<ProgressFrameBinding, ReportsViewModel>(), SwipeRefreshLayout.OnRefreshListener, SearchView.OnQueryTextListener, MenuItem.OnActionExpandListener {

    companion object IntentLauncher {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return createIntent(context, null)
        }

        /**
         * The context is force-unwrapped, so a null context throws here instead of inside
         * IntentFactory.
         */
        fun createIntent(context: Context?, backPressedIntent: Intent?): Intent {
            return IntentFactory.getIntent(context!!, ReportsActivity::class.java, backPressedIntent)
        }
    }

    private var dashboardId: String? = null
    /**
     * Filter map shared by onRefresh, applyCalendarFilter and onEventReceived; its "searchText"
     * key is reset to an empty string before filters are re-applied.
     */
    private var reportFilterData: HashMap<String, Any?>? = null
    private var searchMenuItem: MenuItem? = null
    private var searchViewEnabled = false
    private lateinit var orientationtype: String
    private var listingDashboard = false
    /**
     * Only one of these three lateinit fragments is assigned per activity, so other code checks
     * isInitialized before touching them.
     */
    private lateinit var reportFragment: ReportFragment
    private lateinit var listingReportFragment: ListingReportFragment
    private lateinit var reportOrientationFragment: ReportOrientationFragment

    override fun getScreenName(): String {
        return "REPORT_SCREEN"
    }

    override fun getViewModelVariableId(): Int {
        return BR.viewModel
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        // A missing dashboardId becomes "0" rather than null.
        dashboardId = intent.getStringExtra("dashboardId") ?: "0"
        searchViewEnabled = intent.getBooleanExtra("reportSearchViewEnabled", false)
        orientationtype = intent.getStringExtra("orientationType") ?: "default"
        if (intent.hasExtra("reportQuestionFilter")) {
            // The extra is read as a HashMap, and its "detailsActivityTitle" entry, if present,
            // sets the title.
            reportFilterData = intent.getSerializableExtra("reportQuestionFilter") as HashMap<String, Any?>?
            readDetailsActivityTitle(reportFilterData)
        }
        // listingDashboard stays false unless the extra is present.
        if (intent.hasExtra("isListingDashboard")) {
            listingDashboard = intent.getBooleanExtra("isListingDashboard", false)
        }
    }

    override fun isAssetInfoAvailable(): Boolean {
        return true
    }

    private fun readDetailsActivityTitle(reportQuestionData: HashMap<String, Any?>?) {
        if (reportQuestionData != null) {
            // Only a non-null entry replaces detailsActivityTitle, and it is converted with
            // toString.
            if (reportQuestionData["detailsActivityTitle"] != null) {
                detailsActivityTitle = reportQuestionData["detailsActivityTitle"].toString()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_reports
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 2 reloads the report; every other code is left to the base class.
        if (requestCode == 2) {
            AnalyticsLogger.logInfo("OnActivity result : Report activity")
            onRefresh()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment: ReportBaseFragment<*>
        // Selection order matters: a "sensor" orientation, matched case-insensitively, wins even
        // when isListingDashboard is true; the standard ReportFragment is the fallback.
        if ("sensor".equals(orientationtype, ignoreCase = true)) {
            // The listener reads the field once the view is ready, so the field must be assigned
            // before the fragment is attached.
            reportOrientationFragment = ReportOrientationFragment().setListener(
                    object : ReportOrientationFragment.ViewCreatedListener {
                        override fun onReady() {
                            reportOrientationFragment.setupReportView()
                        }
                    })
            // Each fragment receives the full intent extras as its arguments.
            reportOrientationFragment.arguments = intent.extras
            fragment = reportOrientationFragment
        } else if (listingDashboard) {
            listingReportFragment = ListingReportFragment().withListener(object : ListingReportFragment.ListingListener {
                override fun onAction() {
                    listingReportFragment.reloadReport()
                }
            })
            listingReportFragment.arguments = intent.extras
            fragment = listingReportFragment
        } else {
            reportFragment = ReportFragment().setListener(object : ReportFragment.ReportListener {
                override fun onReady() {
                    reportFragment.setupViews()
                }
            })
            reportFragment.arguments = intent.extras
            fragment = reportFragment
        }
        replaceFragment(R.id.frame_content, fragment, screenName)
        // Swipe runs finishRefresh, which refreshes and then stops the spinner.
        binding.swipeRefreshLayout.setOnRefreshListener { finishRefresh(this@ReportsActivity) }
        observeSyncTime()

        // The notification permission request is made only on API 33 and above.
        if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.TIRAMISU)) {
            requestNotificationPermission()
        }
    }

    override fun onLoaderStatusChanged(status: Boolean?) {
        // A null status hides the progress view, the same as false.
        binding.progress.visibility =
                if (status == true) View.VISIBLE else View.GONE
    }

    override fun createViewModel(): ReportsViewModel {
        // ViewModelProvider returns the existing instance for this activity, so the repeated
        // createViewModel calls in observeSyncTime and onEventReceived share one view model.
        return ViewModelProvider(this, mViewModelFactory).get(ReportsViewModel::class.java)
    }

    private fun observeSyncTime() {
        // A non-empty formatted time gets the "Synced At : " prefix; an empty result is passed on
        // unchanged.
        val dispatchSyncTime: (Date?) -> Unit = { date ->
            val syncAt = DateWrapper.getStringFromFormat(DateWrapper.hh_mm_a, date)
            setToolbarTitleFromInfo(if (AndroidHelpers.isNotEmptyString(syncAt)) ("Synced At : $syncAt") else syncAt)
        }
        createViewModel().dateLiveData.observe(this) { dispatchSyncTime(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.filter_menu, menu)
        val searchItem = menu?.findItem(R.id.menu_search)
        if (searchItem != null) {
            // The icon is force-unwrapped, so the search item must define an icon in the menu
            // resource.
            val searchIcon = menu?.findItem(R.id.menu_search)?.icon
            searchItem.icon = tintToolbarIcon(searchIcon!!)
        }
        this.searchMenuItem = menu?.findItem(R.id.menu_search)
        // The search item is only forced visible when the intent enabled it; otherwise it keeps
        // the visibility from the menu resource.
        if (searchViewEnabled && searchMenuItem != null) {
            searchMenuItem!!.isVisible = true
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onRefresh() {

        // searchMenuItem is force-unwrapped, so a refresh before the options menu is created
        // throws.
        searchMenuItem!!.collapseActionView()
        // A null or empty filter map is replaced with a new one, so the put below always has a
        // target.
        if (AndroidHelpers.isNullOrEmptyMap(reportFilterData)) {
            reportFilterData = HashMap()
        }
        // Clearing the search text keeps the reload from being narrowed by an earlier query.
        reportFilterData!!["searchText"] = ""
        // The orientation fragment is only told that filters changed; the other two receive the
        // map.
        if (::reportOrientationFragment.isInitialized) {
            reportOrientationFragment.onFiltersChanged()
        }
        if (::reportFragment.isInitialized) {
            reportFragment.onFiltersChanged(reportFilterData as Map<String, Any>?)
        }
        if (::listingReportFragment.isInitialized) {
            listingReportFragment.applyFilter(reportFilterData)
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.menu_search) {
            // The query and collapse listeners are attached only after the search item is first
            // selected.
            val searchView = searchMenuItem?.actionView as SearchView
            searchView.setOnQueryTextListener(this)
            searchMenuItem?.setOnActionExpandListener(this)
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        // Collapse clears search in the listing fragment if present, else in the standard one;
        // returning true lets the collapse proceed.
        if (::listingReportFragment.isInitialized) {
            listingReportFragment.clearSearch()
        } else if (::reportFragment.isInitialized) {
            reportFragment.clearSearch()
        }
        return true
    }

    private fun finishRefresh(activity: ReportsActivity) {
        activity.onRefresh()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    fun applyCalendarFilter(fromDate: String, toDate: String, selectedCalendarFilterData: HashMap<String, Any?>) {
        // Any earlier filter keys are discarded; only the empty search text goes to setDateRange
        // with the dates.
        reportFilterData = HashMap()
        reportFilterData!!["searchText"] = ""
        reportFragment.setDateRange(fromDate, toDate, selectedCalendarFilterData as HashMap<String, Any>, reportFilterData as HashMap<String, Any>?)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(searchText: String?): Boolean {
        if (::listingReportFragment.isInitialized) {
            // Empty text is ignored here; clearing a search happens when the search view
            // collapses.
            if (AndroidHelpers.isNotEmptyString(searchText.toString())) {
                listingReportFragment.search(searchText)
            }
        } else {
            if (::reportFragment.isInitialized && AndroidHelpers.isNotEmptyString(searchText.toString())) {
                reportFragment.filterBySearch(searchText)
            }
        }
        // Returning false leaves the SearchView's default handling in place.
        return false
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    fun tintToolbarIcon(icon: Drawable): Drawable {
        // mutate gives this drawable its own state, so the tint does not spread to other users of
        // the same resource. White is used when the branding has no toolbar icon colour.
        icon.mutate()
        icon.setColorFilter(Color.parseColor(brandingConfig.colorToolbarIcon
                ?: "#ffffff"), PorterDuff.Mode.SRC_ATOP)
        return icon
    }

    override fun onEventReceived(type: String?, data: Any?) {
        // REFRESH_QUESTIONS with data reloads the questions, using the current filters and
        // viewInfoType, or "ReportsActivity" if that is null. Other event types go to the base
        // class.
        if (type == "REFRESH_QUESTIONS") {
            if (data != null) {
                createViewModel().loadReportQuestions(data as HashMap<String, Any>, reportFilterData as HashMap<String, Any>?, if (viewInfoType != null) viewInfoType else "ReportsActivity")
            }
        } else {
            super.onEventReceived(type, data)
        }
    }
}
