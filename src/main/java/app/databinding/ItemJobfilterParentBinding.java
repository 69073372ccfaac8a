package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.BR;
import app.jobfilter.JobFilterParent;
import ma.dista.R;

/**
 * Binding of item_jobfilter_parent: the views of ListItemBinding found by id. The layout binds no expression to its views;
 * the variables (item) are held for the screen that reads them.
 */
public class ItemJobfilterParentBinding extends ListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.close_icon, 1);
        viewIds.put(R.id.container, 2);
        viewIds.put(R.id.title_text, 3);
    }

    @NonNull
    private final android.widget.LinearLayout rootView;

    // one bit per variable, 0x2 a full rebind
    private long dirtyFlags = -1;

    public ItemJobfilterParentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    private ItemJobfilterParentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[1], (android.widget.LinearLayout) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[3]);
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
        if (BR.item == variableId) {
            setItem((JobFilterParent) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable JobFilterParent item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view takes its value from a variable, so a pass only clears the flags.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
