/*
 * Backs a single free-text filter. restoreValues fills the input and hint and records the search
 * field name. getValues reads the current input into the values map under that name. Emptying the
 * input clears the map, so a blank box gives no filter value.
 */
package app.filter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.SearchFilterBinding8;
import app.helpers.AndroidHelpers;

import dataRepository.backend.coreAPI.configurations.viewConfig.SearchFilterSectionView;

import java.util.HashMap;

import v2.BaseViewHolder;

public class TextFilterBinder extends BaseViewHolder<Object, SearchFilterBinding8> {
    private final SearchFilterBinding8 binding;
    HashMap<String, Object> values;
    SearchFilterSectionView sectionView;
    String fieldName;

    public TextFilterBinder(SearchFilterBinding8 binding) {
        super(binding);
        this.binding = binding;
        this.values = new HashMap<>();
    }

    @Override
    public void onBind(int position, Object o, Context context) {
        this.sectionView = (SearchFilterSectionView) o;
        this.binding.setFilterInfo(this.sectionView.getSearchFilterInfo());
        this.binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any change that leaves the box empty drops values read earlier.
                if (!AndroidHelpers.isNotEmptyString(charSequence.toString())) {
                    values.clear();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    public HashMap<String, Object> getValues() {
        // The key is fieldName, which only restoreValues sets, so getValues needs restoreValues to
        // have run first. A blank input adds nothing.
        if (AndroidHelpers.isNotEmptyString(this.binding.searchInput.getText().toString())) {
            this.values.put(this.fieldName, this.binding.searchInput.getText().toString());
        }
        return values;
    }

    public void restoreValues(HashMap<String, Object> values) {
        this.fieldName = this.sectionView.getSearchFilterInfo().getSearchFieldName();
        if (AndroidHelpers.isNotEmptyMap(values) && values.containsKey(this.fieldName)) {
            this.binding.searchInput.setText(values.get(this.fieldName).toString());
            this.values.put(this.fieldName, values.get(this.fieldName).toString());
        } else {
            this.binding.searchInput.setText("");
        }
        this.binding.searchInput.setHint(this.sectionView.getSearchFilterInfo().getSearchHint());
        // The map ends empty here even after a value is restored, so getValues rebuilds it from
        // the input text.
        this.values.clear();
    }
}
