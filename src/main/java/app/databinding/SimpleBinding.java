/*
 * Binds a linear layout root and stores an application view model in listItem. No view reads that
 * value, so executeBindings only clears the flags. invalidateAll still sets bit 2 so that a single
 * pass runs after construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.base.ApplicationViewModel;

public class SimpleBinding extends SimpleBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIds;

    private final LinearLayout root;

    /**
     * Starts at -1, so a rebind is pending until executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    static  {
        viewIds = null;
    }

    public SimpleBinding(DataBindingComponent bindingComponent, View root) {
        // One slot is mapped; slot 0 is the root linear layout kept in the field below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private SimpleBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
        );
        // Keeps its own reference to the root because the base class declares no view fields.
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only flag set here; it just records that a pass is pending.
            dirtyFlags = 2;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.distaChatBotViewModel stores into listItem and sets no dirty bit.
        if (BR.distaChatBotViewModel == variableId) {
            setItemData((ApplicationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the model without notifying listeners or requesting a rebind.
     */
    public void setItemData(ApplicationViewModel itemData) {
        this.listItem = itemData;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags without touching any view, so hasPendingBindings returns false
        // afterwards.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
