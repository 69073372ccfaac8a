/*
 * Binds a clear-media dialog made of a warning text, a checkbox and two buttons, and fills each of
 * them with localized text. It has no variables: setVariable stores nothing, and executeBindings
 * sets the four strings only when invalidateAll has raised bit 0x1. The base class receives the
 * two buttons, the checkbox and the media layout found by id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapters;
import ma.dista.R;

public class ClearMediaBinding extends ButtonBarBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // This layout has no binding tag, so mapBindings places it by id into slot 5 of the
        // six-slot array.
        sViewsWithIds.put(R.id.lay_clear_im_and_vd, 5);
    }

    // views
    private final LinearLayout rootLayout;
    private final androidx.appcompat.widget.AppCompatTextView resetWarningText;
    private long dirtyFlags = -1;

    public ClearMediaBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ClearMediaBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slot 4 becomes the primary button and slot 3 the secondary one; executeBindings gives
        // the primary button "cancel" and the secondary "submit".
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[4]
                , (AppCompatButton) bindings[3]
                , (CheckBox) bindings[2]
                , (LinearLayout) bindings[5]
        );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.checkBox.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resetWarningText = (AppCompatTextView) bindings[1];
        this.resetWarningText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }


        // Bit 0x1 comes only from invalidateAll, so the texts are set once after construction and
        // again after each full invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.setLocaleText(primaryButton, "cancel");
            BindingAdapters.setLocaleText(secondaryButton, "submit");
            BindingAdapters.setLocaleText(checkBox, "excludeMedias");
            BindingAdapters.setLocaleText(resetWarningText, "resetAppWarning");
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, because 0x1 is the only bit this binding uses.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Returns true for every id even though nothing is stored, so callers always see the
        // variable as handled.
        boolean variableSet = true;
        return variableSet;
    }

}
