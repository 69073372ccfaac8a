/*
 * Declares the views of a leaderboard screen: a swipe-refresh layout inside a coordinator, with a
 * RecyclerView list, a container and an icon. It keeps a LeaderBoardViewModel presenter and a
 * LeaderBoardAdapter view model in protected bindable fields, and the views are fixed once in the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import leaderboard2.LeaderBoardAdapter;
import leaderboard2.LeaderBoardViewModel;

public abstract class ListRefreshBinding extends ViewDataBinding {
  @Bindable
  protected LeaderBoardViewModel mPresenter;

  @Bindable
  protected LeaderBoardAdapter mViewModel;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  protected ListRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, LinearLayout container, RecyclerView list,
      CoordinatorLayout coordinator, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.list = list;
    this.coordinator = coordinator;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Only the adapter gets an abstract setter; subclasses write the presenter field directly, and a
   * null adapter is allowed.
   */
  public abstract void setViewModel(@Nullable LeaderBoardAdapter viewModel);
}
