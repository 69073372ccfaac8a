/*
 * Abstract base for a form layout binding. It holds a submit button, an input field and a title
 * view, plus three bindable values: a text, a ForgotPasswordViewModel and a Boolean flag.
 * Subclasses supply the views through the constructor and must implement setText.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import forgotpassword.ForgotPasswordViewModel;

public abstract class FormBinding2 extends ViewDataBinding {
  public final AppCompatButton submitButton;

  public final AppCompatEditText inputField;

  public final AppCompatTextView titleView;

  @Bindable
  protected String text;

  @Bindable
  protected ForgotPasswordViewModel item;

  @Bindable
  protected Boolean visibleFlag;

  protected FormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, AppCompatEditText inputField, AppCompatTextView titleView) {
    // The base constructor receives the number of local fields to track, and the views are stored
    // after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.titleView = titleView;
  }

  public abstract void setText(String text);
}
