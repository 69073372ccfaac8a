/*
 * Abstract base binding for an input layout with a search EditText, a FrameLayout container, an
 * icon and a label. It holds a bindable hint, an enabled flag and an ApplicationViewModel.
 * Subclasses must implement setters for the hint and the enabled flag; no setter is declared here
 * for the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel4.ApplicationViewModel;

public abstract class InputBinding extends ViewDataBinding {
  public final AppCompatEditText searchInput;

  public final FrameLayout container;

  public final AppCompatImageView iconView;

  public final AppCompatTextView labelView;

  @Bindable
  protected String hint;

  /**
   * Being a boxed Boolean, this can be null as well as true or false.
   */
  @Bindable
  protected Boolean enabledFlag;

  @Bindable
  protected ApplicationViewModel handler;

  protected InputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText searchInput, FrameLayout container, AppCompatImageView iconView,
      AppCompatTextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.container = container;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  public abstract void setHint(String hint);

  public abstract void setEnabledFlag(Boolean enabledFlag);
}
