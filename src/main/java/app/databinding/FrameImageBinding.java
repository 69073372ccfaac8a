/*
 * Abstract binding exposing a FrameLayout container and a DVImageView as final fields, with no
 * bound variables, so callers set content on these views directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import views.widgets.DVImageView;

public abstract class FrameImageBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final DVImageView imageView;

    protected FrameImageBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            FrameLayout container,
            DVImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.imageView = imageView;
    }

    
}
