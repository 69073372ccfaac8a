/*
 * Binds a conversation row that has no variables. The constructor maps a six-slot array, with the
 * root at 0 and five views by id, and passes every slot to the base class. It then tags the root
 * and invalidates. The remaining methods only maintain mDirtyFlags under the object's lock:
 * invalidateAll sets it to 1 and schedules a rebind, and executeBindings resets it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ConversationItemBindingImpl extends ConversationItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps imageView to 1, tv_recipient_name to 2, tv_last_message to 3, tv_msg_time to 4 and
     * tv_msg_count to 5. The constructor reads the slots in field order, so tvMsgCount takes slot
     * 5 before tvMsgTime takes slot 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(app.resources.ids.ViewIds.imageView, 1);
        sViewsWithIds.put(app.resources.ids.ViewIds.tv_recipient_name, 2);
        sViewsWithIds.put(app.resources.ids.ViewIds.tv_last_message, 3);
        sViewsWithIds.put(app.resources.ids.ViewIds.tv_msg_time, 4);
        sViewsWithIds.put(app.resources.ids.ViewIds.tv_msg_count, 5);
    }

    private long mDirtyFlags = -1L;
    public ConversationItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ConversationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0],
                (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[4],
                (TextView) bindings[2]);
        // root is the inherited field set from slot 0, so it is already assigned when its tag is
        // cleared.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as set, although nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
