/*
 * Holds the image view, two text views and a bindable info string for a card item. A subclass maps
 * the inflated views and passes them to the constructor, which fixes them in final fields.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import views.widgets.DVImageView;

public abstract class CardItemBinding2 extends ViewDataBinding {
    @Bindable
    protected String info;

    public final DVImageView ivImage;

    public final AppCompatTextView tvInfo;

    public final AppCompatTextView tvLabel;

    protected CardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                               DVImageView ivImage, AppCompatTextView tvInfo, AppCompatTextView tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.tvInfo = tvInfo;
        this.tvLabel = tvLabel;
    }
}
