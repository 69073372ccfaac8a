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

/**
 * Base for the leaderboard list: empty-state icon and layout, the list, the root and the
 * swipe-refresh layout, bound to the list adapter and the leaderboard view model.
 */
public abstract class LeaderBoardBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivNoJobs;

  @NonNull
  public final LinearLayout linearNoJob;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @Bindable
  protected LeaderBoardAdapter adapter;

  @Bindable
  protected LeaderBoardViewModel viewModel;

  protected LeaderBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivNoJobs,
      LinearLayout linearNoJob,
      RecyclerView recyclerView,
      CoordinatorLayout coordinatorLayout,
      SwipeRefreshLayout swipeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoJobs = ivNoJobs;
    this.linearNoJob = linearNoJob;
    this.recyclerView = recyclerView;
    this.coordinatorLayout = coordinatorLayout;
    this.swipeLayout = swipeLayout;
  }

  public abstract void setData(@Nullable LeaderBoardAdapter data);
}
