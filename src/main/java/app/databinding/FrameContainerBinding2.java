/*
 * Base binding for two frame containers, a top one and a button one, with a bindable file-reader
 * view model field that subclasses set and read.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import reader.FileReaderViewModel;

public abstract class FrameContainerBinding2 extends ViewDataBinding {

    @Bindable
    protected FileReaderViewModel viewModel;
    public final FrameLayout topContainer;
    public final FrameLayout buttonContainer;

    /**
     * Subclasses choose which mapped view fills each slot; the order is topContainer first, then
     * buttonContainer.
     */
    protected FrameContainerBinding2(Object bindingComponent, View root, int localFieldCount, FrameLayout topContainer, FrameLayout buttonContainer) {
        super(bindingComponent, root, localFieldCount);
        this.topContainer = topContainer;
        this.buttonContainer = buttonContainer;
    }

}
