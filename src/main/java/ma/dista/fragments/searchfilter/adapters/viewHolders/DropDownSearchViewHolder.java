package ma.dista.fragments.searchfilter.adapters.viewHolders;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.databinding.SearchFilterBinding5;
import app.helpers.AndroidHelpers;
import app.search.SearchClearListener;
import app.search.SearchFilterDataHolder;
import app.search.SearchFilterLoaderViewModel;
import app.searchfilter.DropDownSearchAdapter;

import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterSectionView;

import ma.dista.R;

import v2.BaseViewHolder;

/**
 * Binds a search-with-dropdown filter section: typing in the field filters the loaded filter data
 * on the field name, and picking a row keeps that row's value under the field name.
 */
public class DropDownSearchViewHolder extends BaseViewHolder<Object, SearchFilterBinding5> {
    private final SearchFilterBinding5 binding;
    private final SearchFilterDataHolder dataSource;
    private final Context context;
    private final SearchFilterLoaderViewModel callbacks;
    private final HashMap<String, Object> selectedValues = new HashMap<>();
    private SearchFilterSectionView sectionView;
    private String fieldName;
    private SearchClearListener listener;

    public DropDownSearchViewHolder(SearchFilterBinding5 binding, SearchFilterDataHolder dataSource, Context context, SearchFilterLoaderViewModel callbacks) {
        super(binding);
        this.binding = binding;
        this.dataSource = dataSource;
        this.context = context;
        this.callbacks = callbacks;
    }

    @Override
    public void onBind(int position, Object item, Context context) {
        this.sectionView = (SearchFilterSectionView) item;
        SearchFilterInfo filter = sectionView.getSearchFilterInfo();
        this.binding.setFilterInfo(filter);
        // Same field-name rule as the list filter: the report query column when set, otherwise the
        // search field name.
        this.fieldName = AndroidHelpers.isNotEmptyString(filter.getReportQueryColumnName()) ? filter.getReportQueryColumnName() : filter.getSearchFieldName();
        List<Object> items = new ArrayList<>();
        if (AndroidHelpers.isNotNull(dataSource) && AndroidHelpers.isNotEmptyList(dataSource.getSearchFilterData())) {
            items.addAll(dataSource.getSearchFilterData());
        }
        DropDownSearchAdapter adapter = new DropDownSearchAdapter(this.context, R.layout.lay_drop_down_item, items, sectionView, callbacks, fieldName, this::onItemSelected);
        this.binding.searchInput.setHint(filter.getSearchHint());
        this.binding.searchInput.setThreshold(1);
        this.binding.searchInput.setAdapter(adapter);
    }

    private void onItemSelected(Object item) {
        Map<String, Object> values = item instanceof Map ? (Map<String, Object>) item : AndroidHelpers.getFieldsAsMap(item);
        Object value = values == null ? null : values.get(fieldName);
        if (value == null) {
            return;
        }
        binding.searchInput.setText(value.toString(), false);
        binding.searchInput.dismissDropDown();
        List<String> selected = new ArrayList<>();
        selected.add(value.toString());
        selectedValues.put(fieldName, selected);
        if (AndroidHelpers.isNotNull(listener)) {
            listener.onClear();
        }
    }

    /**
     * The value picked, as a one-entry list under the field name; empty until a row is picked.
     */
    public HashMap<String, Object> getFilterValues() {
        return selectedValues;
    }

    /**
     * Shows the value saved earlier under the field name, or clears the field when there is none.
     */
    public void restoreSelection(HashMap<String, Object> values) {
        Object saved = AndroidHelpers.isNotEmptyMap(values) ? values.get(fieldName) : null;
        if (saved instanceof List && !((List<?>) saved).isEmpty()) {
            saved = ((List<?>) saved).get(0);
        }
        if (saved == null || saved instanceof List) {
            selectedValues.remove(fieldName);
            binding.searchInput.setText("", false);
            return;
        }
        List<String> selected = new ArrayList<>();
        selected.add(saved.toString());
        selectedValues.put(fieldName, selected);
        binding.searchInput.setText(saved.toString(), false);
    }

    public void setListener(SearchClearListener listener) {
        this.listener = listener;
    }
}
