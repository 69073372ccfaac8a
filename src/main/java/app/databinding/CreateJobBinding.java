/*
 * Binds a layout that exposes a frame container inside a linear root. It binds no variables, so
 * the dirty flag only tracks whether the first full bind has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ma.dista.R;

public class CreateJobBinding extends FrameContainerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    private long dirtyFlags = -1;

    static {
        // Puts the frame's view id in slot 1 of the two-slot array; slot 0 is the linear root.
        viewIds.put(R.id.fl_create_job, 1);
    }

    public CreateJobBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root ) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                includes, viewIds));
    }

    private CreateJobBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[1], (LinearLayout) bindings[0]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind; clearing the flag is what makes hasPendingBindings report
            // false after the first pass.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks the single full bind; the constructor's call overwrites the -1 start
            // value.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
