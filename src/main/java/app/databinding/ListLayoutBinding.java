/*
 * Base binding that exposes an image view, a linear container and a recycler view from its layout.
 * It has no bindable variables, so the constructor just stores the three views a subclass passes
 * in.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import views.widgets.DVImageView;

public abstract class ListLayoutBinding extends ViewDataBinding {


    public final DVImageView imageView;
    public final LinearLayout container;
    public final RecyclerView recyclerView;

    protected ListLayoutBinding(Object bindingComponent, View root, int localFieldCount, DVImageView imageView, LinearLayout container, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.container = container;
        this.recyclerView = recyclerView;
    }
}
