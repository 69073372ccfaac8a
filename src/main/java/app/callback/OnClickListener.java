package app.callback;

import callback.ClickListener;

/**
 * The data-binding click listener under the name some bindings use; see {@link ClickListener}.
 */
public class OnClickListener extends ClickListener {
    public OnClickListener(ClickListener.Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
