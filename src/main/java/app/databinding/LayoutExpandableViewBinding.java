/*
 * Binds an expandable section layout and keeps its ConstraintLayout root here. An info text, an
 * image, a container LinearLayout and a list found by id are handed to the parent class. The
 * layout has no variables or expressions. setVariable accepts every id without storing anything,
 * and a binding pass only clears the flag left by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ma.dista.R;

public class LayoutExpandableViewBinding extends ImageRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 come from ids; slot 0 is the root, which is why mapBindings is given five
        // slots.
        sViewsWithIds.put(R.id.tv_info, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.rv_container_layout, 3);
        sViewsWithIds.put(R.id.rv_expandable_list, 4);
    }

    public LayoutExpandableViewBinding(
      DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutExpandableViewBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order (image, container, list, text), not slot order.
        super(bindingComponent, root, 0, (views.widgets.DVImageView) bindings[2], (android.widget.LinearLayout) bindings[3], (views.widgets.DVRecyclerView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
            // Always true, with the value discarded.
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
