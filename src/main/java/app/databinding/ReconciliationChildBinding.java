/*
 * Binds one ReconciliationJobChildBean to a row holding a checkbox and a text view. setItem stores
 * the bean and marks bit 0x1, invalidateAll marks 0x2, and executeBindings copies and clears the
 * bits before writing the bean's selected state to the checkbox and its cheque number to the text.
 * A null bean leaves the checkbox unchecked and the text null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.BR;

public class ReconciliationChildBinding extends ReconciliationJobItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The constructor's invalidateAll call replaces the -1L start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ReconciliationChildBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, the checkbox at 1 and the text at 2, as the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReconciliationChildBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.checkBox.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable dataRepository.backend.jobsAPI.models.ReconciliationJobChildBean Item) {
        // Sets bit 0x1 and notifies the id setVariable accepts.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.reconciliationJobChildBean);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so an item set during the pass marks a new
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        dataRepository.backend.jobsAPI.models.ReconciliationJobChildBean item = this.item;
        // These defaults apply when the item is null: unchecked and no text.
        boolean itemChecked = false;
        java.lang.String itemChequeNo = null;

        // Mask 0x3 covers both setItem and invalidateAll, so either one reads the current bean.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.chequeNo
                    itemChequeNo = item.getChequeNo();
                    // read item.selected
                    itemChecked = item.isSelected();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written together under the same mask, so the checkbox and cheque
            // number always come from the same bean.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemText, itemChequeNo);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.reconciliationJobChildBean == variableId) {
            setItem((dataRepository.backend.jobsAPI.models.ReconciliationJobChildBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
