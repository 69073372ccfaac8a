/*
 * Base binding that exposes a toolbar and a list view from its layout, plus a bindable item model
 * that concrete subclasses receive by implementing setItem.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.melrara.MelraRaViewModel;

public abstract class ToolbarListBinding extends ViewDataBinding {


    @Bindable
    protected MelraRaViewModel item;

    public final RecyclerView listView;

    public final Toolbar toolbar;


    protected ToolbarListBinding(Object bindingComponent, View root, int localFieldCount,
                                 RecyclerView listView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.toolbar = toolbar;
    }

    /**
     * Subclasses implement this to receive the item model.
     */
    public abstract void setItem(MelraRaViewModel item);
}
