/*
 * Holds the views of a form row: a check box, title, input field, hint, icon and container, plus
 * four more text views. It also holds three bindable values: the checked state, a form model and a
 * text value. The views arrive already looked up through the constructor and are kept as final
 * fields. Subclasses provide setText and setChecked for the text value and the checked state.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ReminderFormBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText inputField;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView hintText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @NonNull
    public final android.widget.LinearLayout container;
    /**
     * Boxed, so it can hold null until setChecked supplies a value.
     */
    @Bindable
    protected java.lang.Boolean checked;
    /**
     * No setter for the form model is declared here.
     */
    @Bindable
    protected app.designation.DesignationViewModel formModel;
    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public final androidx.appcompat.widget.AppCompatTextView labelView;
    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public final androidx.appcompat.widget.AppCompatTextView valueView;
    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;
    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public final androidx.appcompat.widget.AppCompatTextView footerView;
    /**
     * Its setter is declared as setText, whose parameter carries the same name.
     */
    @Bindable
    protected java.lang.String textValue;

    /**
     * Views are passed in a fixed order, with the four extra text views last, after the container.
     * Each is stored as given.
     */
    protected ReminderFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatCheckBox checkBox, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatEditText inputField, androidx.appcompat.widget.AppCompatTextView hintText, androidx.appcompat.widget.AppCompatImageView iconImage, android.widget.LinearLayout container, androidx.appcompat.widget.AppCompatTextView labelView, androidx.appcompat.widget.AppCompatTextView valueView, androidx.appcompat.widget.AppCompatTextView subtitleView, androidx.appcompat.widget.AppCompatTextView footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.titleText = titleText;
        this.inputField = inputField;
        this.hintText = hintText;
        this.iconImage = iconImage;
        this.container = container;
        this.labelView = labelView;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }

    public abstract void setText(@Nullable java.lang.String textValue);

    public abstract void setChecked(@Nullable java.lang.Boolean checked);
}
