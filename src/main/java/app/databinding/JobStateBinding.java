/*
 * Binds a job-state layout whose views (a parent ConstraintLayout, three buttons, a LinearLayout
 * and a RecyclerView) are found by id and passed to JobStateBaseBinding. It declares no variables
 * and binds no expressions: invalidateAll marks bit 0x1, and executeBindings only takes and clears
 * the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ids.ViewIds;

public class JobStateBinding extends JobStateBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.parent_layout, 1);
        sViewsWithIds.put(ViewIds.button_kind_failure, 2);
        sViewsWithIds.put(ViewIds.button_more, 3);
        sViewsWithIds.put(ViewIds.button_kind_success, 4);
        sViewsWithIds.put(ViewIds.more_jobstate_layout, 5);
        // Ids fill slots 1 to 6 of a seven-slot array; slot 0 is the root ConstraintLayout.
        sViewsWithIds.put(ViewIds.rv_state, 6);
    }

    private long dirtyFlags = -1L;

    public JobStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private JobStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order: slots 2, 4 and 3 feed
        // the three buttons.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (Button) bindings[4]
                , (Button) bindings[3]
                , (LinearLayout) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (RecyclerView) bindings[6]
        );

        // rootLayout is the superclass field built from slot 0; its tag is cleared, and setRootTag
        // then ties the root view to this binding.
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
            // With no variables, 0x1 is the only bit, used to report a pending pass through
            // hasPendingBindings.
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
