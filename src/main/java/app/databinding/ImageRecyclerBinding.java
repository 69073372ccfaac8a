/*
 * Abstract binding exposing an image view, a LinearLayout container, a DVRecyclerView and a title
 * text view as final fields, all taken from the subclass constructor. With no bound variables,
 * callers fill these views themselves rather than through binding expressions.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import views.widgets.DVImageView;
import views.widgets.DVRecyclerView;

public abstract class ImageRecyclerBinding extends ViewDataBinding {

    public final DVImageView image;

    public final LinearLayout container;

    public final DVRecyclerView recyclerView;

    public final AppCompatTextView titleView;

    protected ImageRecyclerBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            DVImageView image,
            LinearLayout container,
            DVRecyclerView recyclerView,
            AppCompatTextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    
}
