/*
 * Exposes the root ConstraintLayout and five child views of a conversation row. These are an image
 * plus recipient name, last message, message time and message count texts. The constructor only
 * stores the views a subclass has mapped.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConversationItemBinding extends ViewDataBinding {
    /**
     * Unlike in the card bindings, the root layout itself is a public field here.
     */
    public final ConstraintLayout root;

    public final ImageView imageView;

    public final TextView tvLastMessage;

    public final TextView tvMsgCount;

    public final TextView tvMsgTime;

    public final TextView tvRecipientName;

    protected ConversationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ConstraintLayout root, ImageView imageView, TextView tvLastMessage, TextView tvMsgCount,
                                      TextView tvMsgTime, TextView tvRecipientName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.imageView = imageView;
        this.tvLastMessage = tvLastMessage;
        this.tvMsgCount = tvMsgCount;
        this.tvMsgTime = tvMsgTime;
        this.tvRecipientName = tvRecipientName;
    }
}
