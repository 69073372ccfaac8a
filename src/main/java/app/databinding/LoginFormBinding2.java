/*
 * Binds a login form card to a FormModel2 and six plain values, deciding which inputs and texts
 * show and what the action button says. Each setter stores its value, sets its own dirty bit,
 * notifies and requests a rebind. executeBindings then takes and clears the bits under the lock,
 * and recomputes and writes only the view groups whose bits are set, adding higher bits during the
 * pass to record which boolean branches were taken. Clicks on four views are routed by id through
 * _internalCallbackOnClick to the form model as read at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import app.BR;
import app.adapter.BindingAdapters;
import callback.ClickListener;
import login.FormModel2;
import ma.dista.R;
import theme.ThemeResolver;

public class LoginFormBinding2 extends EditFormBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIds;
    private final View.OnClickListener backListener;
    private final View.OnClickListener editListener;
    private final View.OnClickListener resendListener;
    private final View.OnClickListener loginListener;
    /**
     * Bits: 1 subtitle, 2 view model, 4 required, 8 title, 16 enabled, 32 editable, 64 visible,
     * 128 full bind. Higher bits are set only inside executeBindings.
     */
    private long dirtyFlags = -1L;

    public LoginFormBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots are mapped; the separator line is found by its id into slot 12, which is
        // registered in the static block at the end of the class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, LoginFormBinding2.includes, LoginFormBinding2.viewIds));
    }

    private LoginFormBinding2(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (AppCompatButton) objects[11], (CardView) objects[1], (CheckBox) objects[9], (AppCompatEditText) objects[6], (AppCompatEditText) objects[4], (FrameLayout) objects[0], (TextView) objects[12], (AppCompatTextView) objects[8], (AppCompatTextView) objects[5], (AppCompatTextView) objects[7], (TextView) objects[10], (AppCompatTextView) objects[3], (AppCompatTextView) objects[2]);
        // Clears the tags that mapBindings matched on each bound view.
        this.actionButton.setTag((Object) null);
        this.cardView.setTag((Object) null);
        this.checkBox.setTag((Object) null);
        this.firstInput.setTag((Object) null);
        this.secondInput.setTag((Object) null);
        this.frameContainer.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.detailText.setTag((Object) null);
        this.footerText.setTag((Object) null);
        this.statusText.setTag((Object) null);
        this.hintText.setTag((Object) null);
        this.setRootTag(root);
        // Ids 1 to 4 select onEdit, onResend, onBack and onLogin in _internalCallbackOnClick;
        // executeBindings attaches them to the status text, detail text, footer text and action
        // button.
        this.editListener = new ClickListener(this, 1);
        this.loginListener = new ClickListener(this, 4);
        this.backListener = new ClickListener(this, 3);
        this.resendListener = new ClickListener(this, 2);
        this.invalidateAll();
    }

    /**
     * Each case reads formModel at click time, so a model set after binding still receives clicks,
     * and a null model makes the click do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean hasModel = false;
        FormModel2 model;
        switch (sourceId) {
            case 1:
                model = this.formModel;
                hasModel = model != null;
                if (hasModel) {
                    model.onEdit();
                }
                break;
            case 2:
                model = this.formModel;
                hasModel = model != null;
                if (hasModel) {
                    model.onResend();
                }
                break;
            case 3:
                model = this.formModel;
                hasModel = model != null;
                if (hasModel) {
                    model.onBack();
                }
                break;
            case 4:
                model = this.formModel;
                hasModel = model != null;
                if (hasModel) {
                    model.onLogin();
                }
                break;
        }

    }

    @Override
    public void setTitle(@Nullable String title) {
        // Stores the title string under bit 8; executeBindings uses it as the text color of three
        // text views.
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.accentColor);
        super.requestRebind();
    }

    @Override
    public void setEditable(@Nullable Boolean editable) {
        // The value goes to the enabled field under bit 16. It drives the visibility of the title
        // and detail texts and, together with required, the login mode.
        this.enabled = editable;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(BR.inputTypeOTP);
        super.requestRebind();
    }

    @Override
    public void setRequired(@Nullable Boolean required) {
        // Marks bit 4, which is part of every mask that needs the required value: 0x94, 0x84 and
        // 0xb4.
        this.required = required;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.inputTypePassword);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String subtitle = this.subtitle;
        // The form model also serves as the ThemeResolver used for the card color.
        ThemeResolver themeResolver = this.formModel;
        Boolean required = this.required;
        String title = this.title;
        Boolean enabled = this.enabled;
        Boolean editable = this.editable;
        Boolean visible = this.visible;
        String cardColor;
        // Only a new model or a full bind re-resolves the card color; with no model or no resource
        // it stays null.
        if ((dirtyFlags & 0x82L) != 0L) {
            Object resource;
            if (themeResolver != null) {
                resource = themeResolver.resolveResource("#fafafa", "string");
            } else {
                resource = null;
            }
            if (resource != null) {
                cardColor = (String) resource;
            } else {
                cardColor = null;
            }
        } else {
            cardColor = null;
        }

        long requiredFlags = dirtyFlags & 0x94L;
        int fieldVisibility = View.VISIBLE;
        boolean isRequired;
        String modeKey;
        if (requiredFlags != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset required value acts as not
            // required.
            isRequired = ViewDataBinding.safeUnbox(required);
            if (requiredFlags != 0L) {
                // Recording the branch lets a later step test 0x1000 (not required) without
                // unboxing again.
                if (isRequired) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x84L) != 0L) {
                if (isRequired) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x84L) != 0L) {
                // Example: required true gives the locale key password for the subtitle text, and
                // false gives OTP.
                modeKey = isRequired ? "password" : "OTP";
            } else {
                modeKey = null;
            }
        } else {
            isRequired = false;
            modeKey = null;
        }

        long enabledFlags = dirtyFlags & 0x90L;
        boolean isEnabled;
        int enabledVisibility;
        if (enabledFlags != 0L) {
            isEnabled = ViewDataBinding.safeUnbox(enabled);
            if (enabledFlags != 0L) {
                if (isEnabled) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            // The title and detail texts show only when enabled is true; null counts as false and
            // hides them.
            enabledVisibility = isEnabled ? View.VISIBLE : View.GONE;
        } else {
            isEnabled = false;
            enabledVisibility = 0;
        }

        long editableFlags = dirtyFlags & 0xb4L;
        boolean isEditable;
        if (editableFlags != 0L) {
            // Reads the editable field, which setVisible fills; bit 0x10000 marks it as false.
            isEditable = ViewDataBinding.safeUnbox(editable);
            if (editableFlags != 0L) {
                if (isEditable) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            isEditable = false;
        }

        // The check box mirrors the visible field, which setActive fills, and treats null as
        // unchecked.
        boolean checked = (dirtyFlags & 0xc0L) != 0L ? ViewDataBinding.safeUnbox(visible) : false;
        // When only the editable bit is dirty, the required block above was skipped and isRequired
        // still holds false, so required is unboxed here before the editable-or-required test uses
        // it. Example: setVisible(false) alone leaves the flags at 32, skips the 0x94 block, gets
        // 0x10000 from the block above, and re-reads required here.
        if ((dirtyFlags & 0x10000L) != 0L) {
            isRequired = ViewDataBinding.safeUnbox(required);
            if ((dirtyFlags & 0x94L) != 0L) {
                if (isRequired) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x84L) != 0L) {
                if (isRequired) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }

        long editableOrRequiredFlags = dirtyFlags & 0xb4L;
        boolean showFields = true;
        boolean editableOrRequired;
        if (editableOrRequiredFlags != 0L) {
            if (isEditable) {
                editableOrRequired = true;
            } else {
                editableOrRequired = isRequired;
            }
            if (editableOrRequiredFlags != 0L) {
                // 2097152 is 0x200000 (editable or required) and 1048576 is 0x100000 (neither).
                dirtyFlags |= editableOrRequired ? 2097152L : 1048576L;
            }
        } else {
            editableOrRequired = false;
        }

        // isEnabled is still false here if neither bit 16 nor the full bind was dirty. It is
        // re-read when neither editable nor required holds, or when required is false, the cases
        // in which enabled decides the fields and the login mode. Example: setRequired(false)
        // alone gives flags 4, skips the 0x90 block, sets 0x1000 and re-reads enabled here.
        if ((dirtyFlags & 0x101000L) != 0L) {
            isEnabled = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0x90L) != 0L) {
                if (isEnabled) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
        }

        long loginFlags = dirtyFlags & 0x94L;
        boolean inputEnabled;
        String actionKey;
        int loginVisibility;
        if (loginFlags != 0L) {
            boolean loginMode;
            // Login mode holds when required or enabled is true. Example: required false and
            // enabled true give the action key login, show the first input, subtitle and status
            // text, and disable the second input; both false give next, hide those three views and
            // enable the second input.
            if (isRequired) {
                loginMode = true;
            } else {
                loginMode = isEnabled;
            }
            if (loginFlags != 0L) {
                long modeFlags;
                long extraFlag;
                if (loginMode) {
                    modeFlags = dirtyFlags | 0x800L | 0x8000L;
                    extraFlag = 8388608L;
                } else {
                    modeFlags = dirtyFlags | 0x400L | 0x4000L;
                    extraFlag = 4194304L;
                }
                dirtyFlags = modeFlags | extraFlag;
            }
            inputEnabled = !loginMode;
            actionKey = loginMode ? "login" : "next";
            loginVisibility = loginMode ? View.VISIBLE : View.GONE;
        } else {
            inputEnabled = false;
            loginVisibility = 0;
            actionKey = null;
        }

        // The fields show if editable, required or enabled; if all are false they become GONE.
        long fieldFlags = dirtyFlags & 0xb4L;
        if (fieldFlags != 0L) {
            if (!editableOrRequired) {
                showFields = isEnabled;
            }
            if (fieldFlags != 0L) {
                dirtyFlags |= showFields ? 512L : 256L;
            }
            if (!showFields) {
                fieldVisibility = View.GONE;
            }
        }

        // The listeners and fixed locale keys never change, so they are set only on a full bind.
        if ((dirtyFlags & 0x80L) != 0L) {
            this.actionButton.setOnClickListener(this.loginListener);
            this.detailText.setOnClickListener(this.resendListener);
            BindingAdapters.setLocaleText(this.detailText, "resendOTP");
            this.footerText.setOnClickListener(this.backListener);
            this.statusText.setOnClickListener(this.editListener);
            BindingAdapters.setLocaleText(this.statusText, "edit");
            BindingAdapters.setLocaleText(this.hintText, "username");
        }

        if ((0x81L & dirtyFlags) != 0L) {
            // The subtitle value is applied as the action button's accent color.
            BindingAdapters.setAccentColor(this.actionButton, subtitle);
        }

        // A change to required or enabled, or a full bind, rewrites every view that depends on
        // login mode.
        if ((0x94L & dirtyFlags) != 0L) {
            BindingAdapters.setLocaleText(this.actionButton, actionKey);
            this.firstInput.setVisibility(loginVisibility);
            this.secondInput.setEnabled(inputEnabled);
            this.subtitleText.setVisibility(loginVisibility);
            this.statusText.setVisibility(loginVisibility);
        }

        if ((0x82L & dirtyFlags) != 0L) {
            BindingAdapters.setAccentColor(this.cardView, cardColor);
        }

        if ((dirtyFlags & 0xc0L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
        }

        // The second input and the hint text hide together when the fields are not shown.
        if ((dirtyFlags & 0xb4L) != 0L) {
            this.secondInput.setVisibility(fieldVisibility);
            this.hintText.setVisibility(fieldVisibility);
        }

        if ((dirtyFlags & 0x90L) != 0L) {
            this.titleText.setVisibility(enabledVisibility);
            this.detailText.setVisibility(enabledVisibility);
        }

        // The title string colors the title, detail and status texts.
        if ((0x88L & dirtyFlags) != 0L) {
            BindingAdapters.setTextColorFromString(this.titleText, title);
            BindingAdapters.setTextColorFromString(this.detailText, title);
            BindingAdapters.setTextColorFromString(this.statusText, title);
        }

        if ((dirtyFlags & 0x84L) != 0L) {
            BindingAdapters.setLocaleText(this.subtitleText, modeKey);
        }

    }

    @Override
    public void setVisible(@Nullable Boolean visible) {
        // Stores into the editable field under bit 32, the bit that feeds the field visibility
        // test.
        this.editable = visible;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(BR.inputTypeUsername);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        // Bit 1 drives only the action button's accent color.
        this.subtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.loginButtonColor);
        super.requestRebind();
    }

    @Override
    public void setActive(@Nullable Boolean active) {
        // Stores into the visible field under bit 64, which drives only the check box.
        this.visible = active;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(BR.termsAndConditionsAccepted);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {

        // Reads the flags under the same lock the setters use, so a bit set on another thread is
        // seen.
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
        }

        return flags != 0L;
    }

    /**
     * Bit 2 re-resolves the card color; clicks pick up the new model without a rebind.
     */
    public void setViewModel(@Nullable FormModel2 viewModel) {
        this.formModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.loginViewFragmentViewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 is in every mask that executeBindings tests, so a full bind recomputes every
            // view group.
            this.dirtyFlags = 128L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A value of the wrong type fails its cast with ClassCastException; an unknown id returns
        // false.
        boolean variableSet = true;
        if (BR.loginButtonColor == variableId) {
            this.setSubtitle((String)variable);
        } else if (BR.loginViewFragmentViewModel == variableId) {
            this.setViewModel((FormModel2) variable);
        } else if (BR.inputTypePassword == variableId) {
            this.setRequired((Boolean)variable);
        } else if (BR.accentColor == variableId) {
            this.setTitle((String)variable);
        } else if (BR.inputTypeOTP == variableId) {
            this.setEditable((Boolean)variable);
        } else if (BR.inputTypeUsername == variableId) {
            this.setVisible((Boolean)variable);
        } else if (BR.termsAndConditionsAccepted == variableId) {
            this.setActive((Boolean)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    static {
        // A static initializer runs when the class is initialized, so these fields are set before
        // any constructor reads them even though they are declared last.
        includes = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.separator_line, 12);
    }
}
