/*
 * Binds a section layout that declares no bindable variables: a LinearLayout root and a
 * RecyclerView found by id. invalidateAll sets bit 0x1 and requests a rebind. executeBindings only
 * clears the bits and writes no view, so the list is configured by code outside this binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ma.dista.R;

public class SectionBinding extends SectionBindingBase {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIntArray;

    static {
        sparseIntArray = new SparseIntArray();
        // mapBindings locates the view with this id and stores it in slot 1 of the bindings array;
        // slot 0 is the root.
        sparseIntArray.put(R.id.rv_section, 1);
    }

    private final LinearLayout linearLayout;
    private long dirtyFlags = -1;

    public SectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, sparseIntArray));
    }

    private SectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings pass, because
            // invalidateAll leaves bit 0x1 set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
