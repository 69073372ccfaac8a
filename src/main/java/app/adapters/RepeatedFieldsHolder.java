/*
 * Shows a form's repeated sections as a grid with one column per repeatable field. The first row
 * holds the field names, and each later row holds every field's value at one repeated position.
 * bind builds a fresh GridLayoutManager and SectionAdapter on every call. It then feeds the
 * adapter the label cells from buildLabelItems followed by the value cells from
 * buildRepeatedItems. Both lists are built in row order, so with a span count equal to the number
 * of fields, each cell falls under its field's label.
 */
package app.adapters;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dataRepository.backend.coreAPI.configurations.brandingConfig.BrandingConfig;
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemInfo;
import dataRepository.backend.coreAPI.configurations.viewConfig.ItemTextView;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.backend.templateAPI.models.RepeatedFieldValue;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;

import java.util.ArrayList;
import java.util.List;

import app.config.JobEventViewModel;

import app.callback2.SectionAdapter;

import app.databinding.CardListBinding;

import app.helpers.AndroidHelpers;

public class RepeatedFieldsHolder<T> extends RecyclerView.ViewHolder {
    private final CardListBinding binding;
    private final Context context;
    private final ISharedPref sharedPref;
    private final BrandingConfig brandingConfig;

    public RepeatedFieldsHolder(CardListBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = binding.getRoot().getContext();
        this.sharedPref = SharedPref.getInstance(context);
        this.brandingConfig = sharedPref.getBrandingConfig();
    }

    /**
     * Returns the value cells row by row: for fields [A, B], where A has three repeated values and
     * B has two, it yields A1, B1, A2, B2, A3 and then "-" for B's missing third value. Each
     * field's info is looked up through the view model by the config's entity name and the field
     * name.
     */
    private List<ItemInfo> buildRepeatedItems(ItemInfo cardListViewConfig,
                                              T originalObject,
                                              JobEventViewModel viewModel) {
        List<ItemInfo> repeatedItemInfoList = new ArrayList<>();
        List<String> repeatableFieldNameList = cardListViewConfig.getRepeatableFields();
        if (AndroidHelpers.isNotEmptyList(repeatableFieldNameList)) {
            // The row count is the longest repeated-value list among the fields; it counts list
            // entries, not the highest section position.
            int size = 0;

            for (String repeatableFieldName : repeatableFieldNameList) {
                FieldInfo templateField = AndroidHelpers.isNull(repeatableFieldName) ? null : viewModel.getFieldInfo(cardListViewConfig.getEntityName(), repeatableFieldName);
                List<RepeatedFieldValue> repeatedFieldValueList = AndroidHelpers.isNull(templateField) ? null : templateField.getRepeatedFieldValues();
                int repeatedFieldValueListSize = AndroidHelpers.isNullOrEmptyList(repeatedFieldValueList) ? 0 : repeatedFieldValueList.size();
                if (repeatedFieldValueListSize > size) {
                    size = repeatedFieldValueListSize;
                }
            }
            for (int position = 0; position < size; position++) {
                for (int index = 0; index < repeatableFieldNameList.size(); index++) {
                    String repeatableFieldName = repeatableFieldNameList.get(index);
                    FieldInfo templateField = AndroidHelpers.isNull(repeatableFieldName) ? null : viewModel.getFieldInfo(cardListViewConfig.getEntityName(), repeatableFieldName);
                    List<RepeatedFieldValue> repeatableFieldValueList = AndroidHelpers.isNull(templateField) ? null : templateField.getRepeatedFieldValues();
                    String inputValue = null;

                    if (AndroidHelpers.isNotEmptyList(repeatableFieldValueList)) {
                        for (RepeatedFieldValue repeatableFieldValue : repeatableFieldValueList) {
                            // Section positions are 1-based, so row 0 matches relative position 1;
                            // the first value found for a position is used and the rest are
                            // ignored.
                            if (repeatableFieldValue.getRelativeSectionPosition() != (position + 1)) {
                                continue;
                            }
                            List<String> inputValues = repeatableFieldValue.getInputValueList();
                            // A value with several inputs is shown joined by commas, e.g. ["x",
                            // "y"] becomes "x,y"; otherwise its single input value is shown.
                            if (AndroidHelpers.isNotEmptyList(inputValues)) {
                                inputValue = AndroidHelpers.joinStrings(inputValues, ",");
                            } else {
                                inputValue = repeatableFieldValue.getInputValue();
                            }
                            break;
                        }
                    }
                    ItemInfo repeatedItemInfo = cardListViewConfig.clone();

                    ItemTextView itemTextView = repeatedItemInfo.getInfo().clone();
                    // A blank or missing value is shown as "-", while the text itself keeps the
                    // raw value, which may be null.
                    itemTextView.setText(inputValue)
                            .setDefaultText(AndroidHelpers.isNullOrBlankString(inputValue) ? "-" : inputValue);

                    // Each value cell becomes a plain LABEL_INFO item with no label and no
                    // repeatable fields of its own, set up on clones of the card's config and info
                    // text view.
                    repeatedItemInfo.setViewType("LABEL_INFO")
                            .setLabel(null)
                            .setInfo(itemTextView)
                            .setRepeatableFields(null);

                    repeatedItemInfoList.add(repeatedItemInfo);
                }
            }
        }
        return repeatedItemInfoList;
    }

    /**
     * Builds the header row: one LABEL_INFO cell per repeatable field, whose label text is the
     * field name itself, with no info text and an empty separator.
     */
    private List<ItemInfo> buildLabelItems(ItemInfo cardListViewConfig) {
        List<ItemInfo> labelItemInfoList = new ArrayList<>();
        List<String> repeatableFieldNameList = cardListViewConfig.getRepeatableFields();

        if (AndroidHelpers.isNotEmptyList(repeatableFieldNameList)) {

            for (String repeatableFieldName : repeatableFieldNameList) {
                ItemInfo labelItemInfo = cardListViewConfig.clone();

                ItemTextView itemTextView = labelItemInfo.getLabel().clone();
                itemTextView.setText(repeatableFieldName);

                labelItemInfo.setViewType("LABEL_INFO")
                        .setLabel(itemTextView)
                        .setInfo(null)
                        .setRepeatableFields(null)
                        .setSeperator("");

                labelItemInfoList.add(labelItemInfo);
            }
        }
        return labelItemInfoList;
    }

    public void bind(ItemInfo itemInfo,
                     T data,
                     JobEventViewModel viewModel) {
        binding.executePendingBindings();

        List<String> repeatableFields = itemInfo.getRepeatableFields();
        int repeatableFieldsCount = AndroidHelpers.isNullOrEmptyList(repeatableFields) ? 1 : repeatableFields.size();

        // With no repeatable fields the span count is 1, since GridLayoutManager rejects a span
        // count of 0 with an exception.
        GridLayoutManager layoutManager = new GridLayoutManager(context, repeatableFieldsCount, GridLayoutManager.VERTICAL, false);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setHasFixedSize(false);
        // A new adapter is created on every bind, so no cells from the row this reused holder
        // showed before remain.
        SectionAdapter sectionAdapter = new SectionAdapter(context, data, viewModel);
        binding.list.setAdapter(sectionAdapter);

        // Labels go first so that they fill the grid's first row; buildLabelItems returns a new
        // ArrayList, which addAll extends with the value cells.
        List<ItemInfo> itemInfoList = buildLabelItems(itemInfo);
        itemInfoList.addAll(buildRepeatedItems(itemInfo, data, viewModel));
        sectionAdapter.replaceItems(itemInfoList);
    }


}
