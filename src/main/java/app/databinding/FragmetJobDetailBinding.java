/*
 * Binds a job-detail layout that includes an action layout as a child JobInfoBinding, and forwards
 * a JobInfo and a JobEventViewModel to that child. The setters mark dirty bits and request a
 * rebind. executeBindings passes only the changed values to the child, then runs the child's own
 * pending bindings. Invalidation, pending-binding checks and the lifecycle owner are all passed on
 * to the child so both bindings stay in step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.config.JobEventViewModel;

import dataRepository.backend.jobsAPI.models.JobInfo;

import ma.dista.R;

public class FragmetJobDetailBinding extends JobDetailsBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    // bit 0: included mapView binding, bit 1: jobInfo, bit 2: viewModel, bit 3: full rebind
    private long dirtyFlags = -1L;

    static {
        // Six slots in total; the include at slot 2 sits inside the view at slot 1, and its layout
        // name and resource are registered so mapBindings builds a JobInfoBinding for it.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"layout_call_nav_action"},
            new int[] {2},
            new int[] {R.layout.layout_call_nav_action});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_section, 3);
        sViewsWithIds.put(R.id.extra_space, 4);
        sViewsWithIds.put(R.id.fl_job_status_button, 5);
    }

    public FragmetJobDetailBinding(
      DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmetJobDetailBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observed local field, the included binding,
        // which arrives in onFieldChange as field 0.
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[4], (android.widget.FrameLayout) bindings[5], (JobInfoBinding) bindings[2], (android.widget.LinearLayout) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[3]);
        // Registers mapView as contained, so the child's rebind requests go through this binding
        // instead of being scheduled separately.
        setContainedBinding(this.mapView);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit; the child is invalidated too, so both bindings redo every
                // expression on the next pass.
                dirtyFlags = 0x8L;
        }
        mapView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child's own pending work also counts, since only this binding's executeBindings
        // flushes it.
        if (mapView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the included binding; no other field is observed.
                return onChildChanged((JobInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChildChanged(JobInfoBinding childBinding, int childBindingId) {
        switch (childBindingId) {
            // Child id 0 is the all-properties change. Setting bit 0 and returning true makes the
            // base class request a rebind, which then runs executeBindingsOn for the child. Other
            // child ids are ignored.
            case 0 :
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (61 == variableId) {
                setJobInfo((JobInfo) variable);
            }
            else if (124 == variableId) {
                setViewModel((JobEventViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setJobInfo(JobInfo jobInfo) {
        this.jobInfo = jobInfo;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setViewModel(JobEventViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the child binding uses the same lifecycle owner as this one.
        mapView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        JobInfo jobInfo = this.jobInfo;
        JobEventViewModel viewModel = this.viewModel;

        // Mask 0xa is jobInfo or full rebind, and 0xc is viewModel or full rebind. After
        // setViewModel alone the flags are 0x4: 0x4 & 0xa is 0, so jobInfo is not pushed again,
        // while 0x4 & 0xc is nonzero, so the handler is.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mapView.setJobInfo(jobInfo);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mapView.setHandler(viewModel);
        }
        // Runs on every pass, including one triggered only by bit 0 from the child, so the child
        // applies its bindings after receiving any new values.
        executeBindingsOn(mapView);
    }
}
