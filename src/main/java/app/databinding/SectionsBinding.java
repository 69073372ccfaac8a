/*
 * Binds a sections layout: a FrameLayout root and a RecyclerView located by id. It accepts one
 * variable, BR.jobModel, as a JobInfo. setJobInfo only stores it on the inherited field, without
 * setting a dirty bit or requesting a rebind. invalidateAll sets bit 0x2 and requests a rebind,
 * and executeBindings only clears the bits, so no view is written from the stored JobInfo.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.BR;

import dataRepository.backend.jobsAPI.models.JobInfo;

import ma.dista.R;

public class SectionsBinding extends SectionsBindingBase {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIntArray;

    static {
        sparseIntArray = new SparseIntArray();
        // Maps the view with this id to slot 1 of the bindings array; slot 0 is the root
        // FrameLayout.
        sparseIntArray.put(R.id.rv_sections, 1);
    }

    private final FrameLayout frameLayout;
    private long dirtyFlags = -1;

    public SectionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, sparseIntArray));
    }

    private SectionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until the first executeBindings pass clears the 0x2 that the
            // constructor's invalidateAll set.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A non-JobInfo value under this id throws ClassCastException. Any other id returns false,
        // telling the caller the variable is not for this layout.
        if (BR.jobModel == variableId) {
            setJobInfo((JobInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setJobInfo(JobInfo JobInfo) {
        this.jobInfo = JobInfo;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
