/*
 * Drives an OTP verification screen through a view model used as OtpScreenActions; the
 * superclass's password-named fields hold the OTP views. setViewModel marks bit 1 and requests a
 * rebind. executeBindings then pulls the primary color, localized texts, input type and label keys
 * from the view model, choosing mobile or email wording from its verification mode. Four
 * ClickListeners, each made with its own source id, send clicks on the cancel button, submit
 * button, confirm-password input and error text back to onClick, which calls the matching view
 * model action. invalidateAll sets bit 2, which attaches the listeners and fixed locale texts and,
 * through mask 3, also refreshes the view model values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.BR;
import app.adapter.BindingAdapters;
import callback.ClickListener;
import ma.dista.R;
import otp.OtpScreenActions;

public class OtpVerificationBinding extends PasswordBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // tvCountTime is the one view looked up by its id, in slot 10; unlike the other views, its
        // tag is not cleared in the constructor.
        viewIdMap.put(R.id.tvCountTime, 10);
    }

    private final View.OnClickListener verifyClickListener;
    private final View.OnClickListener editClickListener;
    private final View.OnClickListener resendClickListener;
    private final View.OnClickListener closeClickListener;
    private final LinearLayout rootLayout;
    /**
     * Bit 1 is the view model and bit 2 a full invalidate; the higher bits are only set within a
     * single executeBindings pass, on its local copy.
     */
    private long dirtyFlags = -1L;

    public OtpVerificationBinding(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: slot 0 is the root LinearLayout, slot 10 the tvCountTime view, and the
        // rest are the superclass's buttons, inputs and labels.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private OtpVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[9], (AppCompatButton) bindings[8], (AppCompatEditText) bindings[3], (AppCompatEditText) bindings[5], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6]);

        this.cancelButton.setTag(null);
        this.submitButton.setTag(null);
        this.currentPasswordInput.setTag(null);
        this.newPasswordInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newPasswordLabel.setTag(null);
        this.confirmPasswordLabel.setTag(null);
        this.confirmPasswordInput.setTag(null);
        this.hintText.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        // Source ids are 1 edit, 2 resend, 3 verify and 4 close. onClick switches on these
        // numbers, so each must stay unique and match its case.
        this.verifyClickListener = new ClickListener(this, 3);
        this.editClickListener = new ClickListener(this, 1);
        this.resendClickListener = new ClickListener(this, 2);
        this.closeClickListener = new ClickListener(this, 4);
        invalidateAll();
    }

    // Dispatches by the id each ClickListener was created with
    @Override
    public final void onClick(int sourceViewId, View otpButton) {
        OtpScreenActions otpActions;
        // Each case reads the view model at click time; a null view model or an unknown source id
        // makes the click a no-op.
        switch (sourceViewId) {
            default:
                return;
            case 3:
                otpActions = (OtpScreenActions) this.viewModel;
                if (otpActions != null) {
                    otpActions.onVerifyClick();
                    return;
                }
                return;
            case 1:
                otpActions = (OtpScreenActions) this.viewModel;
                if (otpActions != null) {
                    otpActions.onEditClick();
                    return;
                }
                return;
            case 2:
                otpActions = (OtpScreenActions) this.viewModel;
                if (otpActions != null) {
                    otpActions.onResendClick();
                    return;
                }
                return;
            case 4:
                otpActions = (OtpScreenActions) this.viewModel;
                if (otpActions != null) {
                    otpActions.onCloseClick();
                    return;
                }
                return;
        }
    }

    @Override
    public void setViewModel(app.otp.OtpScreenActions viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // The property id must match the one setVariable accepts for the view model.
        notifyPropertyChanged(BR.authViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        Integer colorPrimary = null;
        String inputHint = null;
        String inputType = null;
        String inputLabelKey = null;
        String passwordHintText = null;
        String labelKey = null;
        String resendLabelKey = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OtpScreenActions viewModel = (OtpScreenActions) this.viewModel;
        // Mask 3 means the view model changed or a full invalidate happened. With a null view
        // model the color, hint and input type stay null, and the mode is null, which counts as
        // email.
        if ((3 & dirtyFlags) != 0) {
            Object colorPrimaryValue = null;
            String passwordMode = null;
            if (viewModel != null) {
                colorPrimaryValue = viewModel.getResourceValue("colorPrimary", "int");
                passwordHintText = viewModel.getLocalizedText("enterOTPHint");
                passwordMode = viewModel.getVerificationMode();
            }
            // Only a non-null resource value is cast; a value that is not an Integer throws
            // ClassCastException here.
            if (colorPrimaryValue != null) {
                colorPrimary = (Integer) colorPrimaryValue;
            }
            // Matching ignores case, so mobileNo in any letter case picks mobile wording; any
            // other mode, including null, picks email.
            boolean isMobile = "mobileNo".equalsIgnoreCase(passwordMode);
            if ((3 & dirtyFlags) != 0) {
                dirtyFlags |= isMobile ? 128 : 64;
                dirtyFlags |= isMobile ? 32 : 16;
                dirtyFlags |= isMobile ? 8 : 4;
            }
            if (viewModel != null) {
                inputType = viewModel.getInputType(passwordMode);
                inputLabelKey = viewModel.getInputLabelKey(passwordMode);
            }
            // Example: mode mobileNo gives label key mobileNumber, edit key editMobileNumber and
            // hint key mobileNumberHint; any other mode gives email, editEmail and emailIdHint.
            labelKey = isMobile ? "mobileNumber" : "email";
            resendLabelKey = isMobile ? "editMobileNumber" : "editEmail";
            if (viewModel != null) {
                inputHint = viewModel.getLocalizedText(isMobile ? "mobileNumberHint" : "emailIdHint");
            }
        }
        // Bit 2 is set only by invalidateAll, so the listeners and these fixed locale keys are
        // applied once per full invalidate, not on each view model change.
        if ((2 & dirtyFlags) != 0) {
            this.cancelButton.setOnClickListener(this.closeClickListener);
            this.submitButton.setOnClickListener(this.verifyClickListener);
            BindingAdapters.setLocaleText(this.newPasswordLabel, "sendOTPInfoMessage");
            this.confirmPasswordInput.setOnClickListener(this.editClickListener);
            BindingAdapters.setLocaleText(this.hintText, "enterOTP");
            this.errorText.setOnClickListener(this.resendClickListener);
            BindingAdapters.setLocaleText(this.errorText, "resendOTP");
        }
        if ((3 & dirtyFlags) != 0) {
            // With no view model or no colorPrimary value, the color is unboxed safely to 0.
            ViewBindingAdapter.setBackground(this.submitButton, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(colorPrimary)));
            // The hint is text the view model has already localized, while the keys below are
            // passed to setLocaleText.
            this.currentPasswordInput.setHint(inputHint);
            BindingAdapters.setInputTypeFromString(this.currentPasswordInput, inputType);
            BindingAdapters.setLocaleText(this.currentPasswordInput, inputLabelKey);
            this.newPasswordInput.setHint(passwordHintText);
            BindingAdapters.setLocaleText(this.confirmPasswordLabel, labelKey);
            BindingAdapters.setLocaleText(this.confirmPasswordInput, resendLabelKey);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone triggers both blocks, since mask 3 includes it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.authViewModel == variableId) {
            setViewModel((OtpScreenActions) variable);
            return true;
        }
        // Any other id is refused and leaves the current view model in place.
        return false;
    }
}
