/*
 * Abstract data-binding base whose slot fields are nested bindings fixed in the constructor, and
 * whose only bindable variable is stored in mViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.melrara.MelraRaViewModel;

/**
 * Holds three nested ActionBindingBase slots that share one MelraRaViewModel.
 */
public abstract class DashboardMenuBindingBase extends ViewDataBinding {
  @NonNull
  public final ActionBindingBase firstSlot;

  @NonNull
  public final ActionBindingBase secondSlot;

  @NonNull
  public final ActionBindingBase thirdSlot;

  @Bindable
  protected MelraRaViewModel mViewModel;

  protected DashboardMenuBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ActionBindingBase firstSlot, ActionBindingBase secondSlot, ActionBindingBase thirdSlot) {
    // The nested bindings must already exist when this runs, because the slot fields are final and
    // cannot be set later.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSlot = firstSlot;
    this.secondSlot = secondSlot;
    this.thirdSlot = thirdSlot;
  }

  /**
   * Abstract, so each concrete subclass decides how the model is stored and rebound; the
   * annotation allows null.
   */
  public abstract void setViewModel(@Nullable MelraRaViewModel viewModel);
}
