/*
 * Binds a layout of a CoordinatorLayout root that holds one FrameLayout, found by the bottom_sheet
 * id, and has no variables or expressions. The constructor maps the two views, hands the frame to
 * FrameBinding and clears the root's tag. The dirty-flag methods only track whether a pass is
 * pending, and executeBindings just resets that flag.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ma.dista.R;

public class BottomSheetBinding extends FrameBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Puts the view with the bottom_sheet id at index 1 of the array that mapBindings returns;
        // index 0 is the root.
        viewIdMap.put(R.id.bottom_sheet, 1);
    }

    private long mDirtyFlags = -1L;

    private final CoordinatorLayout rootLayout;

    public BottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 sizes the bindings array: one slot for the root layout and one for the frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts,
            viewIdMap));
    }

    private BottomSheetBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets the single dirty bit so the first pass runs; hasPendingBindings reports true until
        // executeBindings clears it.
        invalidateAll();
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing the value, so callers always get true.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
