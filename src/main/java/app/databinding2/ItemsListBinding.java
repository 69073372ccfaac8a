/*
 * Exposes the RecyclerView of a list layout, which the constructor stores once from the view a
 * subclass maps.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemsListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected ItemsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
