/*
 * Base binding that exposes a linear root and its title and subtitle text views. It holds no
 * bindable variables, so a subclass only fills the three view fields through this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class InfoBinding2 extends ViewDataBinding {


    public final LinearLayout rootLayout;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    protected InfoBinding2(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout,
                           AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
