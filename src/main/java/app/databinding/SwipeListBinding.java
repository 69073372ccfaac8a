/*
 * Abstract data-binding holder for a refreshable list screen: a swipe-refresh layout and a
 * recycler view inside a linear container, plus an empty-state icon and text. An application view
 * model is its single bindable variable, with no getter or setter declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel2.ApplicationViewModel;

public abstract class SwipeListBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected ApplicationViewModel listState;
  // views
  @NonNull
  public final AppCompatImageView emptyIcon;
  @NonNull
  public final LinearLayout container;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final AppCompatTextView emptyText;

  protected SwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatImageView emptyIcon
      , LinearLayout container
      , RecyclerView recyclerView
      , SwipeRefreshLayout swipeRefresh
      , AppCompatTextView emptyText
  ) {
    // Each view passed by the subclass is kept in a final field and never reassigned after
    // construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIcon = emptyIcon;
    this.container = container;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.emptyText = emptyText;
  }
}
