/*
 * Exposes an icon and a text view, and declares two independent bindable slots of unrelated types:
 * a CameraOption and an ItemNavigator. Neither has a setter here, so a concrete subclass assigns
 * and reads them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import camera.CameraOption;
import ui.items.ItemNavigator;

public abstract class IconTextBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView text;

    @Bindable
    protected CameraOption mViewModel;

    @Bindable
    protected ItemNavigator mDetailViewModel;

    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.text = text;
    }

}
