/*
 * Abstract binding exposing one RecyclerView and a single bound FrameContent variable named
 * viewModel. No setter is declared here, so it is set through a subclass or setVariable.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.jobstatus.FrameContent;

public abstract class OptionListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    @Bindable
    protected FrameContent viewModel;

    protected OptionListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    
}
