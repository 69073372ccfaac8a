/*
 * Holds the button of a data-bound layout and a bindable ClickHandler slot. This class declares no
 * setter, so a concrete subclass assigns mViewModel and runs the bindings.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.mvp.ClickHandler;

public abstract class ButtonBinding extends ViewDataBinding {

    public final AppCompatButton button;

    @Bindable
    protected ClickHandler mViewModel;

    protected ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton button) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

}
