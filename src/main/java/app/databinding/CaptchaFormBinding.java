/*
 * Binds a captcha input form made of an edit text, a container frame, the captcha image and a
 * label, with three variables. setVariable routes ids 52, 1 and 15 to the enabled flag, the hint
 * and the captcha listener. Only the enabled flag sets a dirty bit and requests a rebind.
 * executeBindings turns that flag into the edit text's clickable state and, on a full invalidation
 * only, writes the localized label. Bit 0x1 tracks the enabled flag and bit 0x8 a full
 * invalidation.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapters;
import app.viewmodel4.ApplicationViewModel;
import ma.dista.R;

public class CaptchaFormBinding extends InputBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        // Only the captcha image is found by id, at index 3; the other three views come from their
        // layout tags, with the root frame at index 0.
        viewIdMap.put(R.id.iv_captcha, 3);
    }

    private long mDirtyFlags = -1L;

    public CaptchaFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts,
            viewIdMap));
    }

    private CaptchaFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatEditText) bindings[2],
            (FrameLayout) bindings[0], (AppCompatImageView)
            bindings[3], (AppCompatTextView) bindings[1]);
        this.searchInput.setTag(null);
        this.container.setTag(null);
        this.labelView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHint(String text) {
        // Stores the hint only; executeBindings never reads it, so no dirty bit or rebind follows.
        this.hint = text;
    }

    @Override
    public void setEnabledFlag(Boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
        synchronized (this) {
            // Bit 0x1 marks the enabled flag; executeBindings tests it together with the
            // full-invalidation bit through mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        // 52 is the same id that setVariable routes to this setter, so property observers and
        // setVariable agree on it.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public void setCaptchaListener(ApplicationViewModel handler) {
        this.handler = handler;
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
            // 0x8 is the full-invalidation bit; it falls inside both masks, 0x9 and 0x8, so every
            // view update in executeBindings runs.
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
        if (52 == variableId) {
            setEnabledFlag((java.lang.Boolean) variable);
        } else if (1 == variableId) {
            setHint((java.lang.String) variable);
        } else if (15 == variableId) {
            setCaptchaListener((ApplicationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setter that runs during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabledFlag = this.enabledFlag;
        boolean androidDatabindingAdaptersViewBindingSafeUnboxEnabledFlag = false;
        boolean androidDatabindingAdaptersViewBindingSafeUnboxEnabledFlag1 = false;

        // Clickable is the negation of the flag, and a null flag unboxes to false, so the edit
        // text stays clickable. Example: setEnabledFlag(true) sets 0x1, 0x1 & 0x9 is nonzero, and
        // setClickable(false) runs.
        if ((dirtyFlags & 0x9L) != 0) {

            // enabledFlag
            androidDatabindingAdaptersViewBindingSafeUnboxEnabledFlag1 = androidx.databinding.ViewDataBinding
                .safeUnbox(enabledFlag);
            // !androidDatabindingAdaptersViewBindingSafeUnboxEnabledFlag1
            androidDatabindingAdaptersViewBindingSafeUnboxEnabledFlag = androidx.databinding.ViewDataBinding
                .safeUnbox(!androidDatabindingAdaptersViewBindingSafeUnboxEnabledFlag1);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.searchInput.setClickable(androidDatabindingAdaptersViewBindingSafeUnboxEnabledFlag);
        }
        // The label's localized text is written only when the whole binding is invalidated, not
        // when the flag changes.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingAdapters.setLocaleText(this.labelView, "enterCaptcha");
        }
    }
}
