/*
 * Binds a round action button, made of a container, an icon and a count label, to an integer
 * position and a MelraRaViewModel item. Each setter stores its value, sets a dirty bit (0x1 for
 * position, 0x2 for item) and requests a rebind, and invalidateAll sets 0x4. executeBindings later
 * takes and clears those bits under the lock, then picks the icon and background drawables from
 * the position. A click on the container reaches onClick, which passes the current position to the
 * item's notifyType.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import ma.dista.R;

import androidx.appcompat.content.res.AppCompatResources;
import callback.ClickListener;
import app.melrara.MelraRaViewModel;

public class ActionIconBinding extends ActionBindingBase  implements ClickListener.ClickHandler{

    private static final IncludedLayouts includes = null;
    /**
     * tv_count has an id rather than a binding tag, so this map assigns it binding slot 2.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tv_count, 2);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before
     * any binding runs.
     */
    private long dirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    public ActionIconBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: 0 is the LinearLayout root container, 1 is the icon and 2
        // is the count label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private ActionIconBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1], (LinearLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find these views.
        this.icon.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Created once and reused; it is attached to the container only on a pass that carries the
        // 0x4 bit.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View v) {
        Integer positionInt = this.position;
        MelraRaViewModel itemModelItem = this.item;
        boolean itemModelItemNotNull = (itemModelItem != null);
        if (itemModelItemNotNull) {
            itemModelItem.notifyType(positionInt);
        }
    }

    @Override
    public void setPosition(Integer position) {
        this.position = position;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    public void setItem(MelraRaViewModel item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the bits under the lock means a setter called during this pass
            // marks bits for the next pass rather than having them lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer positionInt = this.position;
        // position 1001 selects the red circle with the out icon, 1002 the green circle with the in icon
        long positionDirtyFlags = dirtyFlags & 0x5L;
        int positionValue;
        boolean positionIs1001;
        if (positionDirtyFlags != 0) {
            positionValue = ViewDataBinding.safeUnbox(positionInt);
            positionIs1001 = positionValue == 1001;
            if (positionDirtyFlags != 0) {
                // Bits 0x8 and 0x80 request the generic container and icon drawables; for 1001
                // they stay unset, so those lookups are skipped.
                if (positionIs1001) {
                    dirtyFlags |= 0x10L | 0x100L;
                }
                else {
                    dirtyFlags |= 0x8L | 0x80L;
                }
            }
        }
        else {
            positionValue = 0;
            positionIs1001 = false;
        }

        Drawable iconDrawable;
        Drawable containerDrawable;
        if ((dirtyFlags & 0x88L) != 0) {
            // Reached only when position is not 1001; any value other than 1002, for example 7,
            // gets the blue circle and the info icon.
            boolean positionIs1002 = positionValue == 1002;
            if ((dirtyFlags & 0x80L) != 0) {
                dirtyFlags |= positionIs1002 ? 0x40L : 0x20L;
            }
            if ((dirtyFlags & 0x8L) != 0) {
                dirtyFlags |= positionIs1002 ? 0x400L : 0x200L;
            }
            iconDrawable = (dirtyFlags & 0x80L) != 0
                    ? AppCompatResources.getDrawable(icon.getContext(), positionIs1002 ? R.drawable.ic_in_white : R.drawable.ic_info_white)
                    : null;
            containerDrawable = (dirtyFlags & 0x8L) != 0
                    ? AppCompatResources.getDrawable(container.getContext(), positionIs1002 ? R.drawable.pm_menu_circle_green : R.drawable.pm_menu_circle_blue)
                    : null;
        }
        else {
            iconDrawable = null;
            containerDrawable = null;
        }

        long bindDirtyFlags = dirtyFlags & 0x5L;
        Drawable backgroundDrawable;
        if (bindDirtyFlags != 0) {
            // For 1001 both drawables are chosen here; for any other position the values computed
            // above carry through.
            backgroundDrawable = positionIs1001
                    ? AppCompatResources.getDrawable(container.getContext(), R.drawable.pm_menu_circle_red)
                    : containerDrawable;
            if (positionIs1001) {
                iconDrawable = AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_out_white);
            }
        }
        else {
            iconDrawable = null;
            backgroundDrawable = null;
        }

        // Views are touched only when a position change or a full invalidation is pending.
        if (bindDirtyFlags != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
            ViewBindingAdapter.setBackground(this.container, backgroundDrawable);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (122 == variableId) {
            setPosition((Integer) variable);
        }
        else if (124 == variableId) {
            setItem((MelraRaViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
