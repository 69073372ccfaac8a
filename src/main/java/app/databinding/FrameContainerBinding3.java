/*
 * Declares a ConstraintLayout holding two FrameLayouts and keeps a JobViewModel in a protected
 * bindable field. No setter for the view model is declared here, so subclasses supply it, and the
 * three view fields are set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel5.JobViewModel;

public abstract class FrameContainerBinding3 extends ViewDataBinding {
  @Bindable
  protected JobViewModel mViewModel;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final ConstraintLayout container;

  protected FrameContainerBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout firstFrame, FrameLayout secondFrame, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.container = container;
  }
}
