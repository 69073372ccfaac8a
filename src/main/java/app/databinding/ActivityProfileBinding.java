/*
 * Binds a layout whose only mapped view is a RecyclerView at slot 0, and holds an asset, a title
 * and an asset view model. The setters only store their values: they set no dirty bits, send no
 * property notification and request no rebind. executeBindings has nothing to update and just
 * clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jobs.AssetViewModel;

import dataRepository.backend.assetAPI.models.AssetInfo;

public class ActivityProfileBinding extends AssetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private long dirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActivityProfileBinding(
      DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityProfileBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[0]);
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets bit 3 as the full-rebind marker, so hasPendingBindings reports true until the first
        // executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 7, 1 and 124 map to the asset, the title and the view model; any other id
            // returns false, and null for a known id is stored as null.
            if (7 == variableId) {
                setAsset((AssetInfo) variable);
            }
            else if (1 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else if (124 == variableId) {
                setAssetListener((AssetViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    // the variables are stored only; nothing in this layout reads them
    @Override
    public void setTitle(String title) {
        this.title = title;
    }
    @Override
    public void setAsset(AssetInfo asset) {
        this.asset = asset;
    }
    /**
     * Reachable through id 124 in setVariable; it writes the inherited viewModel field.
     */
    public void setAssetListener(AssetViewModel AssetListener) {
        this.viewModel = AssetListener;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass; the stored variables are left untouched.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
