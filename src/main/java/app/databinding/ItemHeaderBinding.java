/*
 * Holds the icon, container and title views of a header layout and a bindable JobFilterItem.
 * setViewModel is abstract, so each concrete subclass defines how assigning an item updates these
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.jobfilter.JobFilterItem;

public abstract class ItemHeaderBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final AppCompatImageView icon;

    public final AppCompatTextView title;

    @Bindable
    protected JobFilterItem mViewModel;

    /**
     * Views arrive icon first, then container, then title, which differs from the field order.
     */
    protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, LinearLayout container, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.title = title;
    }

    public abstract void setViewModel(JobFilterItem viewModel);

}
