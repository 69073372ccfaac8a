package callback;

/**
 * The data-binding click listener under the name some bindings use; see {@link ClickListener}.
 */
public class Listener extends ClickListener {
    public Listener(ClickListener.Listener listener, int sourceId) {
        super(listener, sourceId);
    }
}
