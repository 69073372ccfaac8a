/*
 * Abstract data-binding base for a toolbar overlay. It holds final references to a
 * CoordinatorLayout root, close and menu image buttons, and a nested PoweredByBinding2. It also
 * declares a bindable PoweredByViewModel for a generated subclass to read.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import poweredby.PoweredByViewModel;

import app.databinding2.PoweredByBinding2;

public abstract class ToolbarOverlayBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout overlayRoot;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView menuButton;

  /**
   * A nested binding rather than a view, so its own variables are bound through that binding
   * object.
   */
  @NonNull
  public final PoweredByBinding2 poweredBy;

  /**
   * No setter here; only subclasses or code in this package can assign it.
   */
  @Bindable
  protected PoweredByViewModel mOverlayViewModel;

  protected ToolbarOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout overlayRoot, AppCompatImageView closeButton, AppCompatImageView menuButton,
      PoweredByBinding2 poweredBy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayRoot = overlayRoot;
    this.closeButton = closeButton;
    this.menuButton = menuButton;
    this.poweredBy = poweredBy;
  }
}
