/*
 * Binds a search filter header: the title text and the visibility of the apply and clear icons
 * come from the search filter view info. Only setSearchFilterViewInfo sets a dirty bit (0x2) and
 * requests a rebind; the filter info and view model setters only store their value. invalidateAll
 * sets bit 0x8, and executeBindings acts on mask 0xa (0x8 or 0x2), reading the view info once per
 * pass. All other mapped views are passed to the base class without bound values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.BR;
import app.search.SearchFilterLoaderViewModel;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterViewInfo;

import ma.dista.R;

public class SearchFilterBinding6 extends SearchFilterBindingBase2 {
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIds;

    private final ConstraintLayout rootView;

    /**
     * Starts with every bit set, so a pass is pending before the constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    static  {
        // Views located by id take slots 4 to 8; slots 0 to 3 (root, title and the two icons) are
        // filled from binding tags in the layout.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.filter_header, 4);
        viewIds.put(R.id.linearLayout2, 5);
        viewIds.put(R.id.layout_clear_filter, 6);
        viewIds.put(R.id.btn_apply, 7);
        viewIds.put(R.id.rv_filter_sections, 8);
    }

    public SearchFilterBinding6(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 root, 1 title, 2 apply icon, 3 clear icon, 4 header, 5 content layout, 6
        // clear layout, 7 apply text, 8 sections list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private SearchFilterBinding6(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The base constructor takes the clear icon before the apply icon, so slot 3 goes in as
        // clearIcon and slot 2 as applyIcon.
        super(bindingComponent, root, 0
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[4]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[5]
                , (RecyclerView) bindings[8]
                , (TextView) bindings[1]
        );
        // Clears tags only on the views that were found by tag; the views mapped through viewIds
        // are not changed here.
        this.clearIcon.setTag(null);
        this.applyIcon.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 matches mask 0xa, so the first pass writes the title and both visibilities.
            dirtyFlags = 8;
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
        // Of filter info, view info and view model, only the view info triggers a rebind.
        if (BR.searchFilterInfo == variableId) {
            setFilterInfo((dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo) variable);
        }
        else if (BR.searchFilterViewInfo == variableId) {
            setSearchFilterViewInfo((dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterViewInfo) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((SearchFilterLoaderViewModel) variable);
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

    @Override
    public void setSearchFilterViewInfo(SearchFilterViewInfo filterViewInfo) {
        this.filterViewInfo = filterViewInfo;
        synchronized(this) {
            // Bit 0x2 also matches mask 0xa, so a new view info refreshes the title and both
            // icons.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searchFilterViewInfo);
        super.requestRebind();
    }

    /**
     * Stores the field only; executeBindings never reads filterInfo or viewModel, so no dirty bit
     * or notification is raised.
     */
    public void setFilterInfo(SearchFilterInfo filterInfo) {
        this.filterInfo = filterInfo;
    }

    public void setViewModel(SearchFilterLoaderViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean filterViewInfoShowRefreshButton = false;
        boolean filterViewInfoShowDismissView = false;
        int clearIconVisibility = 0;
        // Read once into a local, so one pass uses a single view info even if the setter replaces
        // the field during the pass.
        dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterViewInfo filterViewInfo = this.filterViewInfo;
        int applyIconVisibility = 0;
        java.lang.String filterViewInfoFilterName = null;
        // A null view info gives a null title and both icons GONE.
        if ((dirtyFlags & 0xaL) != 0) {
            if (filterViewInfo != null) {
                filterViewInfoShowRefreshButton = filterViewInfo.isShowRefreshButton();
                filterViewInfoFilterName = filterViewInfo.getFilterName();
                filterViewInfoShowDismissView = filterViewInfo.isShowDismissView();
            } else {
                filterViewInfoShowRefreshButton = false;
                filterViewInfoShowDismissView = false;
                filterViewInfoFilterName = null;
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (filterViewInfoShowRefreshButton) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (filterViewInfoShowDismissView) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // Example: showRefreshButton true and showDismissView false gives the apply icon
            // VISIBLE and the clear icon GONE.
            applyIconVisibility = filterViewInfoShowRefreshButton ? android.view.View.VISIBLE : android.view.View.GONE;
            clearIconVisibility = filterViewInfoShowDismissView ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // The same mask guards the writes, so the visibilities and the title change only in passes
        // where bit 0x2 or 0x8 was set.
        if ((dirtyFlags & 0xaL) != 0) {
            this.clearIcon.setVisibility(clearIconVisibility);
            this.applyIcon.setVisibility(applyIconVisibility);
            // Passes the name as it is, so a null name from a null view info reaches the title.
            TextViewBindingAdapter.setText(this.title, filterViewInfoFilterName);
        }
    }
}
