/*
 * Base binding that exposes a header frame and a footer frame from its layout, and holds a
 * bindable BottomSheetListener for a subclass to set; the constructor stores only the two frames.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import viewmodel.app.BottomSheetListener;

public abstract class FrameLayoutBinding extends ViewDataBinding {


    @Bindable
    protected BottomSheetListener viewModel;

    public final FrameLayout headerFrame;
    public final FrameLayout footerFrame;

    protected FrameLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                 FrameLayout headerFrame, FrameLayout footerFrame) {
        super(bindingComponent, root, localFieldCount);
        this.headerFrame = headerFrame;
        this.footerFrame = footerFrame;
    }

}
