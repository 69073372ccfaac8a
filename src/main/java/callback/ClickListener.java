package callback;

import android.view.View;

/**
 * Click listener used by the data-binding classes: it forwards each click to the binding together
 * with the source id it was created with, so one binding can tell its clickable views apart.
 */
public class ClickListener implements View.OnClickListener {
    final Listener listener;
    final ClickCallback callback;
    final int sourceId;

    public ClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.callback = null;
        this.sourceId = sourceId;
    }

    public ClickListener(ClickCallback callback, int sourceId) {
        this.listener = null;
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (listener != null) {
            listener._internalCallbackOnClick(sourceId, view);
        } else {
            callback.onClick(sourceId, view);
        }
    }

    /**
     * The bindings implement the click under one of four names; each default forwards to the next,
     * so the one a binding overrides is the one that runs.
     */
    public interface Listener {
        default void _internalCallbackOnClick(int sourceId, View view) {
            onClick(sourceId, view);
        }

        default void onClick(int sourceId, View view) {
            handleClick(sourceId, view);
        }

        default void handleClick(int sourceId, View view) {
            onClickAt(sourceId, view);
        }

        default void onClickAt(int sourceId, View view) {
            _internalCallbackOnClick(sourceId, view);
        }
    }

    public interface ClickHandler extends Listener {
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}
