/*
 * Shows a card holding a nested list, whose adapter is chosen by the class name in the item
 * config. For job actions it starts background cache queries: one fills a grid with the allowed
 * next actions, the other may hide that grid unless this job is the first one found in the
 * configured single-job states. The disposables of those queries are kept in the holder and
 * cleared on the next bind. Shared preferences and branding are read once, in the constructor.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.coreAPI.configurations.brandingConfig.BrandingConfig;
import dataRepository.backend.coreAPI.configurations.eventConfig.EventParams;
import dataRepository.backend.coreAPI.configurations.jobConfig.EnabledActions;
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.database.models.JobStatusTable;
import dataRepository.database.models.JobTable;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ma.dista.jobs.JobActionAdaptor;
import ma.dista.jobs.JobsAdapter;
import ma.dista.jobs.TwoStepJobAdapter;

import jobitems.JobItemState;

import app.jobdetails.JobOtherDetailsAdapter;

import app.config.JobEventViewModel;
import app.config.ViewConfigurator;

import app.databinding2.CardListBinding2;

import app.helpers.AndroidHelpers;

import analytics.AnalyticsLogger;

public class ListViewHolder<T> extends RecyclerView.ViewHolder {
    private final CardListBinding2 binding;
    private final Context context;
    private final ISharedPref sharedPref;
    private final BrandingConfig brandingConfig;
    /** The job action queries of the last bind, disposed when the holder is bound again. */
    private final CompositeDisposable jobActionQueries = new CompositeDisposable();

    public ListViewHolder(CardListBinding2 binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = binding.getRoot().getContext();
        this.sharedPref = SharedPref.getInstance(this.context);
        this.brandingConfig = sharedPref.getBrandingConfig();
    }

    /**
     * A null or empty result leaves visibility as it was. Otherwise the grid stays visible only
     * when the first job returned has this job's id; if the first job is "J2" while "J1" is bound,
     * the grid is hidden.
     */
    private static void updateVisibility(RecyclerView recyclerView, JobInfo jobModel, List<JobTable> list) throws Exception {
        if (list != null && !list.isEmpty()) {
            if (!list.get(0).getJobId().equals(jobModel.getJobId())) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private static void logJobActionsError(Throwable throwable) throws Exception {
        AnalyticsLogger.logErrorWithTag("ListViewVH", "populateDataForJobActions : " + throwable.getMessage());
    }

    /**
     * Next actions are filtered by the allowed events from preferences, and a null or empty
     * allowed list keeps them all. Enabled states come from the first EnabledActions whose
     * fromState equals the job's type, customer type, state and status. The view model's list is
     * searched first, and the stored list only when the view model's is null or empty.
     */
    private static void loadJobActions(ISharedPref sharedPref, JobActionAdaptor adapter, JobEventViewModel jobEventViewModel, JobInfo jobInfo, GridLayoutManager gridLayoutManager, List<JobStatusTable> jobStatusTables) throws Exception {
        List<EventParams> allowedActions = sharedPref.getAllowedEvents();
        List<JobStatusTable> actions = new ArrayList<>();
        if (AndroidHelpers.isNullOrEmptyList(allowedActions)) {
            actions.addAll(jobStatusTables);
        } else {
            for (JobStatusTable jobStatusTable : jobStatusTables) {
                if (allowedActions.contains(jobStatusTable.getEventParams())) {
                    actions.add(jobStatusTable);
                }
            }
        }

        adapter.setJobActions(actions);
        List<EnabledActions> enabledStateActions = jobEventViewModel.getEnabledActions();
        if (AndroidHelpers.isNullOrEmptyList(enabledStateActions)) {
            enabledStateActions = sharedPref.getEnabledActionsByState();
        }
        if (enabledStateActions != null) {
            for (EnabledActions enabledActions : enabledStateActions) {
                EventParams fromState = enabledActions == null ? null
                        : enabledActions.getFromState();
                if (fromState != null) {
                    EventParams jobOldStatus = new EventParams(
                            jobInfo.getJobType(), jobInfo.getCustomerJobType(),
                            jobInfo.getJobState(), jobInfo.getJobStatus());
                    if (jobOldStatus.equals(fromState)) {
                        adapter.setEnabledStates(enabledActions.getEnabledStates());
                        break;
                    }
                }
            }
        }
        // Exactly one action gives a single column; any other count, zero included, gives two, so
        // three actions fill two rows.
        gridLayoutManager.setSpanCount(adapter.getItemCount() != 1 ? 2 : 1);
    }

    private static void logNextActionError(Throwable throwable) throws Exception {
        AnalyticsLogger.logErrorWithTag("ListViewVH", "getNextActionList : " + throwable.getMessage());
    }

    /**
     * Returns the subscriptions it started, so the caller can dispose of them. While the view
     * model is processing, it returns an empty set and leaves the recycler view untouched.
     */
    public static CompositeDisposable populateDataForJobActions(ISharedPref sharedPref, RecyclerView recyclerView, JobInfo jobModel, JobEventViewModel jobEventViewModel) {
        CompositeDisposable queries = new CompositeDisposable();
        if (jobEventViewModel.isProcessing()) {
            return queries;
        }

        AnalyticsLogger.logVerboseWithTag("ListViewVH",
                "populateDataForJobActions ");

        // The visibility query runs only when single-job actions are configured. Both queries run
        // on the io scheduler and deliver to the main thread, where the views are changed.
        String[] singleJobActions = sharedPref.getJobConfig().getSingleJobActions();
        if (singleJobActions != null) {
            queries.add(jobEventViewModel.getCacheManager().getJobCache()
                    .getJobsByJobStates(singleJobActions)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe((jobTables) -> updateVisibility(recyclerView, jobModel, jobTables), ListViewHolder::logJobActionsError));
        }
        // The adapter and a two-column grid are installed at once, before any query delivers;
        // loadJobActions adjusts the span later.
        JobActionAdaptor jobActionAdaptor = new JobActionAdaptor(jobEventViewModel);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 2, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(jobActionAdaptor);
        queries.add(jobEventViewModel.getCacheManager().getJobStatusCache()
                .getNextActionList(jobModel.getJobStatusId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((jobStatusTables) -> loadJobActions(sharedPref, jobActionAdaptor, jobEventViewModel, jobModel, gridLayoutManager, jobStatusTables), ListViewHolder::logNextActionError));
        return queries;
    }

    /**
     * For every adapter class handled below, the value must be a JobInfo, because jobInfo is
     * dereferenced without a check. A null or unmatched class name leaves the previous bind's
     * adapter in place under the new layout manager.
     */
    public void bind(ItemInfo config, T value, JobEventViewModel viewModel) {

        /* Model example is (JobInfo, AssetInfo). */

        binding.executePendingBindings();
        ViewConfigurator.applyTextProperties(binding.tvLabel, config.getLabel(), value, viewModel);

        // A fresh vertical layout manager is set on every bind; the job-action path replaces it
        // with its grid.
        binding.rvList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        binding.rvList.setHasFixedSize(false);
        // A query of the last bind still running no longer reaches this row, now bound to another value.
        jobActionQueries.clear();

        JobInfo jobInfo = null;
        AssetInfo asset = null;

        if (value instanceof JobInfo) {
            jobInfo = (JobInfo) value;
        }
        if (value instanceof AssetInfo) {
            asset = (AssetInfo) value;
        }
        String className = config.getAdapterClass();
        if (className != null) {
            // Class names are compared, ignoring case, with the fully qualified names of the
            // adapter classes.
            if (className.equalsIgnoreCase(TwoStepJobAdapter.class.getName())) {
                // The divider is added on the first bind only, so a recycled holder keeps one.
                if (binding.rvList.getItemDecorationCount() == 0) {
                    binding.rvList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
                }
                List<JobItemState> viewDataList = new ArrayList<>();

                // A step is added only for each location the job has, so the list holds zero, one
                // or two rows. A config that is not clickable clears each step's click listener.
                if (jobInfo.getPickupLocation() != null) {
                    JobItemState itemState = new JobItemState("pickup", jobInfo, brandingConfig.getColorPrimary());
                    if (!config.isClickable()) {
                        itemState.setClickListener(null);
                    }
                    viewDataList.add(itemState);
                }
                if (jobInfo.getDropLocation() != null) {
                    JobItemState itemState = new JobItemState("drop", jobInfo, brandingConfig.getColorPrimary());
                    if (!config.isClickable()) {
                        itemState.setClickListener(null);
                    }
                    viewDataList.add(itemState);
                }
                TwoStepJobAdapter twoStepJobAdapter = TwoStepJobAdapter.createInstance(context, viewDataList).setMapCallback(viewModel);
                binding.rvList.setAdapter(twoStepJobAdapter);
            } else {
                if (className.equalsIgnoreCase(JobOtherDetailsAdapter.class.getName())) {
                    // Same rule as the two-step list: the divider is added only once.
                    if (binding.rvList.getItemDecorationCount() == 0) {
                        binding.rvList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
                    }
                    JobOtherDetailsAdapter jobOtherDetailsAdapter = new JobOtherDetailsAdapter();
                    binding.rvList.setAdapter(jobOtherDetailsAdapter);
                    jobOtherDetailsAdapter.setJobOtherDetails(jobInfo.getJobOtherDetails());
                } else {
                    if (className.equalsIgnoreCase(JobsAdapter.class.getName())) {
                        JobsAdapter jobsAdapter = new JobsAdapter(context, viewModel);
                        binding.rvList.setAdapter(jobsAdapter);
                        jobsAdapter.setAlerts(jobInfo.getAlertsList());
                    } else {
                        if (className.equalsIgnoreCase(JobActionAdaptor.class.getName())) {
                            // These disposables go into jobActionQueries, so the clear at the
                            // start of the next bind cancels them.
                            jobActionQueries.add(ListViewHolder.populateDataForJobActions(
                                    sharedPref, binding.rvList, jobInfo,
                                    viewModel));
                        }
                    }
                }
            }
        }
    }
}
