/*
 * Base binding for an entity search screen: an extended floating action button, a content layout,
 * a recycler view, a coordinator layout and a swipe-refresh layout. It also has a bindable search
 * view model field with no setter declared here. The constructor stores each view in the field of
 * the same role, in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import ma.dista.activities.searchEntity.SearchEntityViewModel;

public abstract class SearchEntityBinding extends ViewDataBinding {

    @Bindable
    protected SearchEntityViewModel viewModel;
    public final ExtendedFloatingActionButton fab;
    public final LinearLayout contentLayout;
    public final RecyclerView recyclerView;
    public final CoordinatorLayout coordinator;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * All five views are stored as given, and none is checked for null.
     */
    protected SearchEntityBinding(Object bindingComponent, View root, int localFieldCount, ExtendedFloatingActionButton fab, LinearLayout contentLayout, RecyclerView recyclerView, CoordinatorLayout coordinator, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.coordinator = coordinator;
        this.swipeRefresh = swipeRefresh;
    }

}
