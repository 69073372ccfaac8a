/*
 * Base binding that wraps a recycler view in a frame container and carries a bindable
 * barcode-generator view model field; no setter for that field is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.factory.BarcodeGeneratorViewModel;

public abstract class RecyclerContainerBinding extends ViewDataBinding {

    @Bindable
    protected BarcodeGeneratorViewModel viewModel;
    public final FrameLayout container;
    public final RecyclerView recyclerView;

    protected RecyclerContainerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
    }

}
