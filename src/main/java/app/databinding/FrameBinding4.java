/*
 * Binds a frame layout with a stored frame content object. setFrameContent only keeps the value,
 * and executeBindings only clears the dirty flags, so no view changes. A full invalidation is
 * still needed so that hasPendingBindings goes back to false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.jobstatus.FrameContent;

public class FrameBinding4 extends FrameBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIds;

    /**
     * Starts at -1, so a rebind is pending until executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    static  {
        viewIds = null;
    }

    public FrameBinding4(DataBindingComponent bindingComponent, View root) {
        // A single slot is mapped; slot 0 is the frame layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private FrameBinding4(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the only flag this class sets; it marks the invalidation as a pending pass.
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
        if (124 == variableId) {
            setFrameContent((FrameContent) variable);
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
     * Stores the value without setting a dirty bit or notifying listeners, so calling it schedules
     * no rebind.
     */
    public void setFrameContent(FrameContent frameContent) {
        this.frameContent = frameContent;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags without reading them, so each pass leaves the views unchanged.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
