/*
 * Binds a LinearLayout that includes an outgoing and an incoming text-item layout, each with its
 * own binding. The constructor maps the root and both child bindings into a three-slot array,
 * registers the children as contained, then invalidates. mDirtyFlags keeps one bit per child plus
 * one for a full invalidation. Pending state, invalidation, execution and the lifecycle owner all
 * reach both children.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class MessageGroupBindingImpl extends MessageGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: the root at 0 and the child bindings at 1 and 2. setIncludes attaches both
        // includes to the view in slot 0, paired by position with their layout names and ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"item_gcvh_text_outgoing", "item_gcvh_text_incoming"},
                new int[]{1, 2},
                new int[]{app.resources.ids.LayoutIds.item_gcvh_text_outgoing,
                        app.resources.ids.LayoutIds.item_gcvh_text_incoming});
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    public MessageGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MessageGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed as outgoingBinding and slot 2 as
        // incomingBinding; reorder with care. The local field count 2 matches the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2, (ItemGcvhTextOutgoingBinding) bindings[1],
                (ItemGcvhTextIncomingBinding) bindings[2], (LinearLayout) bindings[0]);
        // Links each child to this binding so that a child's rebind request is routed through the
        // parent.
        setContainedBinding(this.outgoingBinding);
        setContainedBinding(this.incomingBinding);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    private boolean onOutgoingChanged(ItemGcvhTextOutgoingBinding OutgoingBinding, int fieldId) {
        if (fieldId == app.BR._all) {
            synchronized (this) {
                // Bit 0x1 marks the outgoing child. Only a BR._all change sets it and returns
                // true.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onIncomingChanged(ItemGcvhTextIncomingBinding IncomingBinding, int fieldId) {
        if (fieldId == app.BR._all) {
            synchronized (this) {
                // Bit 0x2 marks the incoming child. For example, flags of 0x1 become 0x3 once both
                // children report _all.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the outgoing child and 1 is the incoming one. Any other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onOutgoingChanged((ItemGcvhTextOutgoingBinding) object, fieldId);
            case 1:
                return onIncomingChanged((ItemGcvhTextIncomingBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The flags are zeroed first, then each child's pending bindings run, incoming before
        // outgoing.
        executeBindingsOn(incomingBinding);
        executeBindingsOn(outgoingBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (incomingBinding.hasPendingBindings()) {
            return true;
        }
        if (outgoingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 instead of OR-ing it drops any child bits already set. Both children
            // are invalidated next anyway.
            mDirtyFlags = 0x4L;
        }
        incomingBinding.invalidateAll();
        outgoingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding lets both included layouts observe with the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        incomingBinding.setLifecycleOwner(lifecycleOwner);
        outgoingBinding.setLifecycleOwner(lifecycleOwner);
    }
}
