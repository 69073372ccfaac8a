/*
 * Abstract binding for a notification item. It exposes two image views, a RecyclerView named
 * attachmentList, three text views and a RelativeLayout as final fields, and NotificationInfo is
 * its one bound variable. The subclass implements setNotification; this class holds the references
 * only.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.chatAPI.models.NotificationInfo;

public abstract class NotificationBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final ImageView avatarView;

    public final RecyclerView attachmentList;

    public final TextView titleView;

    @Bindable
    protected NotificationInfo notification;

    public final TextView bodyView;

    public final TextView timeView;

    public final RelativeLayout rootLayout;

    protected NotificationBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView iconView,
            ImageView avatarView,
            RecyclerView attachmentList,
            TextView titleView,
            TextView bodyView,
            TextView timeView,
            RelativeLayout rootLayout
    ) {
        // The seven views must be passed in this order. Several share a type (ImageView twice,
        // TextView three times), so a swapped argument compiles but fills the wrong field.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.avatarView = avatarView;
        this.attachmentList = attachmentList;
        this.titleView = titleView;
        this.bodyView = bodyView;
        this.timeView = timeView;
        this.rootLayout = rootLayout;
    }

    public abstract void setNotification(NotificationInfo notification);

    
}
