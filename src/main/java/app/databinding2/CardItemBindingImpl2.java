/*
 * Binds a card item layout. The constructor maps the inflated tree into a four-slot array and
 * hands the image and text views to the base class by slot. It then tags the root with this
 * binding and marks everything dirty. setVariable accepts only the info id. The dirty-flag methods
 * share mDirtyFlags under the object's lock, so hasPendingBindings reports true until
 * executeBindings resets the flags.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import views.widgets.DVCardViewLayout;
import views.widgets.DVImageView;

public class CardItemBindingImpl2 extends CardItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to an array slot: tv_info to 1, tv_label to 2 and iv_image to 3. Slot 0
     * holds the root, which the constructor casts below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(app.resources.ids.ViewIds.tv_info, 1);
        sViewsWithIds.put(app.resources.ids.ViewIds.tv_label, 2);
        sViewsWithIds.put(app.resources.ids.ViewIds.iv_image, 3);
    }

    // views
    private final DVCardViewLayout root;

    /**
     * Starts at -1, with every bit set, so a pending rebind is reported even before invalidateAll
     * sets the flags to 2.
     */
    private long mDirtyFlags = -1L;
    public CardItemBindingImpl2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CardItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (DVImageView) bindings[3],
                (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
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
        // Any other id returns false. A value that is not a String throws ClassCastException at
        // the cast.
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

}
