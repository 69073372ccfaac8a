/*
 * Binds the job selection layout, showing a JobInfo's status in the title text and its age in the
 * detail text. setJobInfo stores the job, sets dirty bit 1 and schedules a rebind, and
 * invalidateAll sets bit 4. executeBindings reads both texts whenever either bit is set. The view
 * model is kept but drives no view here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.BR;
import app.config.JobEventViewModel;

import dataRepository.backend.jobsAPI.models.JobInfo;

import ma.dista.R;

public class JobSelectionBinding extends JobSelectionBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final FrameLayout contentFrame;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 4.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots 3 to 6 are found by view ID. Slots 0 to 2 are the root frame, the title and the
        // detail, which the constructor takes from the same array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.card_content, 3);
        viewsWithIds.put(R.id.frame_sections, 4);
        viewsWithIds.put(R.id.rv_sections, 5);
        viewsWithIds.put(R.id.select_bike, 6);
    }

    public JobSelectionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private JobSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[3], (FrameLayout) bindings[4],
                (RecyclerView) bindings[5], (Spinner) bindings[6], (TextView) bindings[1],
                (TextView) bindings[2]);
        this.contentFrame = (FrameLayout) bindings[0];
        // Clears the binding tags on the three views mapBindings matched, then tags the root with
        // this binding.
        this.contentFrame.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.detailText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Bit 1 marks jobInfo as changed.
     */
    public void setJobInfo(@Nullable JobInfo jobInfo) {
        this.jobInfo = jobInfo;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.jobInfo);
        super.requestRebind();
    }

    /**
     * Stores the view model without setting a dirty bit or requesting a rebind.
     */
    public void setViewModel(@Nullable JobEventViewModel viewModel) {
        this.jobDetailViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change that arrives mid-bind sets
            // new bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        JobInfo jobInfo = this.jobInfo;

        String age = null;
        String jobStatus = null;

        // 5 is bit 1 (job set) plus bit 4 (full invalidate). A null jobInfo leaves both strings
        // null, so both text views are cleared.
        if ((dirtyFlags & 5L) != 0L) {
            if (jobInfo != null) {
                age = jobInfo.getAge();
                jobStatus = jobInfo.getJobStatus();
            }
        }

        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, jobStatus);
            TextViewBindingAdapter.setText(this.detailText, age);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Dispatches on the BR IDs; an unknown ID returns false.
        if (BR.jobInfo == variableId) {
            this.setJobInfo((JobInfo) variable);
        } else if (BR.viewModel == variableId) {
            this.setViewModel((JobEventViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
