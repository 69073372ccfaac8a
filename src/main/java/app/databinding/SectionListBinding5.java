/*
 * Binds a LinearLayout root holding a RecyclerView and a FrameLayout container, handing both to
 * the parent from slots 1 and 2, and accepts a BarcodeGeneratorViewModel as its only variable. No
 * view depends on that variable: the setter only stores it, and executeBindings just clears the
 * dirty bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.BR;
import app.factory.BarcodeGeneratorViewModel;
import ma.dista.R;

public class SectionListBinding5 extends RecyclerContainerBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the list id to slot 1 and the container id to slot 2, which the constructor casts
        // for the parent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_sections, 1);
        sViewsWithIds.put(R.id.container, 2);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * The constructor's invalidateAll call replaces the -1L start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public SectionListBinding5(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SectionListBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the container from slot 2 before the list from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the view model in the inherited field without marking a bit or notifying, so
     * hasPendingBindings stays as it is.
     */
    public void setSections(@Nullable BarcodeGeneratorViewModel Sections) {
        this.viewModel = Sections;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.barcodeGeneratorViewModel returns false, which lets callers tell
        // that this layout has no such variable.
        if (BR.barcodeGeneratorViewModel == variableId) {
            setSections((BarcodeGeneratorViewModel) variable);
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
