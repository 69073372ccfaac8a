package ma.dista.jobs;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.jobs3.JobViewCallback;

import app.callback2.PaginatedSectionAdapter;
import app.config.JobEventViewModel;
import app.config.ViewConfigurator;
import app.databinding.JobInfoBinding3;
import app.helpers.AndroidHelpers;
import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView;
import dataRepository.backend.coreAPI.configurations.viewConfig.ViewInfo;
import dataRepository.backend.jobsAPI.models.JobInfo;
import dataRepository.database.models.JobTable;
import ma.dista.R;

/**
 * Job cards of a job listing. Each card shows the job's status and header, and the section rows of
 * the listing's view config filled with the job's fields. The search filter keeps the jobs having
 * any field value that contains the query (ignoring case); the full list stays available.
 */
public class JobsAdapter extends RecyclerView.Adapter<JobsAdapter.JobViewHolder> implements Filterable {

    private final Context context;
    private final JobEventViewModel viewModel;
    private List<JobTable> jobList = new ArrayList<>();
    private List<JobTable> displayedItems = new ArrayList<>();
    private String accentColor;
    private String listingType;
    private ViewInfo viewInfo;
    private Filter filter;

    public JobsAdapter(Context context, JobEventViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
    }

    /**
     * Colour of the status title, e.g. "#E31738"; blank keeps the layout's colour.
     */
    public JobsAdapter setAccentColor(String accentColor) {
        this.accentColor = accentColor;
        notifyDataSetChanged();
        return this;
    }

    public JobsAdapter setColorAccent(String colorAccent) {
        return setAccentColor(colorAccent);
    }

    /**
     * The listing the jobs belong to, e.g. "11".
     */
    public JobsAdapter setListingType(String listingType) {
        this.listingType = listingType;
        return this;
    }

    /**
     * The view config whose section views are shown on every card; with none, cards show only the
     * status and header.
     */
    public JobsAdapter setViewInfo(ViewInfo viewInfo) {
        this.viewInfo = viewInfo;
        notifyDataSetChanged();
        return this;
    }

    public void setJobList(List<JobTable> jobTables) {
        jobList = jobTables == null ? new ArrayList<>() : new ArrayList<>(jobTables);
        displayedItems = new ArrayList<>(jobList);
        notifyDataSetChanged();
    }

    public void setJobInfoList(List<JobInfo> jobInfos) {
        setJobList(toJobTables(jobInfos));
    }

    public void setAlerts(List<JobInfo> alerts) {
        setJobInfoList(alerts);
    }

    /**
     * Takes job rows (JobTable) or jobs (JobInfo).
     */
    public void updateJobs(List<?> jobs) {
        List<JobTable> jobTables = new ArrayList<>();
        if (jobs != null) {
            for (Object job : jobs) {
                if (job instanceof JobTable) {
                    jobTables.add((JobTable) job);
                } else if (job instanceof JobInfo) {
                    jobTables.add(new JobTable((JobInfo) job));
                }
            }
        }
        setJobList(jobTables);
    }

    /**
     * All jobs given to the adapter, whatever the filter.
     */
    public List<JobTable> getJobList() {
        return jobList;
    }

    public List<JobTable> getOriginalJobInfos() {
        return getJobList();
    }

    /**
     * The jobs shown now, after the filter.
     */
    public List<JobTable> getDisplayedItems() {
        return displayedItems;
    }

    public List<JobTable> getJobs() {
        return getDisplayedItems();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new JobFilter();
        }
        return filter;
    }

    @NonNull
    @Override
    public JobViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        JobInfoBinding3 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_job_card, parent, false);
        return new JobViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull JobViewHolder holder, int position) {
        JobInfoBinding3 binding = holder.binding;
        JobInfo jobInfo = displayedItems.get(position).getJobInfoObject();
        binding.setJobInfo(jobInfo);
        binding.setViewModel(viewModel);
        if (AndroidHelpers.isNotEmptyString(accentColor)) {
            binding.title.setTextColor(Color.parseColor(accentColor));
        }
        bindSections(binding.recyclerView, jobInfo);
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    private void bindSections(RecyclerView recyclerView, JobInfo jobInfo) {
        List<SectionView> sectionViews = viewInfo == null ? null : viewInfo.getSectionViews();
        if (sectionViews == null || jobInfo == null) {
            recyclerView.setAdapter(null);
            return;
        }
        HashMap<String, Object> values = AndroidHelpers.getFieldsAsMap(jobInfo);
        List<SectionView> filledSections = new ArrayList<>();
        for (SectionView sectionView : sectionViews) {
            filledSections.add(ViewConfigurator.cloneWithValues(sectionView, values));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        PaginatedSectionAdapter<JobInfo> sectionAdapter = new PaginatedSectionAdapter<>(context, jobInfo, viewModel);
        recyclerView.setAdapter(sectionAdapter);
        sectionAdapter.submitList(filledSections);
    }

    private static List<JobTable> toJobTables(List<JobInfo> jobInfos) {
        List<JobTable> jobTables = new ArrayList<>();
        if (jobInfos != null) {
            for (JobInfo jobInfo : jobInfos) {
                jobTables.add(new JobTable(jobInfo));
            }
        }
        return jobTables;
    }

    private static boolean matches(JobTable jobTable, String query) {
        JobInfo jobInfo = jobTable.getJobInfoObject();
        if (jobInfo == null) {
            return false;
        }
        HashMap<String, Object> fields = AndroidHelpers.getFieldsAsMap(jobInfo);
        if (fields == null) {
            return false;
        }
        for (Object value : fields.values()) {
            if (value != null && value.toString().toLowerCase(Locale.getDefault()).contains(query)) {
                return true;
            }
        }
        return false;
    }

    private class JobFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<JobTable> source = new ArrayList<>(jobList);
            List<JobTable> matched = new ArrayList<>();
            String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
            if (query.isEmpty()) {
                matched.addAll(source);
            } else {
                for (JobTable jobTable : source) {
                    if (matches(jobTable, query)) {
                        matched.add(jobTable);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = matched;
            results.count = matched.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            displayedItems = results.values == null ? new ArrayList<>() : (List<JobTable>) results.values;
            notifyDataSetChanged();
            if (context instanceof JobViewCallback) {
                ((JobViewCallback) context).setEmptyState(displayedItems.isEmpty());
            }
        }
    }

    static class JobViewHolder extends RecyclerView.ViewHolder {

        private final JobInfoBinding3 binding;

        JobViewHolder(JobInfoBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
