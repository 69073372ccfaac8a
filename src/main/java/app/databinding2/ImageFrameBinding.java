/*
 * Holds a frame layout and the image view inside it, with no bindable fields; a subclass passes
 * both views in from its mapped bindings.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import views.widgets.DVImageView;

public abstract class ImageFrameBinding extends ViewDataBinding {
    public final FrameLayout frame;
    public final DVImageView image;

    protected ImageFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout frame, DVImageView image
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.image = image;
    }
}
