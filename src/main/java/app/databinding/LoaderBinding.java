/*
 * Base binding for a loading panel made of a frame container, title and subtitle texts, an icon, a
 * progress bar and an error text. It declares no bindable variables, so nothing is bound through
 * variables here, and these final fields are the only handles it exposes.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LoaderBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView icon;
    public final ProgressBar progress;
    public final TextView errorView;

    protected LoaderBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, TextView titleView, TextView subtitleView, ImageView icon, ProgressBar progress, TextView errorView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.icon = icon;
        this.progress = progress;
        this.errorView = errorView;
    }

}
