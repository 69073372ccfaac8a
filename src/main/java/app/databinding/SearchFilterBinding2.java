/*
 * Base binding for a search screen that exposes the search input, the result list and the
 * empty-state text, and holds a bindable SearchFilterInfo that subclasses receive through
 * setFilterInfo.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo;

public abstract class SearchFilterBinding2 extends ViewDataBinding {

    @Bindable
    protected SearchFilterInfo filterInfo;

    public final EditText searchInput;

    public final RecyclerView resultList;

    public final TextView emptyText;

    protected SearchFilterBinding2(Object bindingComponent, View root, int localFieldCount, EditText searchInput, RecyclerView resultList, TextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.searchInput = searchInput;
        this.resultList = resultList;
        this.emptyText = emptyText;
    }

    /**
     * Each concrete subclass must implement this to receive the filter info.
     */
    public abstract void setFilterInfo(SearchFilterInfo filterInfo);
}
