/*
 * Binds the sections screen's no-data layout. The root coordinator layout and a no-data text view
 * are kept here, while the card, no-data container and list go to the base class. The only binding
 * sets the no-data text: invalidateAll sets dirty bit 2, and executeBindings then passes the
 * literal key to BindingAdapters.setLocaleText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.BR;
import app.adapter.BindingAdapters;

import viewmodel.base.SectionsViewModel;

import ma.dista.R;

public class SectionsNoDataBinding extends SectionsNoDataBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final CoordinatorLayout coordinatorRoot;
    @NonNull
    private final AppCompatTextView noDataText;
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 2.
     */
    private long dirtyFlags = -1L;

    static {
        // Slots 2 to 4 are found by view ID; slot 0 is the root and slot 1 the no-data text, and
        // the constructor reads both.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.card_content, 2);
        viewsWithIds.put(R.id.rv_sections, 3);
        viewsWithIds.put(R.id.linear_no_data, 4);
    }

    public SectionsNoDataBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private SectionsNoDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[2], (LinearLayout) bindings[4],
                (RecyclerView) bindings[3]);
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag((Object) null);
        this.noDataText = (AppCompatTextView) bindings[1];
        this.noDataText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Stores the view model without setting a dirty bit, so assigning it does not rebind the text.
     */
    public void setViewModel(@Nullable SectionsViewModel viewModel) {
        this.cardViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long _dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under the lock. Since only invalidateAll sets bit 2, the
            // text is set on the first binding and after each full invalidate.
            _dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if ((_dirtyFlags & 2L) != 0L) {
            BindingAdapters.setLocaleText(this.noDataText, "noDataAvailable");
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other ID is rejected with false.
        if (BR.viewModel == variableId) {
            this.setViewModel((SectionsViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
