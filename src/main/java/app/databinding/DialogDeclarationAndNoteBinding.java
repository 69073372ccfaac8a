/*
 * Binds a dialog layout with a heading, an agreement check box, a note text and cancel and submit
 * buttons. Those views are found by id and handed to the parent class, while the root LinearLayout
 * is kept here. The layout has no variables. setVariable returns true for every id, and a binding
 * pass only clears the flag that invalidateAll set, so this class never changes view contents.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ma.dista.R;

public class DialogDeclarationAndNoteBinding extends ButtonsCheckBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow declaration order; slot 0 is the root, so mapBindings is given six
        // slots.
        sViewsWithIds.put(R.id.tv_heading, 1);
        sViewsWithIds.put(R.id.cb_agree, 2);
        sViewsWithIds.put(R.id.tv_Note, 3);
        sViewsWithIds.put(R.id.btn_cancel, 4);
        sViewsWithIds.put(R.id.btn_submit, 5);
    }

    public DialogDeclarationAndNoteBinding(
      DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogDeclarationAndNoteBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the buttons first, then the check box and the two texts, so slot
        // numbers are out of order here. Swapping the two AppCompatTextView casts would compile
        // and run but bind the heading and note to the wrong fields.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[4], (androidx.appcompat.widget.AppCompatButton) bindings[5], (android.widget.CheckBox) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because there is no variable to track.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
