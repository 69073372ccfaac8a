/*
 * Binds a scrolling dashboard screen made of a NestedScrollView root holding a menu RecyclerView
 * and a list RecyclerView. Its only variable, a DashboardViewModel, is stored by setViewModel
 * without setting a dirty bit or requesting a rebind. executeBindings writes nothing to the views
 * and only clears the pending bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.BR;

import ma.dista.R;

import dashboard.DashboardViewModel;

public class ScrollListBinding extends ScrollListBindingBase  {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Both lists carry ids rather than binding tags, so rv_menus takes slot 1 and rv_list slot
        // 2; the base constructor receives them in the order list, menus, root.
        viewIdMap.put(R.id.rv_menus, 1);
        viewIdMap.put(R.id.rv_list, 2);
    }
    private long dirtyFlags = -1L;

    public ScrollListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private ScrollListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2], (RecyclerView) bindings[1]
            , (NestedScrollView) bindings[0]
            );
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(DashboardViewModel viewModel) {
        // The model is only kept in the field, so any code that needs it must read itemModel.
        this.itemModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits ends the pending state that hasPendingBindings reports.
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class ever sets, and it sets it only here.
                dirtyFlags = 0x2L;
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
        if (BR.viewModel == variableId) {
            setViewModel((DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
