/*
 * Declares the view fields and one bindable variable for a layout with left and right frames and a
 * list. The constructor fixes the three views, and each concrete subclass has to implement
 * setUser.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.melrara.MelraRaViewModel;

/**
 * Base for a binding with two frames and a list, driven by one MelraRaViewModel variable.
 */
public abstract class FrameBinding2 extends ViewDataBinding {

    public final FrameLayout leftFrame;

    public final FrameLayout rightFrame;

    public final RecyclerView listView;

    @Bindable
    protected MelraRaViewModel user;

    protected FrameBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout leftFrame, FrameLayout rightFrame, RecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.listView = listView;
    }

    public abstract void setUser(MelraRaViewModel user);

}
