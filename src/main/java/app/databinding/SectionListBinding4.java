/*
 * Binds a section list layout that holds one RecyclerView under a ConstraintLayout root and has no
 * variables. The id map places the RecyclerView in slot 1. executeBindings only clears the dirty
 * bits, so this class never fills the list itself.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ma.dista.R;

public class SectionListBinding4 extends RecyclerListBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.rv_section, 1);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Set to 1 by invalidateAll and zeroed on each bind. hasPendingBindings reports true until the
     * first bind runs.
     */
    private long dirtyFlags = -1L;

    public SectionListBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private SectionListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the RecyclerView, is the only view handed to the superclass; the root in slot 0
        // is kept in this class.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and value but stores nothing, so a caller cannot detect a
        // mismatched variable from this result.
        return true;
    }
}
