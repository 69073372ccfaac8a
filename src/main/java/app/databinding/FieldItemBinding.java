/*
 * Maps a form-field layout onto the progress base binding: a label, an icon beside it, a loader, a
 * frame for the field and an error text. No variable is bound. Invalidating sets one dirty bit,
 * and executeBindings only clears it, so the binding itself writes nothing to these views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ma.dista.R;

public class FieldItemBinding extends ProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 5 in this table are the indices the constructor reads; for example,
        // field_container at 4 is passed first, as the FrameLayout.
        sViewsWithIds.put(R.id.field_label, 1);
        sViewsWithIds.put(R.id.pb_loader, 2);
        sViewsWithIds.put(R.id.iv_field_label, 3);
        sViewsWithIds.put(R.id.field_container, 4);
        sViewsWithIds.put(R.id.field_error, 5);
    }

    private final LinearLayout mboundView0;

    public FieldItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: index 0 for the LinearLayout kept as mboundView0, then the five ids from the
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FieldItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in base order: container 4, error 5, label 1, icon 3, loader 2; each cast throws
        // ClassCastException if the view at that index has another type.
        super(bindingComponent, root, 0, (FrameLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[1], (ImageView) bindings[3], (ProgressBar) bindings[2]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit 0x1 keeps hasPendingBindings true until the next executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock pairs with the locked read in hasPendingBindings.
            mDirtyFlags = 0;
        }
    }

    // pending binding bits; all set until the first bind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
