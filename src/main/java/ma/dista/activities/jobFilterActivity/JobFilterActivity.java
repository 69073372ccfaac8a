/*
 * Shows the job statuses available for the current listing type as a two-column grid and returns
 * the user's picks to the caller. onCreate reads the previous JobFilterInfo from the intent and
 * loads the cached status table on an IO thread. It then keeps only rows whose job state fits the
 * listing type, marks the previously applied ones as selected and builds the adapter.
 * onFilterItemSelected keeps selectedStatuses (id to name) in step with taps, and refresh turns
 * that map into a new JobFilterInfo, sets it as a JSON result and finishes.
 */
package ma.dista.activities.jobFilterActivity;

import base.activities.ThemeColors;
import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.BR;
import app.databinding.LeaderboardRecyclerBinding;

import app.jobfilter.JobFilterAdapter;
import app.jobfilter.JobFilterInfo;
import app.jobfilter.JobFilterItem;
import app.jobfilter.JobFilterParent;
import app.jobfilter.JobFilterView;
import app.jobfilter.JobFilterViewModel;

import analytics.AnalyticsLogger;

import app.json.AppConstants;

import dataRepository.backend.jobsAPI.models.JobStatusInfo;
import dataRepository.database.models.JobStatusTable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ma.dista.R;
import ma.dista.activities.navigation.NavigationActivity;

public class JobFilterActivity extends NavigationActivity<LeaderboardRecyclerBinding, JobFilterViewModel> implements JobFilterView {
    private static final String LOG_TAG = JobFilterActivity.class.getSimpleName();
    /**
     * Status id to status name for everything currently ticked; seeded from the incoming filters
     * when the cache loads, changed by onFilterItemSelected and read by refresh.
     */
    private final Map<Long, String> selectedStatuses = new ArrayMap<>();
    /**
     * Written by refresh under the key "JobStatusInfo" with the list being returned.
     */
    private final Map<String, List<JobStatusInfo>> appliedFilters = new ArrayMap<>();
    /**
     * Filters applied before this screen opened; they decide the initial action button visibility
     * and which grid items start selected.
     */
    private List<JobStatusInfo> jobStatuses;
    private JobFilterInfo filterInfo;
    private JobFilterViewModel viewModel;
    private JobFilterAdapter adapter;
    private LeaderboardRecyclerBinding binding;
    private String listingType;

    @Override
    protected String getScreenName() {
        return "SEARCH_FILTER_SCREEN";
    }

    @Override
    protected int getViewModelVariableId() {
        return BR.jobFilterViewModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_filter_activity;
    }

    @Override
    protected JobFilterViewModel createViewModel() {
        return new ViewModelProvider(this, viewModelFactory).get(JobFilterViewModel.class);
    }

    /**
     * The item already carries its new selected flag, so a selected item that is not yet in the
     * map is added and the action button shown. Anything else is removed when the id's text occurs
     * in the Gson JSON of the map; removing an absent key changes nothing.
     */
    public void onFilterItemSelected(int parentPosition, int position, JobFilterItem filterItem) {
        // The membership test for adding is a key lookup on the map.
        if (filterItem.isSelected() && !selectedStatuses.containsKey(filterItem.getId())) {
            selectedStatuses.put(filterItem.getId(), filterItem.getName());
            binding.actionButton.setVisibility(View.VISIBLE);
        } else if (AppConstants.gson.toJson(selectedStatuses).contains(filterItem.getId().toString())) {
            selectedStatuses.remove(filterItem.getId());
        }
    }

    /**
     * Group taps need no handling here; selection is tracked per child item only.
     */
    public void onFilterGroupSelected(int parentPosition, JobFilterParent filterParent) {

    }

    @Override
    public void refresh() {
        // Entries become JobStatusInfo objects in the map's iteration order, so an empty map
        // yields an empty filter list rather than null.
        List<JobStatusInfo> selectedFilters = new ArrayList<>();
        if (selectedStatuses != null) {
            for (Map.Entry<Long, String> entry : selectedStatuses.entrySet()) {
                AnalyticsLogger.logVerboseWithTag(LOG_TAG, "onApplyFilter() :" + entry.getKey() + " -- VALUE : " + entry.getValue());
                selectedFilters.add(new JobStatusInfo(entry.getKey(), entry.getValue()));
            }
        }
        // filterInfo is null when the intent carried no filter JSON; creating one keeps the result
        // JSON non-null.
        if (filterInfo == null) {
            filterInfo = new JobFilterInfo();
        }
        appliedFilters.put("JobStatusInfo", selectedFilters);
        Intent intent = new Intent();
        filterInfo.setJobFilters(selectedFilters);
        // The result uses the same extra key that onCreate reads, so a returned value can be
        // passed straight back in on a later launch.
        intent.putExtra("extras_filter_info", AppConstants.gson.toJson(filterInfo));
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupBackNavigation();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            listingType = bundle.getString("activityListingType");
            // Gson returns null for a null string, so a missing extra leaves filterInfo null and
            // jobStatuses unset.
            filterInfo = AppConstants.gson.fromJson(bundle.getString("extras_filter_info"), JobFilterInfo.class);
        }
        if (filterInfo != null) {
            jobStatuses = filterInfo.getJobFilters();
        }
        setTitle(getLocalizedString("jobsFilter"));
        binding = getBinding();
        viewModel = createViewModel();
        viewModel.attachView(this);
        // The action button starts visible only when at least one filter was already applied;
        // otherwise the first selection reveals it.
        binding.actionButton.setVisibility((jobStatuses != null && !jobStatuses.isEmpty()) ? View.VISIBLE : View.GONE);
        List<JobFilterParent> jobFilterParentBeans = new ArrayList<>();
        // The cache query runs on an IO thread while the callback runs on the main thread, which
        // the adapter and RecyclerView setup inside it need.
        viewModel.getRepository().getJobStatusCache().getList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(jobStatusTables -> {
                    AnalyticsLogger.logVerboseWithTag(LOG_TAG, "getJobStatusCache() jobStatusTables : " + AppConstants.gson.toJson(jobStatusTables));
                    String[] jobStatusesByType = JobUtils.getJobStates(listingType);
                    AnalyticsLogger.logVerboseWithTag(LOG_TAG, "getJobStatusCache() : jobStatusesByType : " + AppConstants.gson.toJson(jobStatusesByType));
                    List<JobFilterItem> jobFilterItems = new ArrayList<>();
                    JobFilterParent jobFilterParent = new JobFilterParent("Job Status", true);
                    for (JobStatusTable jobStatusTable : jobStatusTables) {
                        // A status row is kept when its job state text occurs inside the JSON of
                        // the allowed states array for this listing type.
                        if (AppConstants.gson.toJson(jobStatusesByType).contains(jobStatusTable.getJobState())) {
                            jobFilterItems.add(new JobFilterItem(jobStatusTable.getId(), jobStatusTable.getJobStatus()));
                        }
                    }
                    if (filterInfo != null && jobStatuses != null) {
                        // jobStatuses comes from filterInfo.getJobFilters().
                        for (JobStatusInfo statusInfo : jobStatuses) {
                            // Seeding the map means calling refresh without any taps returns the
                            // same selection that came in.
                            selectedStatuses.put(statusInfo.getId(), statusInfo.getName());
                            for (JobFilterItem filterItem : jobFilterItems) {
                                // An item is pre-selected when its id equals the status id.
                                if (filterItem.getId().equals(statusInfo.getId())) {
                                    filterItem.setSelected(true);
                                }
                            }
                        }
                    }
                    jobFilterParent.setChildList(jobFilterItems);
                    jobFilterParentBeans.add(jobFilterParent);
                    AnalyticsLogger.logVerboseWithTag(LOG_TAG, "jobFilterParentBeans :" + AppConstants.gson.toJson(jobFilterParentBeans));
                    // This activity is passed as both item and group listener, so taps reach
                    // onFilterItemSelected and onFilterGroupSelected.
                    adapter = new JobFilterAdapter(this, jobFilterParentBeans, ThemeColors.getColorPrimary()).setListeners(this, this);
                    // Two columns: with the span lookup below, two type 1 items share a row while
                    // a header of any other type takes both columns.
                    GridLayoutManager manager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
                    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // child items take one column, everything else spans the full row
                            switch (adapter.getItemViewType(position)) {
                                case 1: {
                                    return 1;
                                }
                                default: {
                                    return 2;
                                }
                            }
                        }
                    });
                    binding.recyclerView.setLayoutManager(manager);
                    binding.recyclerView.setAdapter(adapter);
                });
    }
}
