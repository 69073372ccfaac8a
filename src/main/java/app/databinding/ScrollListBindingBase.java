/*
 * Holds two RecyclerViews inside a NestedScrollView, plus a bindable dashboard model. The
 * constructor only stores the views it is given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollListBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView topList;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public final androidx.recyclerview.widget.RecyclerView bottomList;
    @Bindable
    protected dashboard.DashboardViewModel itemModel;

    /**
     * The bottom list comes before the scroll view in the parameters, unlike the field order, so
     * callers must pass them in this order.
     */
    protected ScrollListBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView topList, androidx.recyclerview.widget.RecyclerView bottomList, androidx.core.widget.NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topList = topList;
        this.bottomList = bottomList;
        this.scrollView = scrollView;
    }
}
