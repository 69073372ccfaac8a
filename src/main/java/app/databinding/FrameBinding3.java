/*
 * Abstract data-binding holder whose only view is a frame container, with a timeline view model as
 * its single bindable variable.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.timeline.TimelineViewModel;

public abstract class FrameBinding3 extends ViewDataBinding {
  // variables
  @Bindable
  protected TimelineViewModel state;
  // views
  @NonNull
  public final FrameLayout container;

  protected FrameBinding3(Object _bindingComponent, View _root, int _localFieldCount
      , FrameLayout container
  ) {
    // The container is stored once, after the base constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
