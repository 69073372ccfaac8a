/*
 * Binds a layout that is a single RecyclerView at slot 0. It stores a FrameContent callback under
 * variable id 124 in the inherited viewModel field. Storing the callback neither marks a dirty bit
 * nor requests a rebind, and executeBindings only clears flags, so this class never changes the
 * RecyclerView after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.jobstatus.FrameContent;

public class FragmentJobStatusHistoryBinding extends OptionListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public FragmentJobStatusHistoryBinding(
      DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private FragmentJobStatusHistoryBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[0]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this line ever sets a bit; setCallback sets none, so after the first pass
                // hasPendingBindings stays false even when the callback changes.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Any other id returns false; a value for id 124 that is not a FrameContent fails the
            // cast.
            if (124 == variableId) {
                setCallback((FrameContent) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    // stored only; nothing in this layout reads it
    public void setCallback(FrameContent Callback) {
        this.viewModel = Callback;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
