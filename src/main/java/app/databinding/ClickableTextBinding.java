/*
 * Binds a clickable row: the title view shows a string, and a tap anywhere on the root layout
 * reports a click. setTitle and setNotificationType store their values in base-class fields, mark
 * dirty bits and request a rebind. executeBindings then pushes the title into the view and, on a
 * full invalidation, attaches the click listener. A click calls onItemClick on the stored
 * EntityClickListener with the current title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;
import notifications.EntityClickListener;
import views.CustomTextView;

public class ClickableTextBinding extends TitleBindingBase implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final LinearLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickHandler;
    /**
     * Bit 0x1 marks a title change, 0x2 a listener change and 0x4 a full invalidation. The field
     * holds -1 until the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;

    public ClickableTextBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ClickableTextBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomTextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Created once with handler id 1 and attached to the root on each full invalidation;
        // onClick does not check the id.
        this.clickHandler = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(final int handlerId, final android.view.View view) {
        // notificationType != null
        boolean notificationTypeJavaLangObjectNull = false;
        // notificationType
        final EntityClickListener notificationType = this.notificationType;
        // title
        final java.lang.String title = this.title;


        notificationTypeJavaLangObjectNull = (notificationType) != (null);
        // With no listener set, the click is ignored.
        if (notificationTypeJavaLangObjectNull) {
            notificationType.onItemClick(title);
        }
    }

    @Override
    public void setTitle(final String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setNotificationType(final EntityClickListener notificationType) {
        this.notificationType = notificationType;
        synchronized (this) {
            // The listener has no view to update, so no test in executeBindings covers bit 0x2;
            // the bit only keeps hasPendingBindings true until the next pass.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final java.lang.String title = this.title;

        // The listener goes on the root layout so the whole row is tappable, and it is attached
        // only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickHandler);
        }
        // 0x5 covers a title change (0x1) or a full invalidation (0x4). For example, flags of 0x2
        // after setNotificationType alone skip setText.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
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
        // Id 32 maps to the title and id 33 to the listener; any other id returns false.
        if (32 == variableId) {
            setTitle((String) variable);
        } else if (33 == variableId) {
            setNotificationType((EntityClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
