/*
 * Keeps the image view, the label and info text views and a bindable info string for a compact
 * card item. A subclass constructor sets all of the views once from its mapped view array.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import views.widgets.DVImageView;

public abstract class CompactCardItemBinding extends ViewDataBinding {
    @Bindable
    protected String info;

    public final DVImageView ivImage;

    public final AppCompatTextView tvInfo;

    public final AppCompatTextView tvLabel;

    protected CompactCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     DVImageView ivImage, AppCompatTextView tvInfo, AppCompatTextView tvLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.tvInfo = tvInfo;
        this.tvLabel = tvLabel;
    }
}
