/*
 * Binds a card layout holding one RecyclerView and installs the ItemListAdapter view model as that
 * list's linear adapter. Setters store their value, mark a bit in mDirtyFlags under the object
 * lock and call requestRebind. executeBindings then takes and clears the bits and applies only
 * what they cover. Bit 0x1 tracks the view model and 0x4 a full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityChangeCameraBinding extends ListBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ActivityChangeCameraBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings sizes the view array at 2: index 0 is the root CardView and index 1 the
        // RecyclerView handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityChangeCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.setRootTag(root);
        // The mDirtyFlags initializer has already run by this point, so invalidateAll replaces its
        // all-ones value with 0x4 and the first pass sets the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is the same id setViewModel announces through notifyPropertyChanged; any unmatched
        // id returns false.
        if (124 == variableId) {
            setHandler((ui.items.NavigatorViewModel) variable);
        }
        else if (2 == variableId) {
            setViewModel((ui.items.ItemListAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable ui.items.NavigatorViewModel Handler) {
        this.itemViewModel = Handler;
    }
    @Override
    public void setViewModel(@Nullable ui.items.ItemListAdapter ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ui.items.ItemListAdapter viewModel = this.viewModel;
        // 0x5 covers the view-model bit and the invalidation bit: after setViewModel alone the
        // flags are 0x1, and 0x1 & 0x5 is nonzero, so the adapter is set again.
        if ((dirtyFlags & 0x5L) != 0) {

            app.adapter.BindingAdapters.setLinearAdapter(this.recyclerView, viewModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
