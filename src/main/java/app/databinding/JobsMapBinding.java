/*
 * Binds a jobs map screen made of a coordinator root, a floating action button, a custom map view
 * and a paging recycler. The binding implements ClickListener.Listener and passes itself, with id
 * 1, to the ClickListener that is attached to the fab on a full invalidation. onClickAt reads the
 * current job view model and calls hideLoadingIndicator on it. Setting the view model marks bit
 * 0x1 and notifies BR.jobViewModel, but no view update depends on that bit.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.BR;
import app.jobs3.JobListViewModel;
import callback.ClickListener;
import ma.dista.R;

import views.CustomMapView;
import views.viewPagerRecylerView.RecyclerViewPager;

public class JobsMapBinding extends MapBinding implements ClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.mv_jobs, 2);
        // The map and the pager are found by id at indexes 2 and 3; the fab at index 1 comes from
        // its layout tag.
        viewIdMap.put(R.id.rv_jobs, 3);
    }

    private long mDirtyFlags = -1L;

    private final CoordinatorLayout rootLayout;

    private final android.view.View.OnClickListener clickListener;

    public JobsMapBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts,
            viewIdMap));
    }

    private JobsMapBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FloatingActionButton) bindings[1],
            (CustomMapView) bindings[2], (RecyclerViewPager)
            bindings[3]);
        this.fab.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
            // Created before invalidateAll so the listener already exists when executeBindings
            // attaches it to the fab.
            this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClickAt(int id, android.view.View view) {
        // Reads the field at click time, so the latest model from setJobsViewModel is used without
        // a rebind; a click with no model set does nothing.
        final JobListViewModel state = this.state;
        // state != null
        final boolean stateJavaLangObjectNull = (state != null);
        if (stateJavaLangObjectNull) {
            state.hideLoadingIndicator();
        }
    }

    public void setJobsViewModel(JobListViewModel State) {
        this.state = State;
        synchronized (this) {
            // Bit 0x1 is not tested in executeBindings, so the rebind this triggers changes no
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.jobViewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-invalidation bit and the only one that executeBindings tests.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        if (BR.jobViewModel == variableId) {
            setJobsViewModel((JobListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The same listener instance is reattached on each full rebind.
            this.fab.setOnClickListener(clickListener);
        }
    }
}
