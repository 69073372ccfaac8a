/*
 * Holds one text view and a bindable action data value for a single-text layout.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import actions.ActionData;

public abstract class TextBindingBase extends ViewDataBinding {
  public final AppCompatTextView textView;

  /**
   * This class declares no setter, so a subclass must supply one for the value to be set.
   */
  @Bindable
  protected ActionData textValue;

  protected TextBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
