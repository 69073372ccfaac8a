/*
 * Builds a check-in card. The action button and status text get localized strings on a full rebind
 * (bit 0x4). The greeting and alert setters only store their values in superclass fields, with no
 * dirty bit and no rebind, and executeBindings reads neither. Four more views with ids fill slots
 * 3 to 6 of the seven-slot array.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.adapter.BindingAdapters;

import app.checkin.ui.CheckinViewModel;

import ma.dista.R;

public class CheckinViewV2FragmentBinding extends ActionCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.card_content, 3);
        viewIds.put(R.id.tv_username, 4);
        viewIds.put(R.id.tv_message, 5);
        viewIds.put(R.id.tv_alert_description, 6);
    }

    private final FrameLayout rootLayout;
    private long dirtyFlags = -1L;

    public CheckinViewV2FragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }

    private CheckinViewV2FragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts by slot: button 2, card 3, alert description 6, status text 1, message 5, username
        // 4.
        super(bindingComponent, root, 0,
                (AppCompatButton) bindings[2],
                (CardView) bindings[3],
                (TextView) bindings[6],
                (TextView) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[4]);

        this.actionButton.setTag(null);

        this.rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);

        this.statusText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit, and it is the only bit tested in executeBindings.
            dirtyFlags = 4;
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
        // Ids 1 and 21 pick the greeting and alert setters; the unchecked casts throw on a wrong
        // type.
        if (1 == variableId) {
            setGreeting((String) variable);
        } else if (21 == variableId) {
            setAlert((CheckinViewModel) variable);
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

        // Both labels depend only on the full-rebind bit, so they are set once per invalidateAll.
        if ((dirtyFlags & 4L) > 0) {
            BindingAdapters.setLocaleText(this.actionButton, "checkIn");
        }

        if ((dirtyFlags & 4L) > 0) {
             BindingAdapters.setLocaleText(this.statusText, "Hello");
        }
    }

    public void setGreeting(@Nullable String greeting) {
        // Only stores the value. No flag is set and no rebind is requested, so the views stay as
        // they are.
        this.mCardTitle = greeting;
    }

    public void setAlert(@Nullable CheckinViewModel alert) {
        // Like setGreeting, this only assigns the superclass field.
        this.mCardViewModel = alert;
    }
}
