package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import app.config.JobEventViewModel;
import jobitems.ChildJobItem;
import ma.dista.R;

/**
 * Binding of item_two_step_child_dista: the map and the recentre button of DistaChildBinding found
 * by id. No view takes its value from an expression; the view model draws the map itself.
 */
public class MapViewBinding extends DistaChildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.map, 1);
        viewIds.put(R.id.iv_navigate, 2);
    }

    @NonNull
    private final android.widget.LinearLayout rootView;

    // 0x1 place, 0x2 owner, 0x4 a full rebind
    private long dirtyFlags = -1;

    public MapViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }

    private MapViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (views.CustomMapView) bindings[1],
                (androidx.appcompat.widget.AppCompatImageView) bindings[2]);
        this.rootView = (android.widget.LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        if (BR.data == variableId) {
            setPlace((ChildJobItem) variable);
        } else if (BR.viewModel == variableId) {
            setOwner((JobEventViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlace(@Nullable ChildJobItem place) {
        this.mPlace = place;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setOwner(@Nullable JobEventViewModel owner) {
        this.mOwner = owner;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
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
