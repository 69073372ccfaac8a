/*
 * Binds a layout whose root view is itself the report view, so a single slot holds everything.
 * There are no variables: invalidating sets bit 0x1, hasPendingBindings reports it, and
 * executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ma.dista.activities.reports.view.ReportView;

public class ReportViewBinding extends AbstractReportBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public ReportViewBinding(DataBindingComponent bindingComponent, View root) {
        // One slot, because sViewsWithIds and sIncludes are null and only the root is mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ReportViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root, cast to ReportView; a layout with a different root type throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (ReportView) bindings[0]);
        this.report.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock keeps hasPendingBindings consistent with an invalidateAll made
        // from another thread.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // pending binding bits; all set until the first bind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
