/*
 * Binds a layout holding a job-action RecyclerView, which the base class receives from id-mapped
 * slot 1. The setters for job info and view model only store values in base-class fields: they set
 * no dirty bit and request no rebind. executeBindings just clears the flags without touching any
 * view, so these values are not pushed into views here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.config.JobEventViewModel;
import dataRepository.backend.jobsAPI.models.JobInfo;
import ma.dista.R;

public class JobActionsBinding extends JobListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_job_actions, 1);
    }

    // views
    private final LinearLayout rootLayout;
    /**
     * Used only to answer hasPendingBindings: invalidateAll sets 0x4, and the next executeBindings
     * resets it to 0.
     */
    private long dirtyFlags = -1;

    public JobActionsBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private JobActionsBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setJobInfo(final JobInfo jobInfo) {
        // Sets no dirty bit and requests no rebind, so hasPendingBindings is unchanged after this
        // call.
        this.jobInfo = jobInfo;
    }

    public void setActionsViewModel(final JobEventViewModel actionsViewModel) {
        this.viewModel = actionsViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every pending bit, including 0x4 from invalidateAll, so hasPendingBindings
            // returns false afterward.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Id 61 selects the job info and id 124 the view model; any other id returns false.
        if (61 == variableId) {
            setJobInfo((JobInfo) variable);
        } else if (124 == variableId) {
            setActionsViewModel((JobEventViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
