package views.widgets.interfaces;

import android.content.res.ColorStateList;

/**
 * A view that reports the tint applied to its background.
 */
public interface TintedView {
    ColorStateList getBackgroundTint();
}
