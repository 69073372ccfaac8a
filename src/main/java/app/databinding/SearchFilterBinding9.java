/*
 * Binds a SearchFilterInfo to a filter card that holds a container, a name label and a search
 * input. setFilterInfo stores the info, sets bit 1 and requests a rebind. executeBindings then
 * reads the disabled flag, filter name and search hint and applies visibility, text and hint
 * together. invalidateAll sets bit 2, and both bits fall in mask 3, so either path rewrites all
 * three views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.BR;

import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo;

public class SearchFilterBinding9 extends SearchFilterBinding8 {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = null;
    private final TextView filterNameView;
    /**
     * Bit 1 is the filter info and bit 2 a full invalidate. Starting at -1 makes a bind count as
     * pending before the constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    public SearchFilterBinding9(DataBindingComponent bindingComponent, View root) {
        // With no id map, all four slots come from mapBindings: the CardView in slot 0, the
        // LinearLayout in 1, the name TextView in 2 and the EditText in 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private SearchFilterBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[0], (LinearLayout) bindings[1], (EditText) bindings[3]);

        this.filterCard.setTag(null);
        this.filterContainer.setTag(null);
        this.filterNameView = (TextView) bindings[2];
        this.filterNameView.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFilterInfo(SearchFilterInfo filterInfo) {
        this.mFilterInfo = filterInfo;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.searchFilterInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String filterNameText = null;
        int filterContainerVisibility = 0;
        String searchHintText = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SearchFilterInfo filterInfo = this.mFilterInfo;
        if ((3 & dirtyFlags) != 0) {
            boolean isDisabledFlag = false;
            // With a null info the filter counts as enabled, so the row stays visible with a null
            // name and hint.
            if (filterInfo != null) {
                isDisabledFlag = filterInfo.isSearchFilterViewDisabled();
                filterNameText = filterInfo.getFilterName();
                searchHintText = filterInfo.getSearchHint();
            }
            if ((3 & dirtyFlags) != 0) {
                dirtyFlags |= isDisabledFlag ? 8 : 4;
            }
            // A disabled filter removes the row from layout.
            filterContainerVisibility = isDisabledFlag ? View.GONE : View.VISIBLE;
        }
        if ((3 & dirtyFlags) != 0) {
            // Visibility, name and hint are written together, so a change to any one field of the
            // info refreshes every view.
            filterContainer.setVisibility(filterContainerVisibility);
            TextViewBindingAdapter.setText(filterNameView, filterNameText);
            searchInput.setHint(searchHintText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The id must match the one notified by setFilterInfo.
        if (BR.searchFilterInfo != variableId) {
            // Other ids return false and leave the current info untouched.
            return false;
        }
        setFilterInfo((SearchFilterInfo) variable);
        return true;
    }
}
