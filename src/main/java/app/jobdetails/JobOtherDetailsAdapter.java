package app.jobdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import dataRepository.backend.jobsAPI.models.melraRa.JobOtherDetails;

/**
 * Lists a job's other details (its route points), one row each: the point name over its address.
 */
public class JobOtherDetailsAdapter extends RecyclerView.Adapter<JobOtherDetailsAdapter.OtherDetailsViewHolder> {

    private List<JobOtherDetails> jobOtherDetails = new ArrayList<>();

    public JobOtherDetailsAdapter() {
    }

    public void setJobOtherDetails(List<JobOtherDetails> jobOtherDetails) {
        this.jobOtherDetails = jobOtherDetails == null ? new ArrayList<>() : jobOtherDetails;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OtherDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        return new OtherDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherDetailsViewHolder holder, int position) {
        JobOtherDetails details = jobOtherDetails.get(position);
        holder.name.setText(details.getPointName());
        holder.address.setText(details.getAddress());
    }

    @Override
    public int getItemCount() {
        return jobOtherDetails.size();
    }

    static class OtherDetailsViewHolder extends RecyclerView.ViewHolder {

        private final TextView name;
        private final TextView address;

        OtherDetailsViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            address = itemView.findViewById(android.R.id.text2);
        }
    }
}
