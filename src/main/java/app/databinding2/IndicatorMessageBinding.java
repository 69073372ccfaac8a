/*
 * Holds the icon and message views of an indicator layout with no bindable fields; a subclass
 * casts them from its mapped bindings and passes them to this constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IndicatorMessageBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    public final TextView message;

    protected IndicatorMessageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView icon, TextView message
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.message = message;
    }
}
