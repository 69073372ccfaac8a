/*
 * Drives a search-filter screen with one RecyclerView row per SearchFilterSectionView.
 * getItemViewType maps each section's filter type string to a view type, and onCreateViewHolder
 * inflates the matching binder. onBindViewHolder keeps the last bound holder of each kind,
 * restores its state from the shared selectedValues map and attaches the current
 * SearchClearListener. collectFilterValues then merges the values held by those remembered holders
 * into one map for the caller. clearSelections empties the shared map and rebinds every row, so
 * each holder restores from empty state.
 */
package app.searchfilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchClearListener;
import app.search.SearchFilterLoaderViewModel;

import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterSectionView;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterViewInfo;

import app.filter.DateFilterBinder;
import app.filter.ImageFilterBinder;
import app.filter.ItemFilterBinder;
import app.filter.TextFilterBinder;

import java.util.HashMap;
import java.util.List;

import ma.dista.R;
import ma.dista.fragments.searchfilter.adapters.viewHolders.DropDownSearchViewHolder;

import app.search.SearchFilterDataHolder;

import static app.helpers.AndroidHelpers.isNotNull;

public class SearchFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * View type codes shared by getItemViewType and onCreateViewHolder. They unbox to int when
     * compared, and 0 is left for unknown filter types.
     */
    private static final Integer TYPE_SIMPLE = 1;
    private static final Integer TYPE_DROPDOWN = 2;
    private static final Integer TYPE_ICON = 3;
    private static final Integer TYPE_DATE = 4;
    private static final Integer TYPE_LIST = 5;
    private final List<SearchFilterSectionView> sectionViews;
    /**
     * Reused across calls and cleared at the start of each collection, so it holds only the
     * holders' current values.
     */
    private final HashMap<String, Object> filterValues;
    /**
     * Used only by the list holder, which receives it before binding.
     */
    private SearchFilterViewInfo viewInfo;
    private final SearchFilterLoaderViewModel viewCallback;
    private final SearchFilterDataHolder dataCallback;
    private SearchClearListener selectionListener;
    /**
     * The caller's map, not a copy. Holders restore from it on bind, and clearSelections empties
     * it for the caller too.
     */
    private final HashMap<String, Object> selectedValues;
    /**
     * Each of these fields keeps only the last holder bound of its kind. With two sections of the
     * same type, only the later-bound one contributes to collectFilterValues.
     */
    private TextFilterBinder simpleViewHolder;
    private DropDownSearchViewHolder dropDownViewHolder;
    private ImageFilterBinder iconViewHolder;
    private DateFilterBinder dateViewHolder;
    private ItemFilterBinder listViewHolder;

    public SearchFilterAdapter(SearchFilterViewInfo viewInfo, Context context, SearchFilterLoaderViewModel viewCallback, SearchFilterDataHolder dataCallback, HashMap<String, Object> selectedValues,  List<SearchFilterSectionView> sectionViews) {
        this.viewInfo = viewInfo;
        this.sectionViews = sectionViews;
        this.context = context;
        this.viewCallback = viewCallback;
        this.dataCallback = dataCallback;
        this.filterValues = new HashMap<>();
        this.selectedValues = selectedValues;
    }

    /**
     * Rebinding after the clear makes every visible holder restore from the now-empty map.
     */
    public void clearSelections() {
        selectedValues.clear();
        notifyDataSetChanged();
    }

    /**
     * Merges in a fixed order: dropdown, text, icon, date, list. On a shared key the later source
     * wins, so a key set by both the dropdown and list holders takes the list value. A kind with
     * no bound holder adds nothing.
     */
    public HashMap<String, Object> collectFilterValues() {
        filterValues.clear();
        filterValues.putAll(isNotNull(dropDownViewHolder) ? dropDownViewHolder.getFilterValues() : new HashMap<>());
        filterValues.putAll(isNotNull(simpleViewHolder) ? simpleViewHolder.getValues() : new HashMap<>());
        filterValues.putAll(isNotNull(iconViewHolder) ? iconViewHolder.getSelectedItems() : new HashMap<>());
        filterValues.putAll(isNotNull(dateViewHolder) ? dateViewHolder.getFilterValues() : new HashMap<>());
        filterValues.putAll(isNotNull(listViewHolder) ? listViewHolder.getSelectedValues() : new HashMap<>());
        return filterValues;
    }

    /**
     * Holders read the listener only when bound, so this must be set before binding for the rows
     * to receive it.
     */
    public SearchFilterAdapter setFilterListener(SearchClearListener listener) {
        this.selectionListener = listener;
        return this;
    }

    @Override
    public int getItemCount() {
        return sectionViews.size();
    }

    /**
     * Maps a section's filter type to a view code. For example, "DATE_SEARCH" gives 4, which
     * onCreateViewHolder turns into a DateFilterBinder on item_date_search_view.
     */
    @Override
    public int getItemViewType(int position) {
        SearchFilterSectionView sectionView = sectionViews.get(position);
        switch (sectionView.getSearchFilterInfo().getFilterType()) {
            case "TEXT_SEARCH":
                return TYPE_SIMPLE;
            case "SEARCH_WITH_DROPDOWN_VIEW":
                return TYPE_DROPDOWN;
            case "LISTVIEW_WITH_SEARCH":
                return TYPE_LIST;
            case "ICON_SEARCH":
                return TYPE_ICON;
            case "DATE_SEARCH":
                return TYPE_DATE;
            // Any unlisted filter type returns 0, which no creation branch matches.
            default:
                return 0;
        }
    }

    /**
     * Dispatches on the holder's class rather than the view type. Each branch binds the holder,
     * restores the selection from the shared map and, except for text rows, attaches
     * selectionListener.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        SearchFilterSectionView sectionView = sectionViews.get(position);
        if (vh instanceof TextFilterBinder) {
            simpleViewHolder = (TextFilterBinder) vh;
            simpleViewHolder.bind(position, sectionView, context);
            simpleViewHolder.restoreValues(selectedValues);
        } else if (vh instanceof DropDownSearchViewHolder) {
            dropDownViewHolder = (DropDownSearchViewHolder) vh;
            dropDownViewHolder.bind(position, sectionView, context);
            dropDownViewHolder.restoreSelection(selectedValues);
            dropDownViewHolder.setListener(selectionListener);
        } else if (vh instanceof ImageFilterBinder) {
            iconViewHolder = (ImageFilterBinder) vh;
            iconViewHolder.bind(position, sectionView, context);
            iconViewHolder.restoreSelection(selectedValues);
            iconViewHolder.setListener(selectionListener);
        } else if (vh instanceof DateFilterBinder) {
            dateViewHolder = (DateFilterBinder) vh;
            dateViewHolder.bind(position, sectionView, context);
            dateViewHolder.restoreSelection(selectedValues);
            dateViewHolder.setListener(selectionListener);
        } else if (vh instanceof ItemFilterBinder) {
            listViewHolder = (ItemFilterBinder) vh;
            // The list holder gets the view info before bind so that binding can use it.
            listViewHolder.setFilterInfo(viewInfo);
            listViewHolder.bind(position, sectionView, context);
            listViewHolder.setListener(selectionListener);
            listViewHolder.restoreSelection(selectedValues);
        }
    }

    /**
     * Creates the binder and layout matching getItemViewType. Dropdown and list binders also
     * receive the data holder, and every binder except the text binder gets the loader view model.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        if (itemType == TYPE_SIMPLE) {
            return new TextFilterBinder(DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.item_simple_search_view,
                    parent,
                    false));
        } else if (itemType == TYPE_DROPDOWN) {
            return new DropDownSearchViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_dropdown_search_view,
                    parent,
                    false), dataCallback, context, viewCallback);
        } else if (itemType == TYPE_ICON) {
            return new ImageFilterBinder(DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_icon_search_view,
                    parent,
                    false), context, viewCallback);
        } else if (itemType == TYPE_DATE) {
            return new DateFilterBinder(DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_date_search_view,
                    parent,
                    false), context, viewCallback);
        } else if (itemType == TYPE_LIST) {
            return new ItemFilterBinder(DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_listview_with_search_view,
                    parent,
                    false), dataCallback, context, viewCallback);
        }

        // Unknown view codes, including 0, fall back to a plain text search row.
        return new TextFilterBinder(DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.item_simple_search_view,
                parent,
                false));
    }

}
