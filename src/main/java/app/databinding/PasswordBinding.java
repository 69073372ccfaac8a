/*
 * Base for a password form binding that holds two buttons, two editable inputs, six text views and
 * a bindable OtpScreenActions. A subclass supplies every view through the constructor and
 * implements setViewModel. The fields are public and final, so callers reach the views directly
 * without lookups.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.otp.OtpScreenActions;

public abstract class PasswordBinding extends ViewDataBinding {
	public final AppCompatButton cancelButton;
	public final AppCompatButton submitButton;
	public final AppCompatEditText currentPasswordInput;
	public final AppCompatEditText newPasswordInput;
	public final AppCompatTextView currentPasswordLabel;
	public final AppCompatTextView newPasswordLabel;
	public final AppCompatTextView confirmPasswordLabel;
	/**
	 * It is typed as AppCompatTextView, unlike the two AppCompatEditText inputs above.
	 */
	public final AppCompatTextView confirmPasswordInput;
	public final AppCompatTextView errorText;
	public final AppCompatTextView hintText;
	@Bindable
	protected OtpScreenActions viewModel;

	protected PasswordBinding(Object component, View root, int localFieldCount, AppCompatButton cancelButton, AppCompatButton submitButton, AppCompatEditText currentPasswordInput, AppCompatEditText newPasswordInput, AppCompatTextView currentPasswordLabel, AppCompatTextView newPasswordLabel, AppCompatTextView confirmPasswordLabel, AppCompatTextView confirmPasswordInput, AppCompatTextView errorText, AppCompatTextView hintText) {
		super(component, root, localFieldCount);
		this.cancelButton = cancelButton;
		this.submitButton = submitButton;
		this.currentPasswordInput = currentPasswordInput;
		this.newPasswordInput = newPasswordInput;
		this.currentPasswordLabel = currentPasswordLabel;
		this.newPasswordLabel = newPasswordLabel;
		this.confirmPasswordLabel = confirmPasswordLabel;
		this.confirmPasswordInput = confirmPasswordInput;
		this.errorText = errorText;
		this.hintText = hintText;
	}

	/**
	 * Abstract, so each concrete layout decides how the view model reaches its views.
	 */
	public abstract void setViewModel(OtpScreenActions viewModel);
}
