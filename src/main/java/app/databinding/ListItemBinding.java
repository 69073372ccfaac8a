/*
 * Base binding for a list row with a close icon, a container and a title, bound to one
 * JobFilterParent item. The views are public final fields set by the constructor, and subclasses
 * have to implement setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.jobfilter.JobFilterParent;

public abstract class ListItemBinding extends ViewDataBinding {

    public final AppCompatImageView closeIcon;

    public final LinearLayout container;

    public final AppCompatTextView titleText;

    @Bindable
    protected JobFilterParent item;

    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView closeIcon, LinearLayout container, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.container = container;
        this.titleText = titleText;
    }

    public abstract void setItem(JobFilterParent item);
}
