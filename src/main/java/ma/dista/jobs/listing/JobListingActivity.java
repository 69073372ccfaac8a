/*
 * Shows one configured list of jobs, chosen by a listing-type code read from the launching intent,
 * and keeps it filled from a local cache that the backend fetches write into. onCreate builds the
 * adapter and the filter source, posts a cache reload with applySearchFilter, then starts a
 * backend fetch in onPermissionsSetupComplete: ongoing jobs, completed jobs or open alerts for an
 * asset, or nearby jobs for the device location when the listing type is "13". Backend lists are
 * handed to the view model's cache, while the LiveData observed in loadJobs sorts cached rows and
 * pushes them into JobsAdapter. Filter choices come back from SearchFilterActivity as single-key
 * maps, become filterValues, and rerun the cache query, so listingType, searchFilterInfo,
 * filterValues and cachedJobsLiveData are the state those paths share.
 */
package ma.dista.jobs.listing;

import base.activities.ThemeColors;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.search.SearchFilterDataHolder;

import com.google.common.reflect.TypeToken;

import dataRepository.backend.coreAPI.configurations.eventConfig.ExtendedEventParams;
import dataRepository.backend.coreAPI.configurations.jobConfig.SqliteQueryParams;
import dataRepository.backend.coreAPI.configurations.viewConfig.ActionParams;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterSectionView;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterViewInfo;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.beans.NavChildBean;
import dataRepository.database.models.JobTable;

import intentFactory.IntentFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.helpers.AndroidHelpers;
import helpers.ResponseLiveData;
import app.jobs3.ActionDispatcher;
import app.jobs3.JobListViewModel;
import app.jobs3.JobViewCallback;
import app.BR;
import app.databinding.JobsListBinding;
import app.json.AppConstants;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;
import ma.dista.activities.poimapsview.POIMapViewActivity;
import ma.dista.activities.searchFilters.SearchFilterActivity;
import ma.dista.jobs.JobsAdapter;
import ma.dista.jobs.NearbyMapsActivity;
import ma.dista.receivers.DistaBroadcastReceiver;

import logging.AppLogger;

import utils.helpers.SequenceSortUtility;

import app.map.MapViewDataHolder;

public class JobListingActivity extends NavigationActivity<JobsListBinding, JobListViewModel>
        implements DistaBroadcastReceiver.NotificationListener,
        SwipeRefreshLayout.OnRefreshListener,
        JobViewCallback, SearchView.OnQueryTextListener {

    /**
     * Listing-type code that drives the screen; "10" shows the add button and maps to open alerts,
     * "12" to completed jobs, "13" to location-based jobs, and any other value to ongoing jobs.
     * "11" is the default when the intent gives none.
     */
    private String listingType = "11";
    private JobsListBinding binding;
    private JobsAdapter jobsAdapter;
    private JobListViewModel viewModel;
    private MenuItem mapMenuItem;
    private String apiType;
    private Long assetId;
    private MenuItem searchMenuItem;
    private SearchFilterInfo searchFilterInfo;
    private SearchFilterViewInfo searchFilterViewInfo;
    private SearchFilterDataHolder filterDataHolder;
    /**
     * Values of the active filter field, built by setFilterValues; null or empty means the cache
     * is queried without a value filter.
     */
    private List<String> filterValues;
    /**
     * Last selection returned by the filter screen, sent back to it as "SelectedHashMap" so its
     * choices can be restored on the next open.
     */
    private HashMap<String, Object> selectedFilterMap = new HashMap<>();
    /**
     * Last sorted cache result, replaced on every emission of cachedJobsLiveData.
     */
    List<JobTable> jobTables=new ArrayList<>();
    /**
     * Current cache query; kept so loadJobs can detach its observers before starting a new one.
     */
    private LiveData<? extends List<JobTable>> cachedJobsLiveData;

    public static Intent newIntent(Context context, String screenTitle, String listingType) {
        return buildIntent(context, screenTitle, listingType, null);
    }

    /**
     * customIntent is passed to IntentFactory, and the listing type and title are then written as
     * extras under the keys readIntentExtras reads back.
     */
    public static Intent buildIntent(Context context, String title, String listingType, Intent customIntent) {
        Intent intent = IntentFactory.INSTANCE.getIntent(context, JobListingActivity.class, customIntent);
        intent.putExtra("activityListingType", listingType);
        intent.putExtra("activityTitle", title);
        return intent;
    }

    /**
     * True when no query params are configured, the orderBy is blank, or it is exactly
     * "JOB_SEQUENCE"; the result tells SequenceSortUtility whether to order by job sequence.
     */
    private boolean isSortedBySequence(SqliteQueryParams queryParams) {
        return AndroidHelpers.isNull(queryParams) ||
                AndroidHelpers.isNullOrBlankString(queryParams.getOrderBy()) ||
                "JOB_SEQUENCE".equals(queryParams.getOrderBy());
    }

    /**
     * Every element is cast to JobInfo, and only jobs whose isCreated() is true reach the adapter;
     * the others are dropped from the nearby list.
     */
    private void showCreatedJobs(List list) {
        List<JobInfo> createdJobs = new ArrayList<>();
        for (Object obj : list) {
            JobInfo job = (JobInfo) obj;
            if (job.isCreated()) createdJobs.add(job);
        }
        jobsAdapter.setJobInfoList(createdJobs);
    }

    private void onLocationResult(android.location.Location location, String errorMessage) throws IOException {
        // Location updates are stopped first, so one result, fix or failure, ends the request.
        contextHelper.stopLocationUpdates();
        // With no fix, onError reloads the cached list through applySearchFilter and the loader is
        // hidden, so the screen is not left waiting.
        if (location == null) {
            onError(errorMessage);
            viewModel.hideLoader();
            return;
        }
        final ResponseLiveData liveList = viewModel.fetchNearbyJobs(location);
        // An observer is attached only when the returned LiveData has none, so a LiveData that is
        // already observed does not gain a second callback on a later location result.
        if (!liveList.hasObservers()) {
            liveList.observe(this, new Observer<List>() {
                @Override
                public void onChanged(List list) {
                    showCreatedJobs(list);
                }
            });
        }
    }

    /**
     * Backend results are not shown directly; they go to the cache under the current listing type,
     * and the list changes only through the cache query observed in loadJobs.
     */
    private void applyJobs(List list) {
        viewModel.saveJobsToCache(list, listingType);
    }

    private void loadJobs(String listingType, String[] arrFilteredData, String filterField) {
        // Detaching the previous query first means only the newest filter's results reach the
        // adapter; otherwise an older query could keep emitting and overwrite the list.
        if (cachedJobsLiveData != null) cachedJobsLiveData.removeObservers(this);
        cachedJobsLiveData = viewModel.getCachedJobs(listingType, arrFilteredData,filterField);
        cachedJobsLiveData.observe(this, new Observer<List<JobTable>>() {
            @Override
            public void onChanged(List<JobTable> savedJobs) {
                // Uses the activity's listingType field rather than the parameter; every caller
                // passes that same field.
                SqliteQueryParams queryParams = appConfig.getQueryJobsByListingType(JobListingActivity.this.listingType);
                boolean sortedBySequence = isSortedBySequence(queryParams);
                List<JobTable> sorted = SequenceSortUtility.sortJobsByActivityType(savedJobs, JobListingActivity.this.listingType, sortedBySequence);
                jobTables=sorted;
                // The empty view is updated before the adapter so a null or empty result shows the
                // "noJobsFound" message.
                setEmptyState(AndroidHelpers.isNullOrEmptyList(jobTables));
                jobsAdapter.setJobList(jobTables);
            }
        });
    }

    /**
     * Chooses the values and field name for the cache query: values are used only when present,
     * and the field name only when searchFilterInfo exists with a non-empty name, giving four
     * combinations of null and non-null arguments.
     */
    private void applySearchFilter() {
        if (AndroidHelpers.isNotEmptyList(filterValues)) {
            if (AndroidHelpers.isNotNull(searchFilterInfo) && AndroidHelpers.isNotEmptyString(searchFilterInfo.getSearchFieldName())) {
                loadJobs(listingType, filterValues.toArray(new String[0]), searchFilterInfo.getSearchFieldName());
            } else {
                loadJobs(listingType, filterValues.toArray(new String[0]), null);
            }
        } else if (AndroidHelpers.isNotNull(searchFilterInfo) && AndroidHelpers.isNotEmptyString(searchFilterInfo.getSearchFieldName())) {
            loadJobs(listingType, null, searchFilterInfo.getSearchFieldName());
        } else {
            loadJobs(listingType, null, null);
        }
    }

    private void scheduleRefresh(long delay) {
        // A delay of zero skips showing the loader, but hideLoader still runs after the reload
        // either way.
        if (AndroidHelpers.isNonZero(delay)) createViewModel().showLoader();
        // Even with zero delay the reload is posted to the thread's message queue, so from
        // onCreate it runs after onCreate returns and after onPermissionsSetupComplete has started
        // its fetch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                applySearchFilter();
                createViewModel().hideLoader();
            }
        }, delay);
    }

    private void applyFilteredList(List<Object> arrayFilterList) {
        // Assumes searchFilterInfo is set; it is, when the filter screen was opened from
        // onOptionsItemSelected, which only starts it with a non-null searchFilterInfo.
        setFilterValues(arrayFilterList, searchFilterInfo.getSearchFieldName());
    }

    /**
     * Converts each row to a generic map by a Gson round trip (object to JSON, JSON to HashMap);
     * with Gson's default map handling numeric fields come back as Double.
     */
    private List<Object> toRawMaps(List<JobTable> list) {
        List<Object> arrayList = new ArrayList<>();
        try {
            for (JobTable job : list) {
                arrayList.add(
                        (HashMap) AppConstants.gson.fromJson(
                                AppConstants.gson.toJson(job),
                                new TypeToken<HashMap<String, Object>>() {
                                }.getType()
                        )
                );
            }
        } catch (Exception e) {
            // An exception stops the loop, and the maps converted up to that row are still
            // returned.
            e.printStackTrace();
        }
        return arrayList;
    }

    private String getApiType() {
        // Falls back to the listing type; e.g. no "activityApiType" extra with listingType "12"
        // makes onPermissionsSetupComplete fetch completed jobs.
        return AndroidHelpers.isNullOrBlankString(apiType) ? listingType : apiType;
    }

    private Long getAssetIdOrDefault() {
        // Both null and 0 fall back to the configured asset id; 0 is what readIntentExtras stores
        // when the extras have no "assetId".
        return AndroidHelpers.isNotNull(assetId) && AndroidHelpers.isNonZero(assetId)
                ? assetId
                : appConfig.getAssetId();
    }

    private String getCloseAnimation() {
        return AndroidHelpers.isNotNull(searchFilterViewInfo) && AndroidHelpers.isNotEmptyString(searchFilterViewInfo.getHowToClose())
                ? searchFilterViewInfo.getHowToClose() : "EXIT_RIGHT";
    }

    private String getOpenAnimation() {
        return AndroidHelpers.isNotNull(searchFilterViewInfo) && AndroidHelpers.isNotEmptyString(searchFilterViewInfo.getHowToOpen())
                ? searchFilterViewInfo.getHowToOpen() : "ENTER_RIGHT";
    }

    private SearchFilterViewInfo getSearchFilterView() {
        return viewModel.getConfig().getSearchFilterInfoByName(JobListingActivity.class.getSimpleName());
    }

    /**
     * Returns the first section whose field name is "jobState", "jobStatus" or "customerJobType",
     * case-insensitively, or null when there is no view info, no sections or no match.
     */
    private SearchFilterInfo findJobSearchFilter() {
        if (!AndroidHelpers.isNotNull(searchFilterViewInfo) || !AndroidHelpers.isNotEmptyList(searchFilterViewInfo.getSearchFilterSectionView())) {
            return null;
        }
        for (SearchFilterSectionView section : searchFilterViewInfo.getSearchFilterSectionView()) {
            SearchFilterInfo filterInfo = section.getSearchFilterInfo();
            if (AndroidHelpers.isNotNull(filterInfo) &&
                    ("jobState".equalsIgnoreCase(filterInfo.getSearchFieldName()) ||
                            "jobStatus".equalsIgnoreCase(filterInfo.getSearchFieldName()) ||
                            "customerJobType".equalsIgnoreCase(filterInfo.getSearchFieldName()))) {
                return filterInfo;
            }
        }
        return null;
    }

    public static Intent newOngoingIntent(Context context) {
        return newIntent(context, "ongoingJobs", "11");
    }

    @Override
    protected JobListViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(JobListViewModel.class);
    }

    /**
     * Each map contributes the string form of its value for searchFieldName, so a map without that
     * key adds "null"; e.g. [{jobState=OPEN}] gives ["OPEN"]. With a blank field name nothing
     * changes and no reload happens.
     */
    public void setFilterValues(List<Object> filteredList, String searchFieldName) {
        List<String> values = new ArrayList<>();
        if (AndroidHelpers.isNotEmptyString(searchFieldName)) {
            for (int i = 0; i < filteredList.size(); i++) {
                values.add("" + ((Map) filteredList.get(i)).get(searchFieldName));
            }
            filterValues = values;
            applySearchFilter();
        }
    }

    @Override
    public void setEmptyState(boolean empty) {
        // binding.container is shown only when the list is empty; the text is set on every call
        // either way.
        binding.container.setVisibility(
                empty ? View.VISIBLE : View.GONE);
        binding.emptyTitle.setText(getLocalizedString("noJobsFound"));
    }

    @Override
    protected boolean isAssetInfoAvailable() {
        return true;
    }

    @Override
    public void showError(String message) {
        // Errors are not shown here; the cached list is reloaded after 500 ms, with the loader
        // visible meanwhile.
        scheduleRefresh(500);
    }

    @Override
    protected String getScreenName() {
        return "JOB_LISTING_SCREEN";
    }

    @Override
    public void showLoading() {
        // Reports loading by dispatching a navigation child with id "-1" and the custom event
        // "CREATE_ASSET_ALERT".
        NavChildBean bean = new NavChildBean("-1");
        bean.setCustomEvent("CREATE_ASSET_ALERT");
        onNavChildSelected(bean);
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.viewModel;
    }

    @Override
    public List getEnabledActions() {
        return ActionDispatcher.fetchEnabledActions(this);
    }

    @Override
    public void onNotification() {
        // A broadcast notification reruns the whole backend fetch, the same as the initial load.
        onPermissionsSetupComplete();
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // The extra is assigned to listingType inside the test; when it is null or blank the field
        // becomes "11", otherwise it keeps the extra.
        listingType = AndroidHelpers.isNullOrBlankString(listingType = getIntent().getStringExtra("activityListingType")) ? "11" : listingType;
        viewInfoType = AndroidHelpers.isNullOrBlankString(viewInfoType) ? "JOB_LIST_VIEW" : viewInfoType;
        Bundle bundle = getIntent().getExtras();
        title = AndroidHelpers.isNullOrBlankString(title) ? "ongoingJobs" : title;
        apiType = getIntent().getStringExtra("activityApiType");
        // Bundle.getLong returns 0 for a missing key, so assetId is null only when the intent has
        // no extras at all; 0 is resolved later by getAssetIdOrDefault.
        assetId = bundle == null ? null : bundle.getLong("assetId");
        // With no extras a message is shown and back navigation is triggered, ending the screen.
        if (assetId == null) {
            Toast.makeText(this, "Invalid Asset Id", Toast.LENGTH_LONG).show();
            onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jobs;
    }

    @Override
    public void onJobStatusChanged(JobStatusInfo jobStatusInfo) {
        ActionDispatcher.dispatchJobStatus(this, jobStatusInfo);
    }

    @Override
    public void onPermissionsSetupComplete() {
        // Prepares the view model for a new fetch before any request is made.
        viewModel.prepareRefresh();
        // An open search view is iconified and collapsed before reloading.
        if (searchMenuItem != null) {
            SearchView searchView = (SearchView) searchMenuItem.getActionView();
            if (!searchView.isIconified()) searchView.setIconified(true);
            searchMenuItem.collapseActionView();
        }

        if (!listingType.equals("13")) {
            String typeApi = getApiType();
            // API type "10" fetches open alerts, "12" completed jobs, and anything else ongoing
            // jobs, all for the asset from getAssetIdOrDefault.
            ResponseLiveData jobsResult = !typeApi.equals("10")
                    ? !typeApi.equals("12")
                            ? viewModel.fetchOngoingJobs(getAssetIdOrDefault())
                            : viewModel.fetchCompletedJobs(getAssetIdOrDefault())
                    : viewModel.fetchOpenAlerts(getAssetIdOrDefault());
            jobsResult.observe(this, new Observer<List>() {
                @Override
                public void onChanged(List list) {
                    applyJobs(list);
                }
            });
        } else {
            // Unassigned jobs are loaded around the current location
            setTitle(getLocalizedString("unassignedJobs"));
            // The callback forwards to onLocationResult, which may throw IOException.
            contextHelper.setLocationCallback((location, errorMessage) -> onLocationResult(location, errorMessage)).requestLocation();
        }
    }

    @Override
    public boolean hasPendingActions() {
        return ActionDispatcher.hasEnabledActions(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 11 matches the one used to start SearchFilterActivity, and only RESULT_OK
        // results are applied.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            if (AndroidHelpers.isNotNull(intent) && intent.hasExtra("FilteredList")) {
                List<Object> arrayList = (List<Object>) intent.getSerializableExtra("FilteredList");
                // An empty filtered list is ignored, so the current filter values stay in effect.
                if (AndroidHelpers.isNotEmptyList(arrayList)) applyFilteredList(arrayList);
            }
            // Reached even when intent is null, in which case the map stays null; the non-null check
            // above only guards the filtered list.
            HashMap<String, Object> map = AndroidHelpers.isNotNull(intent) ? (HashMap<String, Object>) intent.getSerializableExtra("FilteredHashMap") : null;
            // Only a non-empty map replaces the stored selection; an empty or missing one keeps
            // the previous selection.
            if (AndroidHelpers.isNotEmptyMap(map)) selectedFilterMap = map;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Disables the transition animation for opening this screen.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        binding = getBinding();
        viewModel = createViewModel();
        viewModel.setNavigator(this);
        searchFilterViewInfo = getSearchFilterView();
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setColorSchemeResources(
                R.color.colorRed,
                R.color.colorGreen,
                R.color.colorYellow,
                R.color.colorBlue,
                R.color.colorOrange);
        // The adapter receives the view model, the theme accent color, the listing type and the
        // view info for viewInfoType.
        jobsAdapter = new JobsAdapter(this, viewModel).setAccentColor(ThemeColors.getColorAccent()).setListingType(listingType).setViewInfo(appConfig.getViewInfoByKey(viewInfoType));
        binding.setAdapter(jobsAdapter);
        binding.addButton.setVisibility("10".equalsIgnoreCase(listingType) ? View.VISIBLE : View.GONE);
        binding.secondaryButton.setVisibility(AndroidHelpers.packageNameContains("nestle") ? View.VISIBLE : View.GONE);
        // The filter holder is built once, only when a matching filter section exists and no
        // holder is present yet.
        searchFilterInfo = findJobSearchFilter();
        if (AndroidHelpers.isNotNull(searchFilterInfo) && AndroidHelpers.isNull(filterDataHolder)) {
            filterDataHolder = new SearchFilterDataHolder();
            Object filterSource;
            filterSource = new ArrayList<>();
            // The match here is case-sensitive, unlike findJobSearchFilter, so a differently cased
            // field name leaves filterSource as the empty list set above.
            switch (searchFilterInfo.getSearchFieldName()) {
                case "jobState":
                    filterSource = appConfig.getJobStates(listingType);
                    break;
                case "customerJobType":
                    filterSource = appConfig.getCustomerJobTypes(listingType);
                    break;
                case "jobStatus":
                    filterSource = appConfig.getJobStatuses(listingType);
                    break;
            }
            // Wraps the configured values into single-key maps, the shape setFilterValues reads
            // back after filtering.
            List<Object> filterList = buildFilterList(filterSource, searchFilterInfo.getSearchFieldName());
            filterDataHolder.setSearchFilterData(filterList);
        }
        // Zero delay: the cached list is queued for loading without showing the loader, while the
        // backend fetch starts right below.
        scheduleRefresh(0);
        onPermissionsSetupComplete();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_job_list, menu);
        searchMenuItem = menu.findItem(R.id.action_search);
        mapMenuItem = menu.findItem(R.id.action_map_view);
        mapMenuItem.setVisible(appConfig.isMapViewEnabled());
        // Search is shown for listing type "12" even when search is disabled in the config.
        searchMenuItem.setVisible("12".equals(listingType) || !appConfig.isSearchDisabled());
        MenuItem filterItem = menu.findItem(R.id.action_filter);
        filterItem.setVisible(appConfig.enabledViewsContains("JOB_FILTER_VIEW"));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        applySearchFilter();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            SearchView searchView = (SearchView) searchMenuItem.getActionView();
            searchView.setQueryHint(getLocalizedString("typeHereToSearch"));
            searchView.setOnQueryTextListener(this);
            AppLogger.log("SearchTestLog");
        } else if (id == R.id.action_filter) {
            // The filter screen receives the filter data, this class's simple name for config
            // lookup, animation names with right-side defaults and the previous selection.
            if (AndroidHelpers.isNotNull(searchFilterInfo)) {
                Intent intent = new Intent(this, SearchFilterActivity.class);
                intent.putExtra("SearchFilterDataHolder", filterDataHolder);
                intent.putExtra("searchFilterInfoName", JobListingActivity.class.getSimpleName());
                intent.putExtra("activityEnterAnimation", getOpenAnimation());
                intent.putExtra("activityExitAnimation", getCloseAnimation());
                intent.putExtra("SelectedHashMap", selectedFilterMap);
                startActivityForResult(intent, 11);
            } else Toast.makeText(this, "No JobFilter Configuration Found.", Toast.LENGTH_LONG).show();
        } else if (id == R.id.action_map_view) {
            // Map view opens POIMapViewActivity through the view model's action handling, passing
            // the jobs the adapter holds as JSON of a MapViewDataHolder.
            ActionParams actionParams = new ActionParams("ACTIVITY");
            actionParams.setActivityClass(POIMapViewActivity.class.getName());
            HashMap<String, String> extendedParams = new HashMap<>();
            extendedParams.put("activityListingType", listingType);
            extendedParams.put("activityTitle", title);
            MapViewDataHolder holder = new MapViewDataHolder();
            holder.setRawData(toRawMaps(jobsAdapter.getJobList()));
            extendedParams.put("MapViewRawData", AppConstants.gson.toJson(holder));
            actionParams.setExtendedParams(new ExtendedEventParams(extendedParams).getExtendedParams());
            viewModel.triggerAction(null, actionParams, null);
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Narrows the adapter's rows in memory; no cache query or backend fetch is run.
        jobsAdapter.getFilter().filter(newText);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The broadcast listener is registered only while the screen is between onResume and
        // onStop.
        DistaBroadcastReceiver.addListener(this);
        // Clears the swipe indicator, which could otherwise remain spinning after returning to the
        // screen.
        binding.refreshLayout.setRefreshing(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        DistaBroadcastReceiver.removeListener(this);
    }

    @Override
    protected void onLoaderStatusChanged(Boolean loaderStatus) {
        super.onLoaderStatusChanged(loaderStatus);
        binding.refreshLayout.setRefreshing(false);
        // When loaderStatus is true, the empty state follows the adapter's displayed items, which
        // include any search-text narrowing.
        if (loaderStatus) {
            setEmptyState(jobsAdapter.getDisplayedItems().isEmpty());
        }
    }

    @Override
    public void hideLoading() {
        // Instead of hiding a loader, opens the nearby-jobs map for the current listing type.
        NearbyMapsActivity.launch(this, listingType);
    }


    /**
     * Each value becomes a one-entry map keyed by fieldName; e.g. ["OPEN","CLOSED"] with
     * "jobState" gives [{jobState=OPEN},{jobState=CLOSED}]. A blank fieldName returns an empty
     * list.
     */
    public List<Object> buildFilterList(Object source, String fieldName) {
        List<Object> arrayList = new ArrayList<>();
        List<Object> objectList = AndroidHelpers.toList(source);
        if (AndroidHelpers.isNotEmptyString(fieldName)) {
            for (int i = 0; i < objectList.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put(fieldName, objectList.get(i));
                arrayList.add(map);
            }
        }
        return arrayList;
    }
}
