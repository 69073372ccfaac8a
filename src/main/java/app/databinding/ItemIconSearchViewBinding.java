/*
 * Binds a search-filter item: a card root, a text view showing the filter's name, and a
 * RecyclerView found by id. setFilter stores a SearchFilterInfo, marks bit 0 and requests a
 * rebind. executeBindings reads the name from the stored filter and writes it to the text view
 * whenever the filter bit or the full-rebind bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo;

import ma.dista.R;

public class ItemIconSearchViewBinding extends SearchFilterBinding7 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // bit 0: filter, bit 1: full rebind
    private long dirtyFlags = -1L;
    /**
     * Slot 1 has no id mapping, so it is found through its binding tag and kept here rather than
     * in the parent class.
     */
    private final TextView filterNameView;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_icon_sections, 2);
    }

    public ItemIconSearchViewBinding(
      DataBindingComponent bindingComponent, View root) {
        // Three slots: the card at 0, the name text at 1 and the RecyclerView at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemIconSearchViewBinding(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[0], (androidx.recyclerview.widget.RecyclerView) bindings[2]);
        this.card.setTag(null);
        this.filterNameView = (TextView) bindings[1];
        this.filterNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit, so the first pass writes the name even if setFilter is never
                // called, in which case the text is set to null.
                dirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 99 is the only variable; any other id returns false.
            if (99 == variableId) {
                setFilter((SearchFilterInfo) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setFilter(SearchFilterInfo Filter) {
        this.filterInfo = Filter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock so a setFilter during the pass sets a new bit and
            // schedules another pass.
            this.dirtyFlags = 0;
        }
        java.lang.String filterGetFilterName = null;
        dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo filter = this.filterInfo;
        // Mask 0x3 means either bit forces a fresh read. With a null filter the name stays null
        // and the text view is given null, which a TextView shows as empty.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (filter != null) {
                        // read filter.filterName
                        filterGetFilterName = filter.getFilterName();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.filterNameView, filterGetFilterName);
        }
    }
}
