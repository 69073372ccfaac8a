/*
 * Abstract data-binding base for a panel built on a ConstraintLayout. It keeps final references to
 * five LinearLayout panels, two ImageView icons and the ConstraintLayout root, and declares a
 * bindable BaseViewModel for a generated subclass to read. The constructor assigns each view
 * exactly once from arguments that the subclass passes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import mvp.base.BaseViewModel;

public abstract class ConstraintPanelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final LinearLayout middlePanel;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ConstraintLayout panelRoot;

  /**
   * Protected and without a setter in this class, so only subclasses or same-package code can
   * assign the view model.
   */
  @Bindable
  protected BaseViewModel mPanelViewModel;

  protected ConstraintPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout topPanel, LinearLayout middlePanel, LinearLayout bottomPanel, ImageView leftIcon,
      ImageView rightIcon, LinearLayout leftPanel, LinearLayout rightPanel,
      ConstraintLayout panelRoot) {
    // Runs first; the local field count is the number of observable fields the subclass registers
    // with ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.topPanel = topPanel;
    this.middlePanel = middlePanel;
    this.bottomPanel = bottomPanel;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.panelRoot = panelRoot;
  }
}
