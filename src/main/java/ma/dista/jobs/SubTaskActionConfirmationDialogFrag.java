package ma.dista.jobs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.databinding.InfoBinding3;
import dataRepository.backend.jobsAPI.models.JobInfo;
import ma.dista.R;
import utils.BaseApplication;

/**
 * Confirms a finished step of a job (e.g. "pickupSuccessful") and, when the job is part of a
 * sequence, offers the next job ("delivery of Acme") with a button that hands it to the listener.
 * Without a next job only the status message and the close icon are shown. The setters may be
 * called before or after show(): the views are refreshed once they exist.
 */
public class SubTaskActionConfirmationDialogFrag extends DialogFragment {

    /**
     * Called with the next job when the user chooses to go to it.
     */
    public interface OnNextJobListener {
        void onNextJob(JobInfo nextJobInfo);
    }

    private InfoBinding3 binding;
    private OnNextJobListener listener;
    private String message;
    private String subtitle;
    private JobInfo jobInfo;

    public SubTaskActionConfirmationDialogFrag() {
    }

    public void setListener(OnNextJobListener listener) {
        this.listener = listener;
    }

    public void setOnNextJobListener(OnNextJobListener listener) {
        setListener(listener);
    }

    /**
     * The status message at the top of the dialog.
     */
    public void setTitle(String title) {
        setMessage(title);
    }

    public void setMessage(String message) {
        this.message = message;
        bindViews();
    }

    /**
     * The description of the next job.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        bindViews();
    }

    public void setJobInfo(JobInfo jobInfo) {
        this.jobInfo = jobInfo;
        bindViews();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_sub_task_action_confirmation, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // iv_close closes the dialog; tv_go_to_next opens the next job.
        binding.iconImage.setOnClickListener(v -> dismiss());
        binding.subtitleText.setText(BaseApplication.getLanguageValueFromKey("goToNext"));
        binding.subtitleText.setOnClickListener(v -> onGoToNextClicked());
        binding.phoneText.setText(BaseApplication.getLanguageValueFromKey("nextAction"));
        bindViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private void onGoToNextClicked() {
        JobInfo nextJobInfo = jobInfo;
        dismiss();
        if (listener != null && nextJobInfo != null) {
            listener.onNextJob(nextJobInfo);
        }
    }

    private void bindViews() {
        if (binding == null) {
            return;
        }
        // tv_status_message, then tv_next_action_title, tv_next_action and tv_go_to_next.
        binding.actionText.setText(message);
        int nextJobVisibility = jobInfo == null ? View.GONE : View.VISIBLE;
        binding.phoneText.setVisibility(nextJobVisibility);
        binding.addressText.setVisibility(nextJobVisibility);
        binding.subtitleText.setVisibility(nextJobVisibility);
        binding.addressText.setText(subtitle);
    }
}
