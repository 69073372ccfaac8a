/*
 * Binds a single action button for a notification: its text comes from the NotificationAction
 * title, and its accent comes from a string stored through setTitle. Each setter stores into a
 * base-class field, sets its own dirty bit, notifies the matching BR id and requests a rebind.
 * executeBindings then reads both fields and updates only the parts whose own bit, or the
 * full-invalidation bit, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BR;
import app.adapter.BindingAdapters;
import dataRepository.backend.chatAPI.models.NotificationAction;

public class NotificationActionBinding extends NotificationBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final FrameLayout rootLayout;
    /**
     * Bit 0x1 marks a message change, 0x2 an action change and 0x4 a full invalidation. The field
     * holds -1 until the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public NotificationActionBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NotificationActionBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[1]
        );
        // Clears the tag that mapBindings used to find the button, as is done for the root just
        // below.
        this.actionButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setNotificationAction(final NotificationAction notificationAction) {
        this.notificationAction = notificationAction;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.notificationAction);
        super.requestRebind();
    }

    public void setTitle(final java.lang.String message) {
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies under BR.accentColor, the same id that setVariable routes to this setter.
        notifyPropertyChanged(BR.accentColor);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final java.lang.String message = this.message;
        final NotificationAction notificationAction = this.notificationAction;

        // With a null action the title stays null and the button text is cleared, rather than
        // keeping the previous action's title.
        final boolean actionJavaLangObjectNull = (notificationAction) != (null);
        String actionTitleString = null;
        // 0x6 covers an action change (0x2) or a full invalidation (0x4). For example, after
        // setTitle alone the flags are 0x1 and the title is not read.
        if ((dirtyFlags & 0x6L) != 0 && actionJavaLangObjectNull) {
            actionTitleString = (notificationAction.getTitle());

        }

        if (((dirtyFlags & 0x6L)) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, actionTitleString);
        }
        // 0x5 covers a message change (0x1) or a full invalidation (0x4), so a new action alone
        // does not reapply the accent.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setAccentColor(this.actionButton, message);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // BR.accentColor feeds setTitle, which stores the message used for the accent color and
        // not the button text.
        if (BR.accentColor == variableId) {
            setTitle((java.lang.String) variable);
        } else if (BR.notificationAction == variableId) {
            setNotificationAction((NotificationAction) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
