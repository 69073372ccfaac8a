/*
 * Binds the card layout. The constructor maps the inflated tree into an array laid out by the
 * view-id table, hands the image and both text views to the base class, and schedules a first
 * bind. No layout expression reads a variable, so executeBindings only clears the pending flags,
 * and a caption given through setVariable or setCaption is only stored.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.BR;
import views.widgets.DVCardViewLayout;
import views.widgets.DVImageView;

public class CardItemBindingImpl extends CardItemBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root card, so the array
     * that mapBindings builds has 4 entries.
     */
    private final static SparseIntArray viewIds = new SparseIntArray();
    @Nullable
    private final static ViewDataBinding.IncludedLayouts includedLayouts = null;

    static {
        viewIds.put(app.resources.ids.ViewIds.iv_image,  1);
        viewIds.put(app.resources.ids.ViewIds.tv_label, 2);
        viewIds.put(app.resources.ids.ViewIds.tv_info, 3);
    }

    @NonNull
    private final DVCardViewLayout rootCard;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 2, and
     * executeBindings resets it to 0, after which hasPendingBindings returns false.
     */
    private long dirtyFlags = -1;

    public CardItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

  private CardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 holds tv_info and slot 2 holds tv_label, so the casts follow the base
        // constructor's order of image, info, label rather than slot order.
        super(bindingComponent, root, 0
            , (DVImageView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        rootCard = (DVCardViewLayout) bindings[0];
        rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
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
        boolean variableSet = true;
        if (BR.caption == variableId) {
            setCaption((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // Stored only; the layout binds nothing from it, so no rebind is requested.
    public void setCaption(@Nullable String Caption) {
        this.caption = Caption;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
