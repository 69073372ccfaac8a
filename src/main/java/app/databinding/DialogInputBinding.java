package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dialog.ButtonsHandler;

/**
 * Base of an input dialog: a text field with submit, cancel and clear buttons whose clicks go to
 * the handler.
 */
public abstract class DialogInputBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton clearButton;

  @Bindable
  protected ButtonsHandler handler;

  protected DialogInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, AppCompatEditText inputField, AppCompatButton cancelButton,
      AppCompatButton clearButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.inputField = inputField;
    this.cancelButton = cancelButton;
    this.clearButton = clearButton;
  }

  public abstract void setHandler(@Nullable ButtonsHandler handler);
}
