package ma.dista.jobs;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.config.JobEventViewModel;
import app.databinding.JobStatusBinding2;
import dataRepository.backend.coreAPI.configurations.eventConfig.EventParams;
import dataRepository.database.models.JobStatusTable;
import ma.dista.R;

/**
 * Grid of the next job statuses a job can move to, one button each. A click hands the status to
 * the view model (onJobStatusReady). When enabled states are set, only the statuses among them are
 * clickable; with none set, every button is.
 */
public class JobActionAdaptor extends RecyclerView.Adapter<JobActionAdaptor.ActionViewHolder> {

    private final JobEventViewModel jobEventViewModel;
    private List<JobStatusTable> jobActions = new ArrayList<>();
    private List<EventParams> enabledStates;

    public JobActionAdaptor(JobEventViewModel jobEventViewModel) {
        this.jobEventViewModel = jobEventViewModel;
    }

    public void setJobActions(List<JobStatusTable> jobActions) {
        this.jobActions = jobActions == null ? new ArrayList<>() : jobActions;
        notifyDataSetChanged();
    }

    public void setEnabledStates(List<EventParams> enabledStates) {
        this.enabledStates = enabledStates;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        JobStatusBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_job_action, parent, false);
        return new ActionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ActionViewHolder holder, int position) {
        JobStatusTable jobStatusTable = jobActions.get(position);
        holder.binding.setJobStatus(jobStatusTable.getJobStatusInfoObject());
        holder.binding.setJobDetails(jobEventViewModel);
        holder.binding.actionButton.setEnabled(enabledStates == null
                || enabledStates.contains(jobStatusTable.getEventParams()));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return jobActions.size();
    }

    static class ActionViewHolder extends RecyclerView.ViewHolder {

        private final JobStatusBinding2 binding;

        ActionViewHolder(JobStatusBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
