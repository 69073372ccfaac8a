/*
 * Binds a form with a title label, an input field and a submit button inside a coordinator root,
 * driven by three variables: a ForgotPasswordViewModel presenter, a text and a loading flag. Each
 * setter sets its own dirty bit (presenter 0x1, text 0x2, loading 0x4), notifies its BR id and
 * requests a rebind; a full invalidation uses 0x8. executeBindings passes the text to
 * setAccentColor on the button and hides the label and input while loading. On a full invalidation
 * it also attaches the click listener and writes localized texts. onClickAt calls onSubmitClick on
 * whichever presenter is current, if any.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import forgotpassword.ForgotPasswordViewModel;
import app.BR;
import app.adapter.BindingAdapters;
import callback.ClickListener;

public class LoginFormBinding extends FormBinding2 implements ClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * With no id map, every view is located through its layout tag; the root layout is index 0 and
     * the other three are passed to FormBinding2.
     */
    private static final android.util.SparseIntArray viewIdMap = null;

    private long mDirtyFlags = -1L;

    private final CoordinatorLayout rootLayout;

    private final android.view.View.OnClickListener clickListener;

    public LoginFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts,
            viewIdMap));
    }

    private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[3],
            (AppCompatEditText) bindings[2],
            (AppCompatTextView) bindings[1]);
        this.submitButton.setTag(null);
        this.inputField.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
            // Created before invalidateAll so executeBindings can attach it to the submit button.
            this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClickAt(int id, android.view.View view) {
        // Reads the presenter at click time, so setPresenter needs no view update; with no
        // presenter the click is ignored.
        final ForgotPasswordViewModel presenter = item;
        // presenter != null
        final boolean presenterJavaLangObjectNull = (presenter != null);
        if (presenterJavaLangObjectNull) {
            presenter.onSubmitClick();
        }
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // The text setter reports under BR.accentColor, and setVariable routes that same id back
        // here.
        notifyPropertyChanged(BR.accentColor);
        super.requestRebind();
    }

    public void setPresenter(ForgotPasswordViewModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 is in none of the masks executeBindings tests (0xc, 0x8, 0xa); the presenter is
        // only read by onClickAt.
        notifyPropertyChanged(BR.forgotPasswordViewModel);
        super.requestRebind();
    }

    public void setLoading(Boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // The loading flag reports under BR.inputTypeOrganisation, matching the id that
        // setVariable routes to this setter.
        notifyPropertyChanged(BR.inputTypeOrganisation);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        if (BR.forgotPasswordViewModel == variableId) {
            setPresenter((ForgotPasswordViewModel) variable);
        } else if (BR.accentColor == variableId) {
            setText((java.lang.String) variable);
        } else if (BR.inputTypeOrganisation == variableId) {
            setLoading((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        java.lang.Boolean visibleFlag = this.visibleFlag;
        int visibleFlagViewGONEViewVISIBLE = 0;
        boolean androidDatabindingAdaptersViewBindingSafeUnboxVisibleFlag = false;

        // Mask 0xc covers the loading bit 0x4 and the full bit 0x8. A null flag unboxes to false,
        // so the views stay VISIBLE. Example: setLoading(true) leaves flags at 0x4, 0x4 & 0xc is
        // nonzero, the negated flag is false, and both views get View.GONE.
        if ((dirtyFlags & 0xcL) != 0) {

            // !visibleFlag
            androidDatabindingAdaptersViewBindingSafeUnboxVisibleFlag = !androidx.databinding.ViewDataBinding
                .safeUnbox(visibleFlag);
            if ((dirtyFlags & 0xcL) != 0) {
                if (androidDatabindingAdaptersViewBindingSafeUnboxVisibleFlag) {
                    // These bits go into the local copy after mDirtyFlags was cleared, so they do
                    // not schedule another pass.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // !visibleFlag ? View.VISIBLE : View.GONE
            visibleFlagViewGONEViewVISIBLE = ((androidDatabindingAdaptersViewBindingSafeUnboxVisibleFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on a full invalidation, since the listener and the localized keys never
            // change between passes.
            this.submitButton.setOnClickListener(clickListener);
            BindingAdapters.setLocaleText(this.submitButton, "submit");
            BindingAdapters.setLocaleText(this.titleView, "username");
        }
        // Mask 0xa covers the text bit 0x2 and the full bit 0x8, so a new text reapplies the
        // accent color; a null text is passed on as is.
        if ((dirtyFlags & 0xaL) != 0) {

            BindingAdapters.setAccentColor(this.submitButton, text);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both views share one computed visibility, so the label and the input always show or
            // hide together.
            this.inputField.setVisibility(visibleFlagViewGONEViewVISIBLE);
            this.titleView.setVisibility(visibleFlagViewGONEViewVISIBLE);
        }
    }
}
