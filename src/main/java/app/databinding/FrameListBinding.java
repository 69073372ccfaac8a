/*
 * Exposes a frame layout and a linear content layout, plus a bindable Presenter slot. No setter is
 * declared, so a concrete subclass assigns mViewModel and applies it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import presenters.Presenter;

public abstract class FrameListBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final LinearLayout content;

    @Bindable
    protected Presenter mViewModel;

    protected FrameListBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, LinearLayout content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.content = content;
    }

}
