/*
 * Wires a LanguageListAdapter into a RecyclerView inside a CardView. setHandler marks dirty bit 0
 * and requests a rebind, while setAdapterSource only stores its value. executeBindings takes and
 * clears the dirty bits under the object lock, and if the handler bit or the initial bit is set it
 * hands the handler to a binding adapter for the list.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardListBinding2 extends RecyclerBinding6  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final androidx.cardview.widget.CardView cardView;

    public CardListBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills two slots: index 0 is the CardView and index 1 is the RecyclerView
        // handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, sViewsWithIds));
    }
    private CardListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        // Clearing the tags removes the markers used to locate views during mapping; invalidateAll
        // then queues the first full bind.
        this.cardView.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void setHandler(app.languages.LanguageListAdapter ItemModel) {
        this.handler = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setAdapterSource(app.languages.ChangeLanguageViewModel AdapterSource) {

        this.data = AdapterSource;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // itemModel
        app.languages.LanguageListAdapter itemModel = handler;

        // Mask 0x5 covers bit 0 (handler) and bit 2 (initial bind). Example: after construction
        // dirtyFlags is 0x4, and 0x4 & 0x5 is nonzero, so the adapter call runs even while the
        // handler is still null.
        if ((dirtyFlags & 0x5L) != 0) {


            app.adapter.BindingAdapters.setLinearAdapter(this.list, itemModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with bit 2 alone rather than ORing them; because bit 2 lies in the
            // 0x5 mask, the next executeBindings rebinds the list.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 selects the handler and id 124 the adapter source; any other id returns false.
        if (2 == variableId) {
            setHandler((app.languages.LanguageListAdapter) variable);
        } else {
            if (124 != variableId) {
                return false;
            }
            setAdapterSource((app.languages.ChangeLanguageViewModel) variable);
        }
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemModel
        flag 2 (0x4L): null
    flag mapping end*/
}
