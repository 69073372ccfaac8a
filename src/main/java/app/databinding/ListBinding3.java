/*
 * Abstract binding exposing one RecyclerView and two bound variables. The ItemListAdapter is
 * stored in viewModel and set through setViewModel, while the NavigatorViewModel sits in
 * itemViewModel with no setter declared here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ui.items.ItemListAdapter;
import ui.items.NavigatorViewModel;

public abstract class ListBinding3 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    @Bindable
    protected NavigatorViewModel itemViewModel;

    @Bindable
    protected ItemListAdapter viewModel;

    protected ListBinding3(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(ItemListAdapter viewModel);

    
}
