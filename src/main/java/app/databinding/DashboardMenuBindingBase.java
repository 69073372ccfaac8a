package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dashboard.DashboardViewModel;

/**
 * Holds three nested ImageTextBinding slots that share one DashboardViewModel.
 */
public abstract class DashboardMenuBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageTextBinding firstSlot;

  @NonNull
  public final ImageTextBinding secondSlot;

  @NonNull
  public final ImageTextBinding thirdSlot;

  @Bindable
  protected DashboardViewModel mSlotViewModel;

  protected DashboardMenuBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageTextBinding firstSlot, ImageTextBinding secondSlot, ImageTextBinding thirdSlot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSlot = firstSlot;
    this.secondSlot = secondSlot;
    this.thirdSlot = thirdSlot;
  }

  /**
   * A null model is allowed. Each nested slot binding keeps its own variables.
   */
  public abstract void setSlotViewModel(@Nullable DashboardViewModel viewModel);
}
