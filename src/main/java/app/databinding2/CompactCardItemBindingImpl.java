/*
 * Binds a compact card item layout. mapBindings fills a four-slot array with the root at slot 0
 * and three views found by id. The constructor passes those views up by slot, stores this binding
 * on the root and invalidates. Only the info variable is accepted. mDirtyFlags, guarded by the
 * object's lock, is the only state: invalidateAll raises it and schedules a rebind, and
 * executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import views.widgets.DVCardViewLayout;
import views.widgets.DVImageView;

public class CompactCardItemBindingImpl extends CompactCardItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps tv_label to slot 1, tv_info to 2 and iv_image to 3. For the text views this is the
     * reverse of CardItemBindingImpl2, which is why the constructor passes bindings[2] as tvInfo
     * and bindings[1] as tvLabel.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(app.resources.ids.ViewIds.tv_label, 1);
        sViewsWithIds.put(app.resources.ids.ViewIds.tv_info, 2);
        sViewsWithIds.put(app.resources.ids.ViewIds.iv_image, 3);
    }

    // views
    private final DVCardViewLayout root;

    private long mDirtyFlags = -1L;
    public CompactCardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CompactCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (DVImageView) bindings[3],
                (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.root = (DVCardViewLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setInfo(String Info) {
        this.info = Info;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (app.BR.info == variableId) {
            setInfo((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 is nonzero, so hasPendingBindings returns true until the scheduled
            // executeBindings clears it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

}
