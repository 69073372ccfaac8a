/*
 * Wires a call card's two icons: one opens the dialer with the job's customer mobile number, the
 * other opens navigation to its coordinates.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.assetAPI.models.AssetInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo;
import dataRepository.backend.jobsAPI.models.JobInfo;

import app.config.JobEventViewModel;

import app.databinding2.CallCardBinding;

import app.helpers.AndroidHelpers;

public class JobItemViewHolder<T> extends RecyclerView.ViewHolder {
    private final CallCardBinding binding;

    public JobItemViewHolder(CallCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * A null job makes the click do nothing; that is what happens when bind receives a value that
     * is not a JobInfo.
     */
    private static void openDialer(JobInfo jobInfo, View view) {
        if (jobInfo == null) return;
        AndroidHelpers.callPhoneNumber(view.getContext(), jobInfo.getCustomerMobileNo());
    }

    private static void openMap(JobInfo jobInfo, View view) {
        if (jobInfo == null) return;
        AndroidHelpers.navigateToCoordinate(view.getContext(), jobInfo.getNavigationCoordinates());
    }

    public void bind(ItemInfo config, T value, JobEventViewModel viewmodel) {
        JobInfo jobInfo = null;
        AssetInfo asset = null;

        /* Model example is (JobInfo, AssetInfo). */

        if (value instanceof JobInfo) {
            jobInfo = (JobInfo) value;
        }
        if (value instanceof AssetInfo) {
            asset = (AssetInfo) value;
        }

        binding.executePendingBindings();

        // Both listeners are replaced on every bind, so a recycled card acts on the job it now
        // shows. The local copy is final so that the lambdas can capture it.
        final JobInfo finalJobInfo = jobInfo;
        binding.callIcon.setOnClickListener(view -> openDialer(finalJobInfo, view));

        binding.navigateIcon.setOnClickListener(view -> openMap(finalJobInfo, view));

    }
}
