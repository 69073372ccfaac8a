/*
 * Binds a list layout whose LinearLayout root holds one RecyclerView. The constructor maps a
 * two-slot array, gives slot 1 to the base class and keeps slot 0 as the private root. It then
 * tags the root and invalidates. No variables are bound, so the dirty-flag methods share only
 * mDirtyFlags under the object's lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ItemsListBindingImpl extends ItemsListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only rv_items is looked up by id, and it lands in slot 1. Slot 0 is the LinearLayout root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(app.resources.ids.ViewIds.rv_items, 1);
    }

    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout root;

    public ItemsListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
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

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the flag to 1 and schedules a rebind. With no variables, executeBindings has
            // only this flag to clear.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

}
