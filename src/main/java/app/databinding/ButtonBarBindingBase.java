/*
 * Holds the two buttons, the check box and the button container for a button bar layout; it has no
 * bindable variables, so a subclass only needs to pass the mapped views to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBindingBase extends ViewDataBinding {
  public final LinearLayout buttonContainer;

  public final CheckBox checkBox;

  public final AppCompatButton primaryButton;

  public final AppCompatButton secondaryButton;

  /**
   * The constructor parameters come in button, button, check box, container order, which differs
   * from the field order, so a subclass must pass its mapped views in this order.
   */
  protected ButtonBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton primaryButton, AppCompatButton secondaryButton, CheckBox checkBox,
      LinearLayout buttonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.checkBox = checkBox;
    this.buttonContainer = buttonContainer;
  }
}
