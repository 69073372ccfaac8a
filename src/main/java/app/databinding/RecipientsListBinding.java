/*
 * Holds the views of a recipient list screen, a frame container, a RecyclerView and a no-data
 * layout, under a ConstraintLayout root. A RecipientListModel is its one accepted variable. The
 * model setter only stores the value: it sets no dirty bit and requests no rebind. executeBindings
 * only clears the bits, so no view is written from the model here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.BR;

import ma.dista.R;
import valrifen.RecipientListModel;

public class RecipientsListBinding extends RecyclerListBinding2 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.container, 1);
        viewIdMap.put(R.id.rv_recipients_list, 2);
        viewIdMap.put(R.id.layoutNoData, 3);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Set to 2 by invalidateAll and cleared by executeBindings; hasPendingBindings is its only
     * reader.
     */
    private long dirtyFlags = -1L;

    public RecipientsListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private RecipientsListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 come from the id map (container, RecyclerView, no-data layout) and are
        // reordered to match the superclass arguments.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (LinearLayout) bindings[3], (RecyclerView) bindings[2]);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setRecipientListModel(RecipientListModel listState) {
        // Stores the model without notifying listeners or requesting a rebind, so a later change
        // to it shows up in no view through this method.
        this.listState = listState;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // BR.valriFenViewModel is the only id accepted, mapping to the recipient list model.
        if (BR.valriFenViewModel != variableId) {
            return false;
        }
        // A value that is not a RecipientListModel fails the cast with ClassCastException before
        // anything is stored.
        setRecipientListModel((RecipientListModel) variable);
        return true;
    }
}
