/*
 * Binds an indicator layout whose views carry no expressions. The constructor maps the tree by the
 * id table, passes the icon and message views up, and schedules one bind, which only clears the
 * pending flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IndicatorMessageBindingImpl extends IndicatorMessageBinding  {

    /**
     * Slot 0 is the root layout, so indicator at 1 and tv_message at 2 make up the three-entry
     * array that mapBindings builds.
     */
    private final static SparseIntArray viewIds = new SparseIntArray();
    @Nullable
    private final static ViewDataBinding.IncludedLayouts includedLayouts = null;

    static {
        viewIds.put(app.resources.ids.ViewIds.indicator, 1);
        viewIds.put(app.resources.ids.ViewIds.tv_message, 2);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Every bit is set until the constructor's invalidateAll sets it to 1. executeBindings resets
     * it to 0, after which hasPendingBindings reports false until the next invalidateAll.
     */
    private long dirtyFlags = -1;

    public IndicatorMessageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

  private IndicatorMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1], (android.widget.TextView) bindings[2]
                );
        rootLayout = (android.widget.LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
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

    // The layout declares no variables; every id is accepted.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * With a local field count of 0 there are no observed fields, so every id reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
