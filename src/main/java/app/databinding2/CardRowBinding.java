/*
 * Exposes a card row's image and its two text views together with a bindable caption string; the
 * concrete subclass supplies the views, already cast, from its mapped bindings array.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import views.widgets.DVImageView;

public abstract class CardRowBinding extends ViewDataBinding {
    @Bindable
    protected String caption;
    public final DVImageView image;
    public final AppCompatTextView info;
    public final AppCompatTextView label;

    protected CardRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DVImageView image, AppCompatTextView info, AppCompatTextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.info = info;
        this.label = label;
    }
}
