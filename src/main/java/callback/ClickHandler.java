package callback;

/**
 * The data-binding click listener under the name some bindings use; see {@link ClickListener}.
 */
public class ClickHandler extends ClickListener {
    public ClickHandler(ClickListener.Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
