/*
 * Abstract binding exposing a CardView and a RecyclerView, with one bound SearchFilterInfo. The
 * setter is named setFilter while the field is filterInfo, so callers change the variable through
 * setFilter.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo;

public abstract class SearchFilterBinding7 extends ViewDataBinding {

    public final CardView card;

    @Bindable
    protected SearchFilterInfo filterInfo;

    public final RecyclerView filterList;

    protected SearchFilterBinding7(
            Object bindingComponent,
            View root,
            int localFieldCount,
            CardView card,
            RecyclerView filterList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.filterList = filterList;
    }

    public abstract void setFilter(SearchFilterInfo filterInfo);

    
}
