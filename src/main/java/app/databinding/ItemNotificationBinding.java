/*
 * Binds one notification row: avatar image, status dot, title, body, time text and a grid of
 * attachments. setNotification stores the NotificationInfo, marks bit 0x1 and schedules a rebind,
 * while invalidateAll marks 0x2. executeBindings then updates the texts, colors and images from
 * the notification, and it applies the attachment grid layout only on a full invalidation. The
 * seen state drives both text colors and the dot drawable.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ma.dista.R;

public class ItemNotificationBinding extends NotificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // view_foreground is located by its id rather than by a binding tag and is stored at index
        // 7, the slot passed to the superclass as a RelativeLayout.
        sViewsWithIds.put(R.id.view_foreground, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemNotificationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots: index 0 is the root FrameLayout, 1 to 6 are the tagged child
        // views and 7 is the view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemNotificationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.iconView.setTag(null);
        this.avatarView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.attachmentList.setTag(null);
        this.bodyView.setTag(null);
        this.timeView.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        // This runs after the mDirtyFlags initializer, so the first pass starts from 0x2 and
        // applies the attachment layout along with the defaults for a null notification.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id leaves the binding unchanged and returns false.
        if (84 == variableId) {
            setNotification((dataRepository.backend.chatAPI.models.NotificationInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotification(@Nullable dataRepository.backend.chatAPI.models.NotificationInfo Notification) {
        this.notification = Notification;
        synchronized(this) {
            // Setting only 0x1 refreshes the notification views but not the attachment layout,
            // which waits for the 0x2 bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // marks bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dataRepository.backend.chatAPI.models.NotificationInfo notification = this.notification;
        java.lang.String notificationNotificationImageUrlValueByKey = null;
        java.lang.String notificationTimeAgo = null;
        int titleTextColor = 0;
        java.lang.String notificationDescription = null;
        boolean notificationIsSeen = false;
        boolean notificationIsSeenForTitle = false;
        android.graphics.drawable.Drawable notificationDotDrawable = null;
        java.lang.String notificationTitle = null;
        int bodyTextColor = 0;

        // Runs for a new notification (0x1) or a full invalidation (0x2). A null notification
        // leaves every text null and both seen flags false, so the texts get colorBlack and the
        // dot gets the unseen drawable.
        if ((dirtyFlags & 0x3L) != 0L) {



                if (notification != null) {
                    // read notification.getValueByKey("imageUrl")
                    notificationNotificationImageUrlValueByKey = notification.getValueByKey("imageUrl");
                    // read notification.seen
                    notificationIsSeen = notification.isSeen();
                    // read notification.timeAgo()
                    notificationTimeAgo = notification.timeAgo();
                    // read notification.description
                    notificationDescription = notification.getDescription();
                    // read notification.title
                    notificationTitle = notification.getTitle();
                    // read notification.seen
                    notificationIsSeenForTitle = notification.isSeen();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(notificationIsSeen) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(notificationIsSeenForTitle) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

                // Example: a seen notification resolves colorDusk for both body and title, while
                // an unseen or null one resolves colorBlack.
                bodyTextColor = notificationIsSeen ? ViewDataBinding.getColorFromResource(this.bodyView, R.color.colorDusk) : ViewDataBinding.getColorFromResource(this.bodyView, R.color.colorBlack);
                titleTextColor = notificationIsSeenForTitle ? ViewDataBinding.getColorFromResource(this.titleView, R.color.colorDusk) : ViewDataBinding.getColorFromResource(this.titleView, R.color.colorBlack);
                // gray dot for seen notifications, red dot for unseen ones
                notificationDotDrawable = notificationIsSeenForTitle ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.drawable_notification_dot_gray) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconView.getContext(), R.drawable.drawable_notification_dot_red);
        }
        // The texts go through setLocaleText, and the avatar goes through loadCircleImage using
        // the imageUrl value read from the notification by key.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.iconView, notificationDotDrawable);
            app.adapter.BindingAdapters.loadCircleImage(this.avatarView, notificationNotificationImageUrlValueByKey);
            this.bodyView.setTextColor(bodyTextColor);
            app.adapter.BindingAdapters.setLocaleText(this.bodyView, notificationDescription);
            app.adapter.BindingAdapters.setLocaleText(this.timeView, notificationTimeAgo);
            app.adapter.BindingAdapters.setLocaleText(this.titleView, notificationTitle);
            this.titleView.setTextColor(titleTextColor);
        }
        // Only a full invalidation reaches this, so the grid layout manager is installed once per
        // invalidateAll rather than on every notification change.
        if ((dirtyFlags & 0x2L) != 0) {

            app.adapter.BindingAdapters.setRecyclerLayout(this.attachmentList, "GridLayoutManager", 1, 3, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
