/*
 * Click handler that remembers a list position from construction and, on each click, passes that
 * position and the clicked view to a callback.
 */
package widget;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    final ClickCallback callback;
    final int position;

    public ClickListener(ClickCallback clickCallback, int position) {
        this.callback = clickCallback;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Sends the stored position, not a fresh lookup, so it matches the item the listener was
        // created for.
        this.callback.onItemClick(this.position, view);
    }

    public interface ClickCallback {
        void onItemClick(int position, View view);
    }
}
