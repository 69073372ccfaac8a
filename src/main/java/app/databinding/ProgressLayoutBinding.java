/*
 * Base binding for a frame containing a linear progress indicator, with a bindable
 * ReportsViewModel for subclasses to read; the constructor only stores the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.filter2.ReportsViewModel;

public abstract class ProgressLayoutBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final LinearProgressIndicator progressBar;

  @Bindable
  protected ReportsViewModel model;

  protected ProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, LinearProgressIndicator progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.progressBar = progressBar;
  }
}
