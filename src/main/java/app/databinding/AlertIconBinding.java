/*
 * Binds an optional icon drawable and an optional status string into an image view and a message
 * text view inside a relative layout. Each setter stores its value, sets its dirty bit (icon 0x1,
 * text 0x2), notifies listeners and requests a rebind. executeBindings then copies and clears the
 * bits under the lock and updates only the views whose mask matches. invalidateAll sets bit 0x4,
 * which is part of both masks (0x5 and 0x6), so one pass refreshes both views. A null icon falls
 * back to the trash drawable, and a null text hides the message view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ma.dista.R;
import androidx.appcompat.content.res.AppCompatResources;

public class AlertIconBinding extends AlertIconBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIds;

    private final TextView messageText;

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 4.
     */
    private long dirtyFlags = -1L;

    static  {
        viewIds = null;
    }

    public AlertIconBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are mapped and read by position below: 0 is the relative layout, 1 the image
        // view and 2 the message text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private AlertIconBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        // Clears the tags that were used to find the views once the views are held in fields.
        this.alertIcon.setTag(null);
        this.messageText = (TextView) bindings[2];
        this.messageText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets bit 0x4 alone, which matches both the icon mask 0x5 and the text mask 0x6.
            dirtyFlags = 4;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The ids 47 and 118 are the same ids the setters pass to notifyPropertyChanged; any other
        // id returns false so the caller knows this layout has no such variable.
        if (47 == variableId) {
            setIcon((Drawable) variable);
        }
        else if (118 == variableId) {
            setStatusText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized(this) {
            // Bit 0x1 selects the icon branch of executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    public void setStatusText(String text) {
        this.text = text;
        synchronized(this) {
            // Bit 0x2 selects the text branch of executeBindings.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen under the same lock the setters use, so a bit set
            // during the pass stays for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String textVal = text;
        int visibilityTextMessageInt3VISIBLEInt3GONE = 0;
        android.graphics.drawable.Drawable iconVal = icon;
        boolean textNotNull = false;
        boolean iconNull = false;
        if ((dirtyFlags & 0x5L) != 0) {

            if (iconVal == null) {
                iconNull = true;
            } else {
                iconNull = false;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (iconNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            if (textVal != null) {
                textNotNull = true;
            } else {
                textNotNull = false;
            }

            if ((dirtyFlags & 0x6L) != 0) {
                if (textNotNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Example: text "Done" gives VISIBLE; a null text gives GONE, and setText below still
            // receives null.
            visibilityTextMessageInt3VISIBLEInt3GONE = textNotNull ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // fall back to the trash icon when no icon is set
            if (iconNull) {
                iconVal = AppCompatResources.getDrawable(alertIcon.getContext(), R.drawable.ic_trash_simple);
            }
        } else {
            // The null here is never shown, because the image is only set under the same 0x5 mask.
            iconVal = null;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Example: setIcon(null) sets bit 0x1, so this pass loads ic_trash_simple and puts it
            // in the image view.
            ImageViewBindingAdapter.setImageDrawable(this.alertIcon, iconVal);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, textVal);
            this.messageText.setVisibility(visibilityTextMessageInt3VISIBLEInt3GONE);
        }
    }
}
