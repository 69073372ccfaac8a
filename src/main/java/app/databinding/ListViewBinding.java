/*
 * Abstract binding exposing a ListView and a LinearLayout as final fields. It has no bound
 * variables, so callers fill listView themselves.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

public abstract class ListViewBinding extends ViewDataBinding {

    public final ListView listView;

    public final LinearLayout container;

    protected ListViewBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ListView listView,
            LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.container = container;
    }

    
}
