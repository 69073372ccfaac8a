/*
 * Abstract base for a password-change layout. It keeps final references to a cancel button, a
 * submit button and the old, new and confirm password inputs, which a concrete subclass passes to
 * its constructor in that order. Subclasses fill and read the bindable mPresenter and mPassword
 * fields, and setPassword is the only abstract setter declared here.
 */
package app.databinding;

import android.view.View;

public abstract class ChangePasswordBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatButton cancelButton;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatButton submitButton;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatEditText oldPasswordInput;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatEditText newPasswordInput;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatEditText confirmPasswordInput;

  @androidx.databinding.Bindable
  protected ma.dista.activities.changePassword.ChangePasswordViewModel mPresenter;

  @androidx.databinding.Bindable
  protected java.lang.String mPassword;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatButton cancelButton,
      androidx.appcompat.widget.AppCompatButton submitButton,
      androidx.appcompat.widget.AppCompatEditText oldPasswordInput,
      androidx.appcompat.widget.AppCompatEditText newPasswordInput,
      androidx.appcompat.widget.AppCompatEditText confirmPasswordInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.submitButton = submitButton;
    this.oldPasswordInput = oldPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.confirmPasswordInput = confirmPasswordInput;
  }

  public abstract void setPassword(@androidx.annotation.Nullable java.lang.String password);
}
