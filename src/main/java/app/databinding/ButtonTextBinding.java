/*
 * Base binding that pairs a button with a text label and has two bindable inputs, a text string
 * and a section view model. Only the text has an abstract setter declared here.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.sections.ui.SectionViewModel;

public abstract class ButtonTextBinding extends ViewDataBinding {

    @Bindable
    protected String text;
    @Bindable
    protected SectionViewModel actionItem;
    public final AppCompatButton button;
    public final AppCompatTextView label;

    protected ButtonTextBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton button, AppCompatTextView label) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.label = label;
    }

    public abstract void setText(String Text);

}
