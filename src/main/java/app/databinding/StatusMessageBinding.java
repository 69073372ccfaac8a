/*
 * Holds the views of a status message panel, a close icon and five text views, under a
 * LinearLayout root, with no bindable variables. The id map assigns slots 1 to 6 to the icon and
 * texts, which the constructor passes to the superclass in that class's argument order.
 * executeBindings only clears the dirty bits, so no view is written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ma.dista.R;

public class StatusMessageBinding extends InfoBinding3 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.iv_close, 1);
        viewIdMap.put(R.id.tv_status_message, 2);
        viewIdMap.put(R.id.tv_completed_action, 3);
        viewIdMap.put(R.id.tv_next_action_title, 4);
        viewIdMap.put(R.id.tv_next_action, 5);
        viewIdMap.put(R.id.tv_go_to_next, 6);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public StatusMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root LinearLayout in slot 0 and the six mapped views in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private StatusMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order differs from slot order; for example, the completed-action text from slot
        // 3 comes before the status message from slot 2. Changing the id map means updating these
        // indexes.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2]);

        this.rootLayout = (LinearLayout) bindings[0];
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
            // Any nonzero value works here, because executeBindings reads no bit and only resets
            // the field.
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
        // Every id counts as set, yet no value is kept.
        return true;
    }
}
