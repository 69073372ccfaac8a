/*
 * Binds a layout made of a single RecyclerView, which is also the root. mapBindings fills one
 * slot, and the list in slot 0 has its tag cleared once it is found. An adapter can be passed in
 * through setVariable or setAdapter and is stored in mViewModel. executeBindings only clears the
 * dirty flags, though, so the adapter is not attached to the list here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.BR;

public class RecyclerBinding extends app.databinding.ListBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public RecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RecyclerBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[0]
        );
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the only flag this class sets; any non-zero value keeps
            // hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x2L;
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
        // BR.alternateVM is the only variable id accepted; the value must be a
        // RecyclerView.Adapter or the cast throws.
        if (BR.alternateVM == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Public setter reached from setVariable. It stores the adapter without setting a dirty bit or
     * requesting a rebind.
     */
    public void setAdapter(androidx.recyclerview.widget.RecyclerView.Adapter Adapter) {

        this.mViewModel = Adapter;


    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
