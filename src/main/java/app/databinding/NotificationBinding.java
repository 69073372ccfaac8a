package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.chatAPI.models.NotificationInfo;

/**
 * Typed view holder for a notification row: icon, avatar, title, body, time and a list of
 * attachments.
 */
public abstract class NotificationBinding extends ViewDataBinding {

    public final ImageView iconIv;

    public final ImageView avatarIv;

    public final RecyclerView attachmentList;

    public final TextView titleTv;

    /**
     * Bindable so that setting a new notification refreshes the bound views.
     */
    @Bindable
    protected NotificationInfo mNotification;

    public final TextView bodyTv;

    public final TextView timeTv;

    public final RelativeLayout rootLayout;

    protected NotificationBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView iconIv,
            ImageView avatarIv,
            RecyclerView attachmentList,
            TextView titleTv,
            TextView bodyTv,
            TextView timeTv,
            RelativeLayout rootLayout
    ) {
        // Stores the looked-up views; content appears only after setNotification.
        super(bindingComponent, root, localFieldCount);
        this.iconIv = iconIv;
        this.avatarIv = avatarIv;
        this.attachmentList = attachmentList;
        this.titleTv = titleTv;
        this.bodyTv = bodyTv;
        this.timeTv = timeTv;
        this.rootLayout = rootLayout;
    }

    public abstract void setNotification(NotificationInfo notification);

    
}
