/*
 * Drives a vertical list filter with a search box and multi-select. onBind turns each data-source
 * entry into a section view filled with that entry's values, or falls back to the bound section.
 * Every keystroke refilters the entries and resubmits them to the adapter. Clicks toggle the
 * ItemInfo selected flag and keep selectedTexts in step, and selectedValues holds that list under
 * fieldName. getSelectedValues hands the result to callers, and restoreSelection replays saved
 * texts against the adapter's current entries. The count label mirrors selectedTexts.
 */
package app.filter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback2.PaginatedSectionAdapter;
import app.config.ReportingViewUtils;
import app.config.ViewConfigurator;
import app.databinding.SearchFilterBinding2;
import app.helpers.AndroidHelpers;
import app.search.SearchClearListener;
import app.search.SearchFilterDataHolder;
import app.search.SearchFilterLoaderViewModel;

import com.google.gson.Gson;

import dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterSectionView;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterViewInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.SectionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import utils.BaseApplication;

import v2.BaseViewHolder;

/**
 * This binder is responsible for following component
 * 1. to manage the item list type from search view filter, with text search and multi selection
 **/

public class ItemFilterBinder extends BaseViewHolder<Object, SearchFilterBinding2> {
    private final Context context;
    private final SearchFilterBinding2 binding;
    /**
     * Holds the live selectedTexts list under fieldName once a click or a restore has happened.
     */
    private final HashMap<String, Object> selectedValues = new HashMap<>();
    /**
     * Values of the selected items in click order. Duplicates are kept, and List.remove drops only
     * the first match.
     */
    private final List<String> selectedTexts = new ArrayList<>();
    private PaginatedSectionAdapter adapter;
    private SearchFilterSectionView sectionView;
    private String fieldName;
    private final SearchFilterLoaderViewModel callbacks;
    private final SearchFilterDataHolder dataSource;
    private SearchClearListener listener;
    private SearchFilterViewInfo filterInfo;

    public ItemFilterBinder(SearchFilterBinding2 binding, SearchFilterDataHolder dataSource, Context context, SearchFilterLoaderViewModel callbacks) {
        super(binding);
        this.context = context;
        this.binding = binding;
        this.dataSource = dataSource;
        this.callbacks = callbacks;
    }

    /**
     * Binds the filter section and loads its items
     * 1. if the data source has data, every entry is bound as a section; map entries may pick their section view from view config
     * 2. otherwise the passed section view is loaded as default when it has more than one item
     */
    @Override
    public void onBind(int position, Object o, Context context) {
        this.sectionView = (SearchFilterSectionView) o;
        this.binding.setFilterInfo(this.sectionView.getSearchFilterInfo());
        List<Object> items = new ArrayList<>();

        // Field name is the report query column when set, otherwise the search field name
        SearchFilterInfo filter = this.sectionView.getSearchFilterInfo();
        this.fieldName = AndroidHelpers.isNotNull(filter) && AndroidHelpers.isNotEmptyString(filter.getReportQueryColumnName()) ? filter.getReportQueryColumnName() : filter.getSearchFieldName();
        ViewConfigurator.applyViewProperties(this.binding.resultList, this.sectionView, null, callbacks);

        // Each data entry becomes one list entry. Map entries are cast to HashMap, and any other
        // Map type would throw ClassCastException. Other objects are turned into a field map. The
        // values are then applied to the section view that sectionViewFor picks.
        if (AndroidHelpers.isNotNull(this.dataSource) && AndroidHelpers.isNotEmptyList(dataSource.getSearchFilterData())) {
            for (Object data : dataSource.getSearchFilterData()) {
                SectionView sView = sectionViewFor(data);
                HashMap<String, Object> values;
                if (data instanceof Map) {
                    values = (HashMap<String, Object>) data;
                } else {
                    values = AndroidHelpers.getFieldsAsMap(data);
                }
                items.add(ReportingViewUtils.withValues(sView, values));
            }
        } else {
            // Without data, the bound section is shown only when it has at least two items. With
            // zero or one item, the list gets no entries and a toast is shown.
            if (this.sectionView.getItems().size() > 1) {
                // it will load data as default data
                items.add(this.sectionView);
            } else {
                Toast.makeText(this.context, " No data found!", Toast.LENGTH_SHORT).show();
            }
        }

        if (this.sectionView.getSearchFilterInfo().isShowItemDivider()) {
            this.binding.resultList.addItemDecoration(new DividerItemDecoration(this.context, LinearLayoutManager.VERTICAL));
        }

        this.binding.resultList.setVisibility(AndroidHelpers.isNull(this.sectionView) ? View.GONE : View.VISIBLE);
        this.binding.resultList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false));
        this.binding.resultList.setHasFixedSize(true);


        // The adapter gets the data source's list as well as the entries submitted below.
        this.adapter = new PaginatedSectionAdapter(this.context, this.dataSource.getSearchFilterData(), callbacks).setSectionListener(selected -> onItemClick(selected));

        this.binding.resultList.setAdapter(this.adapter);

        this.adapter.submitList(items);
        Gson gson = new Gson();
        this.binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // An emptied box resubmits the entries built at bind time. The captured items list
                // is reused, not rebuilt.
                if (AndroidHelpers.isNotNull(charSequence) && charSequence.length() == 0) {
                    adapter.submitList(items);
                } else {
                    try {
                        List<Object> result = new ArrayList<>();
                        if (AndroidHelpers.isNotNull(getDataSource(ItemFilterBinder.this)) && AndroidHelpers.isNotEmptyList(getDataSource(ItemFilterBinder.this).getSearchFilterData())) {
                            List<Object> finalResults = new ArrayList<>();
                            // keep data whose field or report filter column contains the user query
                            for (Object data : getDataSource(ItemFilterBinder.this).getSearchFilterData()) {
                                // Each entry is serialized to JSON with Gson so its properties can
                                // be read by name. optString gives an empty string for a missing
                                // key, and an empty string never contains a non-empty query.
                                // Example: for query "Ab", an entry whose fieldName property is
                                // "Kabul" matches, since "kabul" contains "ab".
                                JSONObject obj = new JSONObject(gson.toJson(data));
                                if (obj.optString(getFieldName(ItemFilterBinder.this)).toLowerCase().contains(charSequence.toString().toLowerCase()) || obj.optString(filter.getReportFilterColumnName()).toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                    finalResults.add(data);
                                }
                            }

                            // Matches are rebuilt into section entries the same way as in onBind.
                            for (Object data : finalResults) {
                                result.add(ReportingViewUtils
                                        .withValues(
                                                sectionViewFor(data),
                                                data instanceof Map ? (HashMap<String, Object>) data : AndroidHelpers.getFieldsAsMap(data)));
                            }
                            getAdapter(ItemFilterBinder.this).submitList(result);
                        } else {
                            // Matching items from all bind-time sections are gathered into one new
                            // section, which is submitted as the only entry.
                            SectionView sectionView = new SearchFilterSectionView();
                            List<ItemInfo> itemInfoList = new ArrayList<>();
                            // Without a data source, the search filters the items built at bind
                            // time, so each keystroke searches the full list.
                            for (Object data : items) {
                                for (ItemInfo itemInfo : ((SectionView) data).getItems()) {
                                    if (itemInfo.getInfo().getText().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                        itemInfoList.add(itemInfo);
                                    }
                                }
                            }
                            result.add(0, sectionView);
                            sectionView.setItems(itemInfoList);
                            getAdapter(ItemFilterBinder.this).submitList(result);
                        }
                    } catch (JSONException e) {
                        // A JSON parse error is only logged, and the list keeps what it last
                        // showed.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * These accessors read the binder's fields when the watcher fires, so they return the values
     * set by the latest bind.
     */
    static String getFieldName(ItemFilterBinder binder) {
        return binder.fieldName;
    }

    static SearchFilterDataHolder getDataSource(ItemFilterBinder binder) {
        return binder.dataSource;
    }

    static PaginatedSectionAdapter getAdapter(ItemFilterBinder binder) {
        return binder.adapter;
    }

    /**
     * A Map entry with a non-empty string under the configured searchFilterViewConfig key uses the
     * first section view of the view config with that key. Every other entry uses the bound
     * section view.
     */
    private SectionView sectionViewFor(Object data) {
        SectionView sView = this.sectionView;
        if (data instanceof Map) {
            String screenKey = (String) ((Map<String, Object>) data).get(BaseApplication.getMappingValueByKey("searchFilterViewConfig"));
            if (AndroidHelpers.isNotEmptyString(screenKey)) {
                sView = callbacks.getViewConfig().getViewInfoByKey(screenKey).getSectionViews().get(0);
            }
        }
        return sView;
    }

    /**
     * Selected Item on result list
     * it will toggle the selection of the clicked item
     *
     * @param item clicked item
     */
    private void onItemClick(Object item) {
        // Any exception, including a click on something that is not an ItemInfo, is logged and the
        // rest of the click is skipped.
        try {
            ItemInfo info = (ItemInfo) item;

            // Toggles on the item's own selected flag, then redraws, updates the count and
            // notifies the listener.
            if (info.isSelected()) {
                deselectItem(info);
            } else {
                selectItem(info);
            }
            adapter.notifyDataSetChanged();
            updateCountLabel();
            if (AndroidHelpers.isNotNull(this.listener)) {
                this.listener.onClear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Update count label to indicate total items selected by user
     * in search filter view
     */
    private void updateCountLabel() {
        // Example: three selected texts show "( 3 selected )", and none hides the label.
        if (this.selectedTexts.size() == 0) {
            binding.emptyText.setVisibility(View.GONE);
        } else {
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.emptyText.setText("( " + selectedTexts.size() + " selected )");
        }
    }

    /**
     * Select item
     * the selected value is taken from the item's view bundle under the field name,
     * otherwise the item text is used; values are stored under the field name
     */
    private void selectItem(ItemInfo info) {
        info.setSelected(true);
        Map<String, Object> map = info.getViewBundle();
        // The bundle value is cast to String, so a non-string value throws ClassCastException.
        if (AndroidHelpers.isNotNull(map) && map.containsKey(fieldName)) {
            this.selectedTexts.add((String) map.get(fieldName));
        } else {
            this.selectedTexts.add(info.getInfo().getText());
        }
        this.selectedValues.put(this.fieldName, this.selectedTexts);
    }

    /**
     * Deselect item
     *
     * @param info item value that need to be filtered from selected field
     */
    private void deselectItem(ItemInfo info) {
        info.setSelected(false);
        Map<String, Object> map = info.getViewBundle();
        // Removal uses the same source as selectItem, either the bundle value or the item text, so
        // the stored entry is found.
        if (AndroidHelpers.isNotNull(map) && map.containsKey(fieldName)) {
            this.selectedTexts.remove(map.get(fieldName));
        } else {
            this.selectedTexts.remove(info.getInfo().getText());
        }
        this.selectedValues.put(this.fieldName, this.selectedTexts);
    }

    /**
     * filter values that given by filter selection
     */
    public HashMap<String, Object> getSelectedValues() {
        // When the report filter column has an entry, it is moved under fieldName. Example: the
        // column "regionCode" holding [a] becomes fieldName "region" holding [a]. The returned map
        // is the binder's own instance.
        SearchFilterInfo searchFilterInfo = sectionView.getSearchFilterInfo();
        if (AndroidHelpers.isNotNull(searchFilterInfo) && AndroidHelpers.isNotEmptyString(searchFilterInfo.getReportFilterColumnName()) && selectedValues.containsKey(searchFilterInfo.getReportFilterColumnName())) {
            Object value = selectedValues.remove(searchFilterInfo.getReportFilterColumnName());
            selectedValues.put(this.fieldName, value);
        }
        return this.selectedValues;
    }

    public void restoreSelection(HashMap<String, Object> values) {
        if (AndroidHelpers.isNotEmptyMap(values)) {
            if (values.containsKey(this.fieldName)) {
                // Expects a List of texts. Each text selects at most the first item in each
                // current section whose item text matches ignoring case. The view bundle value is
                // not consulted here.
                List<String> textList = (List<String>) values.get(this.fieldName);
                for (Object text : textList) {
                    for (Object data : this.adapter.getCurrentItems()) {
                        for (ItemInfo info : ((SectionView) data).getItems()) {
                            if (text.toString().equalsIgnoreCase(info.getInfo().getText())) {
                                selectItem(info);
                                break;
                            }
                        }
                    }
                }
                updateCountLabel();
            }
        } else {
            // A null or empty map clears the texts, hides the count and unselects the bound
            // section's items. A non-empty map without fieldName leaves the selection as it is.
            this.selectedTexts.clear();
            this.binding.emptyText.setVisibility(View.GONE);
            for (ItemInfo info : this.sectionView.getItems()) {
                info.setSelected(false);
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    public void setListener(SearchClearListener listener) {
        this.listener = listener;
    }

    public void setFilterInfo(SearchFilterViewInfo searchFilterInfo) {
        this.filterInfo = searchFilterInfo;
    }
}
