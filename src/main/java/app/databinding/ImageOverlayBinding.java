/*
 * Exposes an image inside a frame container and a bindable PoiMapsController slot. A concrete
 * subclass receives both views through the constructor, container first, and supplies the code
 * that assigns and applies mViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ma.dista.activities.poimapsview.PoiMapsController;

public abstract class ImageOverlayBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final ImageView image;

    @Bindable
    protected PoiMapsController mViewModel;

    protected ImageOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ImageView image) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.image = image;
    }

}
