/*
 * Exposes two RecyclerViews, left and right, and declares no bindable variable. The subclass hands
 * them over through the constructor in that order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DualListBinding extends ViewDataBinding {

    public final RecyclerView leftList;

    public final RecyclerView rightList;

    protected DualListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView leftList, RecyclerView rightList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftList = leftList;
        this.rightList = rightList;
    }
}
