/*
 * Binds the jobs list layout by mapping eight views from the inflated root and storing a view
 * model and a list adapter. Each binding pass attaches click listeners, localized empty-state text
 * and the adapter. Setters mark bits in dirtyFlags and request a rebind. executeBindings then
 * snapshots and clears those bits and updates only the views whose bits are set. Both buttons send
 * clicks through ClickListener into onClick, which reads the view model at click time, so a view
 * model set after binding is still used.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapters;

import callback.ClickListener;

import app.jobs3.JobListViewModel;

import ma.dista.R;
import ma.dista.jobs.JobsAdapter;

public class ActivityJobsBinding extends JobsListBinding  implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views without binding expressions to slots 5 to 7 of the bindings array; slots 0
     * to 4 are found through binding tags in the layout.
     */
    private static final SparseIntArray sViewsWithIds;

    // bit 0: viewModel, bit 1: adapter, bit 2: full rebind
    private long dirtyFlags = 0xffffffffffffffffL;

    private final View.OnClickListener refreshClickListener;
    private final View.OnClickListener retryClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_layout, 5);
        sViewsWithIds.put(R.id.linear_no_job, 6);
        sViewsWithIds.put(R.id.iv_no_jobs, 7);
    }

    public ActivityJobsBinding(
      DataBindingComponent bindingComponent, View root) {
        // 8 is the size of the bindings array, slots 0 to 7, matching the highest index cast in
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityJobsBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4], (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3], (androidx.appcompat.widget.AppCompatImageView) bindings[7], (android.widget.LinearLayout) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[1], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        // Each tagged view has its binding marker cleared once mapBindings has found it.
        this.addButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.list.setTag(null);
        this.coordinator.setTag(null);
        this.emptyTitle.setTag(null);
        setRootTag(root);
        // listeners
        refreshClickListener = new ClickListener(this, 1);
        // Both listeners are built once here and reused on every full rebind, so executeBindings
        // never allocates new ones.
        retryClickListener = new ClickListener(this, 2);
        // Replaces the all-ones start value with only the full-rebind bit, so the first pass
        // attaches listeners, the empty text and the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bit 0 from setViewModel, which no view in
            // executeBindings uses.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the view model or adapter never
        // trigger a rebind here; only the setters do.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Unknown ids return false so the caller knows the variable is not part of this
            // layout; a value of the wrong type for a known id fails the cast with
            // ClassCastException.
            case 124 :
                setViewModel((JobListViewModel) variable);
                break;
            case 67 :
                setAdapter((JobsAdapter) variable);
                break;
            default :
                variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(JobListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0 changes no view in executeBindings; the view model is only read when a button
            // is clicked.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setAdapter(JobsAdapter Adapter) {
        this.adapter = Adapter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock before binding means a setter called during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        JobsAdapter adapter = this.adapter;

        // Only a full rebind attaches listeners: addButton gets the retry listener (id 2,
        // showLoadingIndicator) and secondaryButton the refresh listener (id 1,
        // hideLoadingIndicator).
        if ((dirtyFlags & 0x4L) != 0) {
            this.addButton.setOnClickListener(this.retryClickListener);
            this.secondaryButton.setOnClickListener(this.refreshClickListener);
            BindingAdapters.setLocaleText(this.emptyTitle, "noJobsFound");
        }
        // Mask 0x6 covers the adapter bit and the full-rebind bit. After setAdapter the flags are
        // 0x2, and 0x2 & 0x6 is nonzero, so the list gets the new adapter without the listeners
        // being set again. A null adapter is passed through as is.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setLinearAdapter(this.list, adapter);
        }
    }

    // callback id 1 comes from the refresh listener, id 2 from the retry listener
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg0) {
        if (callbackId == 1) {
            JobListViewModel viewModel = this.viewModel;
            // A null view model makes the click do nothing rather than throw.
            if (viewModel != null) {
                viewModel.hideLoadingIndicator();
            }
        } else if (callbackId == 2) {
            JobListViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.showLoadingIndicator();
            }
        }
    }
}
