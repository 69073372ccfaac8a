/*
 * Binds one search filter row: a LinearLayout root, a filter-name TextView, an
 * AutoCompleteTextView for input and a FrameLayout. setFilterInfo stores a SearchFilterInfo,
 * raises bit 0x1 and requests a rebind. executeBindings then reads the filter name, hint and
 * disabled flag and applies them to the name text, the input hint and the root's visibility. Bit
 * 0x2 from invalidateAll triggers the same pass, so the views are filled on the first pass even
 * before a filter is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo;

import app.BR;
import app.resources.ids.ViewIds;

public class SearchFilterBinding5 extends SearchFilterBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the FrameLayout is mapped by id, to slot 3; the input in slot 2 and the name text
        // in slot 1 are found through their tags.
        sViewsWithIds.put(ViewIds.fl_container, 3);
    }

    // views
    private final LinearLayout rootLayout;

    private final TextView filterNameView;
    private long dirtyFlags = -1L;

    public SearchFilterBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchFilterBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AutoCompleteTextView) bindings[2]
                , (FrameLayout) bindings[3]
        );

        this.searchInput.setTag(null);
        // views
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.filterNameView = (TextView) bindings[1];
        this.filterNameView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves the variable unset.
        if (BR.searchFilterInfo == variableId) {
            setFilterInfo((SearchFilterInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilterInfo(SearchFilterInfo FilterInfo) {
        this.filterInfo = FilterInfo;
        synchronized (this) {
            // The bit is raised before requestRebind so the pass it schedules sees the new filter.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchFilterInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean isSearchFilterViewDisabled = false;
        String filterName = null;
        int rootVisibility = 0;
        // filterInfo is read once into a local, so a setter call during the pass cannot mix two
        // filters within it; such a call sets 0x1 again for a later pass.
        SearchFilterInfo filterInfo = this.filterInfo;
        String searchHint = null;

        // Mask 0x3 covers a new filter (0x1) or a full refresh (0x2). A null filter leaves
        // disabled false and the name and hint null, so the row shows with empty text. A filter
        // with searchFilterViewDisabled true hides the whole row with GONE.
        if ((dirtyFlags & 0x3L) != 0) {


                if (filterInfo != null) {
                    // read filterInfo.searchFilterViewDisabled
                    isSearchFilterViewDisabled = filterInfo.isSearchFilterViewDisabled();
                    // read filterInfo.filterName
                    filterName = filterInfo.getFilterName();
                    // read filterInfo.searchHint
                    searchHint = filterInfo.getSearchHint();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(isSearchFilterViewDisabled) {
                            dirtyFlags |= 0x8L;
                    }
                else {
                            dirtyFlags |= 0x4L;
                    }
            }

                    // read filterInfo.searchFilterViewDisabled ? View.GONE : View.VISIBLE
                    rootVisibility = ((isSearchFilterViewDisabled) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three writes happen together, so the row's hint, name and visibility come from
            // the same snapshot of filterInfo.
            this.searchInput.setHint(searchHint);
            this.rootLayout.setVisibility(rootVisibility);
            TextViewBindingAdapter.setText(this.filterNameView, filterName);
        }
    }
}
