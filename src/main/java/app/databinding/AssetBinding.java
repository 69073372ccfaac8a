/*
 * Abstract view holder for a layout with one RecyclerView and three bound variables: a title, an
 * AssetInfo and an AssetViewModel. A concrete subclass implements the setters and turns variable
 * changes into view updates, while this class only stores the references.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jobs.AssetViewModel;
import dataRepository.backend.assetAPI.models.AssetInfo;

public abstract class AssetBinding extends ViewDataBinding {

    @Bindable
    protected String title;

    @Bindable
    protected AssetInfo asset;

    @Bindable
    protected AssetViewModel viewModel;

    public final RecyclerView recyclerView;

    protected AssetBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setTitle(String title);

    public abstract void setAsset(AssetInfo asset);

    
}
