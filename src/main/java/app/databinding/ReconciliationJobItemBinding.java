/*
 * Base binding for one reconciliation list row: a check box and an item text, with a bindable
 * child bean whose abstract setter subclasses implement. Both views are final and are set once in
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import dataRepository.backend.jobsAPI.models.ReconciliationJobChildBean;

public abstract class ReconciliationJobItemBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final TextView itemText;
    @Bindable
    protected ReconciliationJobChildBean item;

    protected ReconciliationJobItemBinding(Object bindingComponent, View root, int localFieldCount, CheckBox checkBox, TextView itemText) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.itemText = itemText;
    }

    public abstract void setItem(ReconciliationJobChildBean Item);

}
