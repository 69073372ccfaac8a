/*
 * Base type for a binding over a layout with a container, a title, a subtitle and a label. It
 * holds a position and an AlternateCode as bindable inputs, and concrete subclasses implement the
 * two setters to decide how those values reach the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.beans.AlternateCode;

public abstract class AlternateCodeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView label;
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected AlternateCode mAlternateCode;
    protected AlternateCodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout container, TextView title, TextView subtitle, TextView label) {
        // Stores the four view references once in final fields, so they stay the same for the
        // binding's whole life.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
    }

    public abstract void setPosition(@Nullable Integer position);

    public abstract void setAlternateCode(@Nullable AlternateCode alternateCode);
}
