package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import dataRepository.beans.NavChildBean;
import ma.dista.R;

/**
 * Binding of item_nav_child_vertical: the views of NavChildItemBinding found by id. The adapter sets the texts and icon itself; the
 * bound navChild is held for it.
 */
public class NavChildItemBindingImpl extends NavChildItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.iv_icon, 1);
        viewIds.put(R.id.tv_name, 2);
    }

    @NonNull
    private final android.widget.LinearLayout rootView;

    // 0x1 navChild, 0x2 a full rebind
    private long dirtyFlags = -1;

    public NavChildItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private NavChildItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.navChild == variableId) {
            setNavChild((NavChildBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNavChild(@Nullable NavChildBean navChild) {
        this.mNavChild = navChild;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.navChild);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view takes its value from an expression, so a pass only clears the flags.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
