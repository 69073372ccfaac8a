/*
 * Builds a notifications list screen. It passes four views to the superclass, clears the root tag
 * and sets a localized empty-state text on a full rebind. The header view model is only stored:
 * its setter sets no flag and requests no rebind, so nothing in this class reacts to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BindingAdapters;

import app.notifications.NotificationViewModel;

import ma.dista.R;

public class ActivityNotificationsBinding extends NotificationsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        // Slots 2 to 4 come from view ids; slot 0 is the root and slot 1 the empty-state text.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rv_notification, 2);
        viewIds.put(R.id.linear_no_data, 3);
        viewIds.put(R.id.iv_no_jobs, 4);
    }

    private final CoordinatorLayout rootLayout;
    private long dirtyFlags = -1L;

    public ActivityNotificationsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }

    private ActivityNotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[4],
                (LinearLayout) bindings[3],
                (RecyclerView) bindings[2],
                (AppCompatTextView) bindings[1]);

        this.rootLayout = (CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);

        this.emptyText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit, the only bit executeBindings tests.
            dirtyFlags = 2;
        }

        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean hasBinded = true;
        // Id 124 is routed with an unchecked cast, so a wrong type throws ClassCastException.
        if (124 == variableId) {
            setHeaderViewModel((NotificationViewModel) variable);
        } else {
            hasBinded = false;
        }
        return hasBinded;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The text depends on no variable, so it is applied only on the first pass or after
        // invalidateAll.
        if ((dirtyFlags & 2L) > 0) {
            BindingAdapters.setLocaleText(this.emptyText, "No Notification Found");
        }
    }

    @Override
    public void setHeaderViewModel(@Nullable NotificationViewModel headerViewModel) {
        // Only stores the value. No dirty bit is set and no rebind is requested.
        this.mHeaderViewModel = headerViewModel;
    }
}
