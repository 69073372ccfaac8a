/*
 * Holds a LinearLayout root and the bindings of two included layouts, the outgoing and incoming
 * text items. Parent code can reach both child bindings and their views through this one object.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class MessageGroupBinding extends ViewDataBinding {
    public final ItemGcvhTextOutgoingBinding outgoingBinding;

    public final ItemGcvhTextIncomingBinding incomingBinding;

    public final LinearLayout root;

    protected MessageGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  ItemGcvhTextOutgoingBinding outgoingBinding, ItemGcvhTextIncomingBinding incomingBinding, LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.outgoingBinding = outgoingBinding;
        this.incomingBinding = incomingBinding;
        this.root = root;
    }
}
