/*
 * Abstract binding exposing eight views as final fields: two floating action buttons, an icon, a
 * container, the RecyclerView, a CoordinatorLayout, a SwipeRefreshLayout and a title text view.
 * Two bound variables, a JobListViewModel and a JobsAdapter, feed layout expressions. Only
 * setAdapter is declared abstract here, so the subclass decides how the adapter reaches the list.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.jobs3.JobListViewModel;
import ma.dista.jobs.JobsAdapter;

public abstract class JobsListBinding extends ViewDataBinding {

    public final FloatingActionButton addButton;

    @Bindable
    protected JobListViewModel viewModel;

    public final FloatingActionButton secondaryButton;

    public final AppCompatImageView iconView;

    public final LinearLayout container;

    public final RecyclerView list;

    public final CoordinatorLayout coordinator;

    @Bindable
    protected JobsAdapter adapter;

    public final SwipeRefreshLayout refreshLayout;

    public final AppCompatTextView emptyTitle;

    /**
     * Views arrive in a fixed order from the subclass. Swapping two arguments of the same type,
     * such as the two FloatingActionButtons, would compile but bind the wrong views.
     */
    protected JobsListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            FloatingActionButton addButton,
            FloatingActionButton secondaryButton,
            AppCompatImageView iconView,
            LinearLayout container,
            RecyclerView list,
            CoordinatorLayout coordinator,
            SwipeRefreshLayout refreshLayout,
            AppCompatTextView emptyTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.secondaryButton = secondaryButton;
        this.iconView = iconView;
        this.container = container;
        this.list = list;
        this.coordinator = coordinator;
        this.refreshLayout = refreshLayout;
        this.emptyTitle = emptyTitle;
    }

    public abstract void setAdapter(JobsAdapter adapter);

}
