package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.BR;
import ma.dista.R;

/**
 * Binding of activity_asset_distance: the views of SubmitFormBinding found by id. The layout binds no expression to its views;
 * the variables (loading) are held for the screen that reads them.
 */
public class ActivityAssetDistanceBinding extends SubmitFormBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        includedLayouts.setIncludes(0, new String[]{"item_asset_distance"}, new int[]{2}, new int[]{R.layout.item_asset_distance});
        viewIds.put(R.id.submit_button, 1);
        viewIds.put(R.id.back_icon, 3);
        viewIds.put(R.id.progress_container, 4);
        viewIds.put(R.id.asset_list, 5);
        viewIds.put(R.id.swipe_refresh, 6);
    }

    // one bit per variable, 0x2 a full rebind
    private long dirtyFlags = -1;

    public ActivityAssetDistanceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    private ActivityAssetDistanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatButton) bindings[1], (app.databinding.AssetDistanceSpinnerBinding) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[3], (android.widget.LinearLayout) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[5], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0], (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]);
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view takes its value from a variable, so a pass only clears the flags and binds the
        // included layout.
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
