/*
 * Concrete binding for a screen whose root app bar holds a toolbar and a recycler view. The
 * toolbar and the list are found by id and passed to the parent, while this class keeps the app
 * bar itself. Its one variable, a view model item, is accepted by setVariable under BR.viewModel
 * and stored by setItem. executeBindings reads no item and writes no view; it only takes and
 * clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.BR;
import app.melrara.MelraRaViewModel;
import ma.dista.R;

public class ToolbarRecyclerBinding extends ToolbarListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table maps ids to slots in the bindings array: the toolbar goes to slot 1 and the
        // list to slot 2, while slot 0 holds the root app bar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rv_toolbar, 2);
    }

    // views
    @NonNull
    private final AppBarLayout appBar;
    // runtime
    private long dirtyFlags = -1;

    public ToolbarRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 matches the three slots that the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToolbarRecyclerBinding(DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {
        // The parent takes the list before the toolbar, which is the reverse of their slot order;
        // zero local fields are observed.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[2]
                , (Toolbar) bindings[1]
        );
        this.appBar = (AppBarLayout) bindings[0];
        // The app bar's tag is cleared before setRootTag stores this binding on the root.
        this.appBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable MelraRaViewModel item) {
        // The item is only stored; no dirty bit, change notice or rebind request follows, so
        // hasPendingBindings does not change.
        this.item = item;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are cleared under the lock, and no bit is tested afterwards.
            this.dirtyFlags = 0;
        }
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

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets, and it keeps hasPendingBindings true until
                // the next executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the item variable. Any other id returns false.
        if (BR.viewModel == variableId) {
            // If a non-null value of another type arrives under this id, the cast throws
            // ClassCastException.
            setItem((MelraRaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
