/*
 * Abstract data-binding holder for a job reports screen. It holds a card and a frame, an included
 * job-info header, two recycler lists inside a nested scroll view, and a custom swipe-refresh
 * layout. A job event view model and the job info are its bindable variables; getters read them
 * back as stored, and abstract setters leave it to a subclass to assign new values.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.config.JobEventViewModel;
import dataRepository.backend.jobsAPI.models.JobInfo;

import ma.dista.activities.reports.view.CustomSwipeRefreshLayout;

public abstract class JobReportsBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected JobEventViewModel viewModel;
  @Bindable
  protected JobInfo jobInfo;
  // views
  @NonNull
  public final CardView cardView;
  @NonNull
  public final FrameLayout frame;
  /**
   * The header is typed as JobInfoBinding rather than a plain view, so its contents are reached
   * through that object.
   */
  @NonNull
  public final JobInfoBinding includedHeader;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final RecyclerView secondList;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  protected JobReportsBinding(Object _bindingComponent, View _root, int _localFieldCount
      , CardView cardView
      , FrameLayout frame
      , JobInfoBinding includedHeader
      , RecyclerView recyclerView
      , RecyclerView secondList
      , NestedScrollView scrollView
      , CustomSwipeRefreshLayout refreshLayout
  ) {
    // The seven references are stored after the base constructor and are never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.frame = frame;
    this.includedHeader = includedHeader;
    this.recyclerView = recyclerView;
    this.secondList = secondList;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * This returns the field as is, which is null until a value has been assigned.
   */
  public @Nullable JobEventViewModel getViewModel() {
    return viewModel;
  }

  public @Nullable JobInfo getJobInfo() {
    return jobInfo;
  }

  /**
   * This setter and setJobInfo are abstract, so a subclass decides how each value is stored and
   * when the views update.
   */
  public abstract void setViewModel(@Nullable JobEventViewModel viewModel);

  public abstract void setJobInfo(@Nullable JobInfo jobInfo);
}
