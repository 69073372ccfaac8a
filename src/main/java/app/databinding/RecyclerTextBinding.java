/*
 * Abstract binding exposing a RecyclerView and a title TextView, with one bound
 * SocialMediaLoginViewModel stored in mListener. No setter is declared here, so a subclass or
 * setVariable supplies it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.sociallogin.SocialMediaLoginViewModel;

public abstract class RecyclerTextBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    @Bindable
    protected SocialMediaLoginViewModel mListener;

    public final TextView titleView;

    protected RecyclerTextBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            RecyclerView recyclerView,
            TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }


    
}
