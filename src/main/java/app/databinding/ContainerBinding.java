/*
 * Declares the views and the view model slot that a concrete subclass fills in. setViewModel is
 * left abstract, so the subclass decides how the model reaches the views and the nested panel
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.melrara.MelraRaViewModel;

/**
 * Base binding for an image inside a frame, plus a nested panel binding, driven by
 * MelraRaViewModel.
 */
public abstract class ContainerBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final ImageView image;

    public final RoutePointBinding3 panel;

    @Bindable
    protected MelraRaViewModel mViewModel;

    /**
     * Arguments are taken in container, image, panel order and stored unchanged.
     */
    protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ImageView image, RoutePointBinding3 panel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.image = image;
        this.panel = panel;
    }

    public abstract void setViewModel(MelraRaViewModel viewModel);

}
