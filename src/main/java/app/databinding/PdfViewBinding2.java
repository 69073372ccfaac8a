/*
 * Binds a layout with a ConstraintLayout root and a PDFView, handing the PDFView to the parent and
 * accepting a ViewModelFactory as its only variable. The binding pass only clears the dirty bits,
 * so setting the variable changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import ma.dista.R;
import app.BR;
import app.viewmodel.ViewModelFactory;

public class PdfViewBinding2 extends PdfViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the pdfView id to slot 1, which the constructor casts to PDFView for the parent.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pdfView, 1);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The constructor's invalidateAll call replaces the -1L start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public PdfViewBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the PDFView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PdfViewBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.barteksc.pdfviewer.PDFView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the factory in the inherited viewModel field without marking a bit or notifying, so
     * hasPendingBindings is not affected by it.
     */
    public void setPdfDocument(@Nullable ViewModelFactory PdfDocument) {
        this.viewModel = PdfDocument;
    }


    /**
     * No view depends on any variable, so the pass only resets the bits and hasPendingBindings
     * turns false.
     */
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
        // Only BR.viewModel is accepted. Any other id returns false.
        if (BR.viewModel == variableId) {
            setPdfDocument((ViewModelFactory) variable);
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
