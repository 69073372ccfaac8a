/*
 * Abstract data-binding base that exposes one FrameLayout container, set in the constructor, and a
 * protected bindable ContainerPresenter for a generated subclass to assign and read.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.login3.ContainerPresenter;

public abstract class ContainerBindingBase extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @Bindable
  protected ContainerPresenter mFrameViewModel;

  protected ContainerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
