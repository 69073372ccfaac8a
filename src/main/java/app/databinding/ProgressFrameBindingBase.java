package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.filter2.ReportsViewModel;
import ma.dista.activities.reports.view.CustomSwipeRefreshLayout;

/**
 * Base for a refreshable frame with a progress bar, bound to the reports view model.
 */
public abstract class ProgressFrameBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefreshLayout;

  @Bindable
  protected ReportsViewModel viewModel;

  protected ProgressFrameBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContent,
      LinearProgressIndicator progress,
      CustomSwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContent = frameContent;
    this.progress = progress;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
