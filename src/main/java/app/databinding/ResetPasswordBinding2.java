/*
 * Binds a reset-password card with two password inputs, two labels and two buttons, and passes the
 * buttons and inputs to ResetPasswordBinding. It accepts two variables: a string kept in mMessage
 * and used as the tint for both buttons, and a ResetPasswordViewModel kept in mModel.
 * executeBindings sets the localized texts and click listeners on a full rebind and reapplies the
 * tint whenever the string changes. Both listeners call back into onClick, which sends each source
 * id to the model's submit or finishScreen.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.BR;
import app.adapter.BindingAdapters;
import ma.dista.R;
import ma.dista.activities.resetPassword.ResetPasswordViewModel;

public class ResetPasswordBinding2 extends ResetPasswordBinding implements callback.ClickListener.ClickHandler  {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.et_new_password, 5);
    sViewsWithIds.put(R.id.et_confirm_password, 6);
  }
  @NonNull
  private final androidx.cardview.widget.CardView cardView;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView newPasswordLabel;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView confirmPasswordLabel;
  @NonNull
  private final android.view.View.OnClickListener submitListener;
  @NonNull
  private final android.view.View.OnClickListener cancelListener;

  public ResetPasswordBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: the card root at 0, the labels at 1 and 2, the buttons at 3 and 4 found by tag,
    // and the inputs at 5 and 6 from the ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ResetPasswordBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatButton) bindings[4]
        , (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
        );
    this.submitButton.setTag(null);
    this.cancelButton.setTag(null);
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    this.newPasswordLabel = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
    this.newPasswordLabel.setTag(null);
    this.confirmPasswordLabel = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.confirmPasswordLabel.setTag(null);
    setRootTag(root);
    // listeners
    this.submitListener = new callback.ClickListener(this, 1);
    this.cancelListener = new callback.ClickListener(this, 2);
    // This runs only after both listeners exist, because the full-rebind bit 0x4 set here is what
    // attaches them. Bit 0x1 marks the string and 0x2 the model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.accentColor == variableId) {
      setPassword((java.lang.String) variable);
    }
    else     if (BR.resetPasswordViewModel == variableId) {
      setPresenter((ResetPasswordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPassword(@Nullable java.lang.String Password) {
    this.mMessage = Password;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.accentColor);
    super.requestRebind();
  }
  /**
   * Bit 0x2 lies outside both masks in executeBindings, so changing the model starts a pass that
   * updates no view; onClick reads mModel at click time instead.
   */
  public void setPresenter(@Nullable ResetPasswordViewModel Presenter) {
    this.mModel = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.resetPasswordViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String password = this.mMessage;

    // Texts and listeners are set only on a full rebind. submitButton gets the "cancel" text with
    // cancelListener, and cancelButton gets the "submit" text with submitListener, so each
    // button's label matches the action its click triggers.
    if ((dirtyFlags & 0x4L) != 0) {
      BindingAdapters.setLocaleText(this.submitButton, "cancel");
      this.submitButton.setOnClickListener(cancelListener);
      BindingAdapters.setLocaleText(this.cancelButton, "submit");
      this.cancelButton.setOnClickListener(submitListener);
      BindingAdapters.setLocaleText(this.newPasswordLabel, "newPassword");
      BindingAdapters.setLocaleText(this.confirmPasswordLabel, "confirmPassword");
    }
    // The mask 0x5 is 0x4 | 0x1, so the tint is reapplied on a full rebind or when the string
    // changes. A null string is passed to setTint unchanged.
    if ((dirtyFlags & 0x5L) != 0) {
      BindingAdapters.setTint(this.submitButton, password);
      BindingAdapters.setTint(this.cancelButton, password);
    }
  }

  // source 1 is the submit listener, source 2 the cancel listener
  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // presenter
    ResetPasswordViewModel presenter = this.mModel;
    // presenter != null
    boolean presenterJavaLangObjectNull = false;

    presenterJavaLangObjectNull = (presenter != null);
    // With no model set, the click does nothing.
    if (presenterJavaLangObjectNull) {
      switch(sourceId) {
        // Source 1 is the listener attached to cancelButton.
        case 1: {
          presenter.submit();
          break;
        }
        // Source 2 is the listener attached to submitButton.
        case 2: {
          presenter.finishScreen();
          break;
        }
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
