/*
 * Declares the views of a reports screen: a FrameLayout container, a linear progress indicator and
 * a CustomSwipeRefreshLayout. The ReportsViewModel sits in the protected bindable mData field with
 * no setter declared here, so subclasses set and apply it. The view fields are assigned once in
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.filter2.ReportsViewModel;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import ma.dista.activities.reports.view.CustomSwipeRefreshLayout;

public abstract class ProgressBinding2 extends ViewDataBinding {
  @Bindable
  protected ReportsViewModel mData;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  protected ProgressBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, LinearProgressIndicator progressIndicator,
      CustomSwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressIndicator = progressIndicator;
    this.refreshLayout = refreshLayout;
  }
}
