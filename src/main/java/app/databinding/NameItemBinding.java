/*
 * Binds a list-item layout: a ConstraintLayout root holding a RelativeLayout and a TextView, both
 * found by id and passed to RelativeTextBinding. No variables or expressions are bound, so the
 * class only tracks whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ids.ViewIds;

public class NameItemBinding extends RelativeTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.rl_container, 1);
        // The two ids map to slots 1 and 2 of the three-slot array; slot 0 is the root
        // ConstraintLayout kept in rootLayout.
        sViewsWithIds.put(ViewIds.tv_name, 2);
    }

    // views

    private final ConstraintLayout rootLayout;


    private long dirtyFlags = -1L;

    public NameItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RelativeLayout comes first, matching the superclass constructor's parameter order.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[2]
        );
        // views
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tag is cleared only on the root; the id-found children are handed over unchanged.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // Bit 0x1 is the full-refresh marker; executeBindings resets it to zero without
            // touching any view.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;

            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
