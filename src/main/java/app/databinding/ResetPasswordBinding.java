/*
 * Abstract data-binding base for a reset-password form with submit and cancel buttons, a
 * new-password field and a confirmation field. It holds two bindable variables, the
 * ResetPasswordViewModel and a message string. The constructor only stores the four views resolved
 * by the concrete binding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ma.dista.activities.resetPassword.ResetPasswordViewModel;

public abstract class ResetPasswordBinding extends ViewDataBinding {
  public final AppCompatButton submitButton;

  public final AppCompatButton cancelButton;

  public final AppCompatEditText newPasswordField;

  public final AppCompatEditText confirmPasswordField;

  @Bindable
  protected ResetPasswordViewModel mModel;

  @Bindable
  protected String mMessage;

  protected ResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, AppCompatButton cancelButton,
      AppCompatEditText newPasswordField, AppCompatEditText confirmPasswordField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.newPasswordField = newPasswordField;
    this.confirmPasswordField = confirmPasswordField;
  }
}
