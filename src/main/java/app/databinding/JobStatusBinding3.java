/*
 * Binds a job status and a job id to a single action button inside a FrameLayout. Setters for the
 * status (bit 1), the job id (bit 2) and the view model (bit 4) store their value and request a
 * rebind. executeBindings puts the status name on the button and applies an accent color derived
 * from the job id. Bit 4 is in none of the masks 9, 8 and 10, so changing the view model rewrites
 * no view; onClick reads it at click time instead. invalidateAll sets bit 8, which every mask
 * contains, so the first pass also attaches the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BR;
import app.adapter.BindingAdapters;
import app.config.JobEventViewModel;
import callback.ClickListener;
import dataRepository.backend.jobsAPI.models.JobStatusInfo;

public class JobStatusBinding3 extends JobStatusBinding2 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;

    /**
     * Created once in the constructor with source id 1 and reused on every bind.
     */
    private final View.OnClickListener clickListener;

    private final FrameLayout rootLayout;
    private long dirtyFlags = -1L;

    public JobStatusBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private JobStatusBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[1]);

        this.actionButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Must exist before the first executeBindings, which attaches it when bit 8 is set.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        JobStatusInfo jobStatusInfo = this.mJobStatus;
        JobEventViewModel jobDetails = this.mJobDetails;
        if (jobDetails != null) {
            jobDetails.onJobStatusReady(jobStatusInfo);
        }
    }

    @Override
    public void setJobDetails(JobEventViewModel jobDetails) {
        this.mJobDetails = jobDetails;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setJobStatus(JobStatusInfo jobStatus) {
        this.mJobStatus = jobStatus;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.jobStatusInfo);
        super.requestRebind();
    }

    @Override
    public void setJobId(String jobId) {
        this.mJobId = jobId;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.accentColor);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String jobStatusName = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        JobStatusInfo jobStatusInfo = this.mJobStatus;
        String jobId = this.mJobId;
        // Mask 9 means the status changed or a full invalidate happened. A null status leaves the
        // name null, so the button text is cleared.
        if ((9 & dirtyFlags) != 0) {
            if (jobStatusInfo != null) {
                jobStatusName = jobStatusInfo.getName();
            }
        }
        // Only a full invalidate reattaches the listener; later setter calls leave it in place.
        if ((8 & dirtyFlags) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if ((9 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, jobStatusName);
        }
        // Mask 10 means the job id changed or a full invalidate happened. BindingAdapters
        // recomputes the accent color from the id string, and a null id is passed on as is.
        if ((10 & dirtyFlags) != 0) {
            BindingAdapters.setAccentColor(this.actionButton, jobId);
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 instead of OR-ing drops any bits set earlier, but every mask still
            // matches, so nothing is skipped.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each id must match the one its setter passes to notifyPropertyChanged.
        boolean variableSet = true;
        if (BR.jobStatusInfo == variableId) {
            setJobStatus((JobStatusInfo) variable);
        } else if (BR.accentColor == variableId) {
            setJobId((String) variable);
        } else if (BR.viewModel == variableId) {
            setJobDetails((JobEventViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
