/*
 * Binds a layout holding a single list view, found by ID and handed to the parent binding. It has
 * no variables, so a pass only clears the pending flag set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import ma.dista.R;

public class SocialLoginBinding extends RecyclerListBinding3 {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // One ID-mapped slot plus the root at 0 makes the two slots passed to mapBindings.
        viewsWithIds.put(R.id.rv_social_login_items, 1);
    }

    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    /**
     * Creates a data-bound instance for a view hierarchy.
     *
     * @param dataBindingComponent the data binding component responsible for this binding
     * @param view                 the root view of the layout being bound
     */
    public SocialLoginBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, includedLayouts, viewsWithIds));
    }

    private SocialLoginBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bit's value doesn't matter here: executeBindings tests none, and
            // hasPendingBindings only needs it to be nonzero.
            dirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Executes pending bindings.
     */
    @Override
    protected void executeBindings() {
        // Clearing under the same lock as invalidateAll keeps the pending state consistent if the
        // two run on different threads.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
