/*
 * Binds the barcode scan layout. mapBindings collects its eight views into an array by binding
 * index, and the private constructor hands them to the base class. After that, the binding tracks
 * only whether a rebind is pending. The view model can be set directly or through setVariable, but
 * no view reads it here, so executeBindings only clears the dirty state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ma.dista.R;

import barcode.BarcodeViewModel;

public class BarcodeScanBinding extends BarcodeScanBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Starts with every bit set. The constructor's invalidateAll call replaces it with 2, and
     * executeBindings resets it to 0, which is the value hasPendingBindings checks.
     */
    private long dirtyFlags = -1L;

    static {
        // Maps each view ID to its slot in the bindings array; slot 0 holds the root, which the
        // constructor casts to ConstraintLayout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rl_tv, 1);
        viewsWithIds.put(R.id.et_barcode_text, 2);
        viewsWithIds.put(R.id.iv_refresh, 3);
        viewsWithIds.put(R.id.iv_barcode, 4);
        viewsWithIds.put(R.id.rv_sections, 5);
        viewsWithIds.put(R.id.tv_qrcode_timer_reset, 6);
        viewsWithIds.put(R.id.tv_qrcode_timer, 7);
    }

    public BarcodeScanBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    private BarcodeScanBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (EditText) bindings[2],
                (ImageView) bindings[4], (ImageView) bindings[3], (RelativeLayout) bindings[1],
                (RecyclerView) bindings[5], (TextView) bindings[7], (TextView) bindings[6]);
        // Clears the root's binding tag now that it has been mapped, then tags the root with this
        // binding so the binding can be found from the view.
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only stores the view model: it sets no dirty bit and requests no rebind.
     */
    public void setViewModel(@Nullable BarcodeViewModel viewModel) {
        this.searchViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
        // Accepts only variable ID 9 and returns false for any other, so the caller knows the
        // value was not used.
        if (9 == variableId) {
            this.setViewModel((BarcodeViewModel) variable);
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
