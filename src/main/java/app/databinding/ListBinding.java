/*
 * Exposes one RecyclerView and a bindable slot holding a RecyclerView.Adapter. No setter is
 * declared, so a concrete subclass assigns it and decides how it is used.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    public final RecyclerView list;

    @Bindable
    protected RecyclerView.Adapter mViewModel;

    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

}
