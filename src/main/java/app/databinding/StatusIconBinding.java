/*
 * Binds a round status icon whose look depends on a numeric position. A position of 1001 gives a
 * red circle with an out icon, 1002 a green circle with an in icon, and any other value a blue
 * circle with an info icon. setPosition and setItem store their value, set a dirty bit and request
 * a rebind. executeBindings then takes and clears the bits and sets the icon and the background. A
 * click on the container passes the current position to the item's notifyType.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.ClickListener;

import ma.dista.R;

import app.BR;
import app.melrara.MelraRaViewModel;

import androidx.appcompat.content.res.AppCompatResources;

public class StatusIconBinding extends ActionBindingBase implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The count text is found by id into slot 2. The icon and container are tagged slots 1 and
        // 0, so mapBindings gets 3 slots.
        viewIdMap.put(R.id.tv_count, 2);
    }

    private final View.OnClickListener clickListener;
    /**
     * Bit 0x1 is the position, 0x2 the item and 0x4 rebind-all. The constructor's invalidateAll
     * replaces the starting value.
     */
    private long dirtyFlags = -1L;

    public StatusIconBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private StatusIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[2]);
        this.icon.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int id, View view) {
        // Only one listener exists, so the click id is not checked. A null position is passed on
        // as it is.
        Integer position = this.position;
        MelraRaViewModel item = this.item;
        if (item != null) {
            item.notifyType(position);
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer position = this.position;
        // Mask 5 is the position bit plus rebind-all. An item change alone updates no view, as the
        // item is read only on click.
        long positionFlags = mDirtyFlags & 5L;
        boolean positionIs1002 = true;
        int positionValue;
        boolean positionIs1001;
        if (positionFlags != 0L) {
            // A null position unboxes to 0, which gets the blue circle and the info icon.
            positionValue = ViewDataBinding.safeUnbox(position);
            positionIs1001 = positionValue == 1001;
            if (positionFlags != 0L) {
                if (positionIs1001) {
                    mDirtyFlags = mDirtyFlags | 0x10L | 0x100L;
                } else {
                    mDirtyFlags = mDirtyFlags | 0x8L | 0x80L;
                }
            }
        } else {
            positionValue = 0;
            positionIs1001 = false;
        }
        Drawable iconDrawable;
        Drawable circleDrawable;
        // 0x88 is set only when the position is not 1001, so the 1002 test runs only then.
        if ((mDirtyFlags & 0x88L) != 0L) {
            if (positionValue != 1002) {
                positionIs1002 = false;
            }
            if ((mDirtyFlags & 0x80L) != 0L) {
                mDirtyFlags |= positionIs1002 ? 64L : 32L;
            }
            if ((mDirtyFlags & 0x8L) != 0L) {
                mDirtyFlags |= positionIs1002 ? 1024L : 512L;
            }
            // Example: position 1002 sets 0x8 and 0x80, and positionIs1002 stays true, so the icon
            // is ic_in_white on a green circle.
            iconDrawable = (0x80L & mDirtyFlags) != 0L
                    ? AppCompatResources.getDrawable(this.icon.getContext(),
                            positionIs1002 ? R.drawable.ic_in_white : R.drawable.ic_info_white)
                    : null;
            circleDrawable = (0x8L & mDirtyFlags) != 0L
                    ? AppCompatResources.getDrawable(this.container.getContext(),
                            positionIs1002 ? R.drawable.pm_menu_circle_green : R.drawable.pm_menu_circle_blue)
                    : null;
        } else {
            iconDrawable = null;
            circleDrawable = null;
        }
        long bindFlags = 5L & mDirtyFlags;
        Drawable containerBackground;
        if (bindFlags != 0L) {
            // For 1001, the red circle and the out icon replace whatever the steps above chose.
            containerBackground = positionIs1001
                    ? AppCompatResources.getDrawable(this.container.getContext(), R.drawable.pm_menu_circle_red)
                    : circleDrawable;
            if (positionIs1001) {
                iconDrawable = AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ic_out_white);
            }
        } else {
            iconDrawable = null;
            containerBackground = null;
        }
        if (bindFlags != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
            ViewBindingAdapter.setBackground(this.container, containerBackground);
        }
        // The listener depends on no variable, so it is attached only on a rebind-all.
        if ((mDirtyFlags & 0x4L) != 0L) {
            this.container.setOnClickListener(clickListener);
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
            // Replaces all bits with rebind-all, so the next pass sets the icon, the background
            // and the listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The position and item ids must match the ids passed to notifyPropertyChanged.
        if (BR.type == variableId) {
            setPosition((Integer) variable);
        } else {
            if (BR.viewModel != variableId) {
                return false;
            }
            setItem((MelraRaViewModel) variable);
        }
        return true;
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable MelraRaViewModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
