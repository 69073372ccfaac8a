/*
 * Binds a layout made of a FrameLayout that holds one image view. mapBindings fills a two-slot
 * array from the single id entry. The frame and the image are passed to the base class, and the
 * binding tags its root and marks itself dirty. The other overrides only track mDirtyFlags under
 * the object's lock, and setVariable accepts any id.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import views.widgets.DVImageView;

public class ImageItemBindingImpl extends ImageFrameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(app.resources.ids.ViewIds.iv_image, 1);
    }

    /**
     * Begins at -1 with every bit set. invalidateAll then sets it to 1, and executeBindings clears
     * it to 0.
     */
    private long mDirtyFlags = -1L;
    public ImageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0],
                (DVImageView) bindings[1]);
        // frame comes from the base class. Its tag is cleared before this binding is stored as the
        // root tag.
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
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
            mDirtyFlags = 1;
        }
        requestRebind();
    }
}
