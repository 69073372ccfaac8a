/*
 * Shows one image-filter section as a horizontal list and tracks which image items the user has
 * picked, keyed by the section's search field name. Clicks come from the adapter's section
 * listener into onItemClick, which switches each item's image URL between its selected and
 * unselected variants and sends it to single- or multi-select handling. Picked items live in
 * selectedList and their image texts in selectedTexts. The two maps hold those same list objects
 * under fieldName, so adding to or removing from a list changes what the maps return. onBind must
 * run before clicks or restoreSelection, because it sets sectionView, fieldName and adapter.
 */
package app.filter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.callback2.PaginatedSectionAdapter;
import app.databinding.SearchFilterBinding7;
import app.helpers.AndroidHelpers;
import app.search.SearchClearListener;
import app.search.SearchFilterLoaderViewModel;

import dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterSectionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import v2.BaseViewHolder;

public class ImageFilterBinder extends BaseViewHolder<Object, SearchFilterBinding7> {
    SearchFilterBinding7 binding;
    private final Context context;
    SearchFilterLoaderViewModel callbacks;
    PaginatedSectionAdapter adapter;
    /**
     * selectedItems maps fieldName to the picked ItemInfo list; selectedItemsByField maps it to
     * their image texts and is what getSelectedItems returns.
     */
    HashMap<String, List<Object>> selectedItemsByField, selectedItems;
    private final List<Object> selectedList;
    private final List<Object> selectedTexts;
    /**
     * Set to true by selectItem when the clicked item's text is already in the selection, and
     * reset to false at the start of every click.
     */
    boolean matched;
    String fieldName;
    SearchFilterSectionView sectionView;
    private SearchClearListener listener;

    public ImageFilterBinder(SearchFilterBinding7 binding, Context context, SearchFilterLoaderViewModel callbacks) {
        super(binding);
        this.binding = binding;
        this.context = context;
        this.callbacks = callbacks;
        this.selectedItemsByField = new HashMap<>();
        this.selectedItems = new HashMap<>();
        this.selectedList = new ArrayList<>();
        this.selectedTexts = new ArrayList<>();
    }

    @Override
    public void onBind(int position, Object o, Context context) {
        this.sectionView = (SearchFilterSectionView) o;
        this.fieldName = sectionView.getSearchFilterInfo().getSearchFieldName();
        this.binding.setFilter(sectionView.getSearchFilterInfo());
        List<Object> items = new ArrayList<>();
        items.add(sectionView);
        this.binding.filterList.setVisibility(AndroidHelpers.isNull(items) ? View.GONE : View.VISIBLE);
        this.binding.filterList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));
        this.binding.filterList.setHasFixedSize(true);
        // The whole section is a single adapter entry, and item clicks come back through the
        // section listener.
        this.adapter = new PaginatedSectionAdapter(this.context, sectionView, callbacks).setSectionListener(selected -> onItemClick(selected));
        this.binding.filterList.setAdapter(this.adapter);
        adapter.submitList(items);
    }

    private void onItemClick(Object selected) {
        ItemInfo item = (ItemInfo) selected;
        this.matched = false;
        // The image is switched to its selected variant before the branch; the paths that deselect
        // switch it back to the unselected image.
        item.getImage().setImageUrl(item.getImage().getClickedImage().getSelectedImage());
        if (this.sectionView.getSearchFilterInfo().isMultiSelect()) {
            selectItem(item);
        } else {
            selectSingle(item);
        }

        adapter.notifyDataSetChanged();
    }

    private void selectSingle(ItemInfo item) {
        // With single select, only the first stored item is compared, by image text ignoring case.
        // Clicking it again clears it, and clicking another item unselects the old one and stores
        // the new one. Example: with "Red" stored, clicking "red" clears the selection and
        // clicking "Blue" swaps it.
        if (AndroidHelpers.isNotEmptyMap(this.selectedItems) && this.selectedItems.containsKey(this.fieldName)) {
            ItemInfo itemInfo = (ItemInfo) this.selectedItems.get(this.fieldName).get(0);
            if (itemInfo.getImage().getImageText().equalsIgnoreCase(item.getImage().getImageText())) {
                item.getImage().setImageUrl(item.getImage().getClickedImage().getUnSelectedImage());
                deselectItem(item);
            } else {
                itemInfo.getImage().setImageUrl(itemInfo.getImage().getClickedImage().getUnSelectedImage());
                deselectItem(itemInfo);
                addSelection(item);
            }
        } else {
            addSelection(item);
        }
        // Only the single-select path notifies the listener.
        if (AndroidHelpers.isNotNull(listener)) {
            listener.onClear();
        }
    }

    private void selectItem(ItemInfo item) {
        // check selected items value is empty or not
        if (AndroidHelpers.isNotEmptyMap(this.selectedItems) && this.selectedItems.containsKey(this.fieldName)) {
            // deselect if user is clicking on selected item
            for (Object value : this.selectedItems.get(this.fieldName)) {
                ItemInfo selected = (ItemInfo) value;
                if (selected.getImage().getImageText().equalsIgnoreCase(item.getImage().getImageText())) {
                    this.matched = true;
                    break;
                }
            }
            if (this.matched) {
                item.getImage().setImageUrl(item.getImage().getClickedImage().getUnSelectedImage());
                deselectItem(item);
                return;
            }
        }
        addSelection(item);
    }

    /**
     * Removes the item and its text. When no item remains, both map entries for fieldName are
     * dropped; otherwise they are put again with the smaller lists.
     */
    private void deselectItem(ItemInfo item) {
        this.selectedList.remove(item);
        this.selectedTexts.remove(item.getImage().getImageText());
        if (AndroidHelpers.isNullOrEmptyList(selectedList)) {
            this.selectedItems.remove(this.fieldName);
            this.selectedItemsByField.remove(this.fieldName);
            return;
        }
        this.selectedItems.put(this.fieldName, this.selectedList);
        this.selectedTexts.remove(item.getImage().getImageText());
        this.selectedItemsByField.put(this.fieldName, selectedTexts);
    }

    /**
     * The maps are re-put with the same list objects, so they stay tied to selectedList and
     * selectedTexts.
     */
    private void addSelection(ItemInfo item) {
        this.selectedList.add(item);
        this.selectedItems.put(this.fieldName, this.selectedList);

        this.selectedTexts.add(item.getImage().getImageText());
        this.selectedItemsByField.put(this.fieldName, this.selectedTexts);
    }

    /**
     * Empties the lists in place, which the maps share, and drops the fieldName keys.
     */
    private void clearSelection() {
        this.selectedItems.remove(this.fieldName);
        this.selectedItemsByField.remove(this.fieldName);
        this.selectedList.clear();
        this.selectedTexts.clear();
    }

    public HashMap<String, List<Object>> getSelectedItems() {
        return selectedItemsByField;
    }

    /**
     * values must hold a List of image texts under fieldName. Each section item is first reset to
     * unselected, then selected and added for each text it matches ignoring case. A map without
     * fieldName resets every item and clears the selection.
     */
    public void restoreSelection(HashMap<String, Object> values) {
        if (AndroidHelpers.isNotEmptyMap(values) && values.containsKey(this.fieldName)) {
            clearSelection();
            for (ItemInfo item : sectionView.getItems()) {
                item.getImage().setImageUrl(item.getImage().getClickedImage().getUnSelectedImage());
                for (String value : (List<String>) values.get(this.fieldName)) {
                    if (item.getImage().getImageText().equalsIgnoreCase(value)) {
                        item.getImage().setImageUrl(item.getImage().getClickedImage().getSelectedImage());
                        addSelection(item);
                    }
                }
            }
        } else {
            for (ItemInfo item : sectionView.getItems()) {
                item.getImage().setImageUrl(item.getImage().getClickedImage().getUnSelectedImage());
            }
            clearSelection();
        }

        // Redraws every item because their image URLs may have changed.
        this.adapter.notifyDataSetChanged();
    }

    public void setListener(SearchClearListener listener) {
        this.listener = listener;
    }
}
