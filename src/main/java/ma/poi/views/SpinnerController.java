/*
 * Shows a form field's options in a Spinner through an OptionAdapter, for single and multi-select
 * fields. Options are built at construction and replaced when an event with data arrives, either
 * loaded from an API or derived from injected values; setupAdapter then attaches them, which needs
 * the Spinner from bindOptionViews. onItemSelected updates the beans' selected flags and informs
 * the option listener; in multi-select mode the spinner returns to a "-1" placeholder row after
 * each pick, so each pick toggles one option. refresh writes the selection back into the field
 * config's input value and repositions the spinner.
 */
package ma.poi.views;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.backend.templateAPI.models.SelectFieldInfo;
import dataRepository.beans.OptionBean;
import dataRepository.enums.ElementType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.helpers.AndroidHelpers;
import analytics.AnalyticsLogger;
import analytics.CollectionUtils;
import app.widgets.OptionAdapter;
import ma.dista.R;
import ma.poi.inject.FormListener;
import ma.poi.models.Event;
import survey.options.SelectOptionHelper;

public class SpinnerController extends BaseFieldController implements AdapterView.OnItemSelectedListener {
    /**
     * Cast to AppCompatActivity when observing API loads in handleEvent.
     */
    private Context context;
    /**
     * Null until bindOptionViews, so setupAdapter returns early before then.
     */
    private Spinner spinner;
    /**
     * Replaced by a fresh adapter on every setupAdapter call; reloadOptions works on whichever one
     * is current.
     */
    private OptionAdapter adapter;

    public SpinnerController(Context context, FieldInfo fieldConfig, FormListener listener) {
        // The initial options use the field's own type, while later rebuilds use SELECT.
        super(context, fieldConfig, CollectionUtils.buildOptionList(fieldConfig.getFieldType(), SelectOptionHelper.getFieldOptions(fieldConfig, listener), fieldConfig.getInputValue()), listener);
        this.context = context;
    }

    private void setupAdapter() {
        if (spinner == null) {
            return;
        }
        adapter = new OptionAdapter(getContext(), getOptions(), getFieldConfig());
        spinner.setAdapter(adapter);
        // Only single-select fields jump to a selected row, since a multi-select field can have
        // several selected beans.
        if (!getFieldConfig().isMultiSelect())
            spinner.setSelection(findSelectedIndex(getOptions()));
    }

    /**
     * Returns the first selected index, or 0 when the list is empty or nothing is selected; for
     * [placeholder, A, B selected] it gives 2, and it never returns -1.
     */
    private int findSelectedIndex(List<OptionBean> options) {
        if (!CollectionUtils.isNotEmpty(options)) return 0;
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).isSelected()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Only replaces the options; the caller must run setupAdapter to show them.
     */
    private void applySelectOptions(List optionValueList) {
        List<OptionBean> optionList = CollectionUtils.buildOptionList(ElementType.SELECT.getValue(), optionValueList, getFieldConfig().getInputValue());
        setOptions(optionList);
    }

    /**
     * Reloads the spinner options based on the current field configuration.
     * Creates a new list of options from the current field configuration values and input value,
     * then updates both the adapter and spinner with the new options.
     * Only executes if both adapter and spinner are initialized.
     * Does a redraw of the spinner with the new options.
     */
    public void reloadOptions() {
        if (AndroidHelpers.isNotNull(adapter) && AndroidHelpers.isNotNull(spinner)) {

            adapter.clear();
            // Rebuilds from the field config's values rather than from the current option beans,
            // passing the current input value along.
            List<OptionBean> optionList = CollectionUtils.buildOptionList(ElementType.SELECT.getValue(), getFieldConfig().getValues(), getFieldConfig().getInputValue());
            adapter.addAll(optionList);
            spinner.setAdapter(adapter);
        }

    }

    @Override
    protected int containerViewHeight() {
        return 54;
    }

    @Override
    public void handleEvent(Event event) {
        super.handleEvent(event);

        // Events without data change nothing.
        if (event.getData() != null && !event.getData().isEmpty()) {
            if (getFieldConfig().isSelectOptionsFromApi()) {
                // The observer applies the loaded values and reattaches the adapter once they
                // arrive.
                SelectOptionHelper.loadOptionsOnEvent(context, event, getFieldConfig(), mFormListener).observe((AppCompatActivity) context, (optionValues) -> {
                    applySelectOptions(optionValues);
                    setupAdapter();
                });
            } else {
                List optionValueList = SelectOptionHelper.getOptionsOnEvent(mFormListener.getInjectedValues(), event, getFieldConfig());
                AnalyticsLogger.logVerboseWithTag(SpinnerController.class.getSimpleName(), "handleEvent() name: " + getName() + " optionValueList: " + optionValueList);
                List<OptionBean> optionList = CollectionUtils.buildOptionList(ElementType.SELECT.getValue(), optionValueList, getFieldConfig().getInputValue());
                setOptions(optionList);
            }
            // Runs at once on both paths; on the API path it reattaches the previous options until
            // the observer fires.
            setupAdapter();

        }
    }

    @Override
    public int getLayoutId2() {
        return R.layout.item_spinner_controller;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        AnalyticsLogger.logVerboseWithTag(SpinnerController.class.getSimpleName(), "onItemSelected() name: " + getName() + " position: " + position);
        List<OptionBean> options = getOptions();

        if (options != null && !options.isEmpty() && position > -1) {
            int singleSelectIndex = position;
            if (!getFieldConfig().isMultiSelect()) {
                if (findSelectedIndex(getOptions()) != -1) {
                    singleSelectIndex = findSelectedIndex(getOptions()) == position ? findSelectedIndex(getOptions()) : position;
                }

            }
            OptionBean selectedOption = getOptions().get(singleSelectIndex);
            if (!getFieldConfig().isMultiSelect()) {
                // Single select clears every other bean, matched by id, and marks the picked one,
                // so picking row 2 leaves only row 2 selected.
                for (OptionBean option : getOptions()) {
                    if (option.getId().equals(selectedOption.getId())) {
                        continue;
                    }
                    option.setSelected(false);
                }
                selectedOption.setSelected(true);

            } else {
                // In multi-select mode, picking an item toggles it. Picking it again unselects it,
                // as the spinner goes back to the "-1" placeholder row after each pick (below).
                // The placeholder, which the spinner also picks itself when its adapter is
                // attached, toggles nothing.
                if ("-1".equals(selectedOption.getId())) return;
                selectedOption.setSelected(!selectedOption.isSelected());
            }
            // Redraws the rows so they show the new flags.
            adapter.notifyDataSetChanged();
            // Called in both modes; in single-select mode a pick of the placeholder is reported
            // too.
            getOptionSelectedListener().onOptionSelected(selectedOption);
            // Moving back to row 0 fires onItemSelected again with the placeholder, which returns
            // at the "-1" check without toggling.
            if (getFieldConfig().isMultiSelect() && "-1".equals(getOptions().get(0).getId())) spinner.setSelection(0);
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void bindOptionViews(View view) {
        // The bound view must be a Spinner; read-only fields disable it but keep the listener.
        spinner = (Spinner) view;
        spinner.setEnabled(!getFieldConfig().isReadOnlyField());
        spinner.setOnItemSelectedListener(this);
        setupAdapter();
    }


    @Override
    public void refresh() {
        if (ElementType.valueOf(getFieldConfig().getFieldType()).equals(ElementType.SELECTIONGROUP)) {
            super.refresh();
        } else {
            FieldInfo fieldConfig = getFieldConfig();
            if (fieldConfig == null) return;
            Set<OptionBean> selectedOptionList = (Set<OptionBean>) getModel().getValue(getName());
            AnalyticsLogger.logVerboseWithTag(SpinnerController.class.getSimpleName(), "refresh() name: " + getName() + " selectedOptionList: " + selectedOptionList);

            if (CollectionUtils.isNotEmpty(selectedOptionList)) {
                // A selection clears any error shown.
                setError(null);

                OptionBean option = selectedOptionList.iterator().next();
                // For an option with id "2" and value "Yes", the input value becomes "Yes" when
                // isSelectKeyFromValues is true and "2" otherwise.
                String value = fieldConfig.isSelectKeyFromValues() ? option.getValue() : option.getId();
                getFieldConfig().setInputValue(value);
            } else {
                getFieldConfig().setInputValue(null);
                // Rebuild the option list from the field infos behind the current options
                List<SelectFieldInfo> selectFieldInfoList = toSelectFieldInfos(getOptions());

                // The beans are rebuilt with the input value now null, replacing the earlier list.
                List<OptionBean> optionList = CollectionUtils.buildOptionList(ElementType.SELECT.getValue(), selectFieldInfoList, getFieldConfig().getInputValue());
                setOptions(optionList);
            }
            // Shows the first selected row, or row 0 when none is selected.
            spinner.setSelection(findSelectedIndex(getOptions()));

        }
    }

    /**
     * Puts an unselected "-1"/"Select" placeholder first, then one unselected bean per field info
     * with its id and value, all with -1 as the last argument; two infos give three beans.
     */
    public List<OptionBean> toOptionBeans(List<SelectFieldInfo> selectFieldInfoList) {
        List<OptionBean> optionBeanList = new ArrayList<>();
        Integer noId = -1;
        optionBeanList.add(0, new OptionBean(false, "-1", "Select", noId));
        for (int i = 0; i < selectFieldInfoList.size(); i++) {
            optionBeanList.add(new OptionBean(false, selectFieldInfoList.get(i).getId(), selectFieldInfoList.get(i).getValue(), noId));
        }
        return optionBeanList;
    }

    /**
     * Maps each bean to its SelectFieldInfo in the same order, placeholder included.
     */
    public List<SelectFieldInfo> toSelectFieldInfos(List<OptionBean> optionBeanList) {
        List<SelectFieldInfo> selectFieldInfoList = new ArrayList<>();
        for (int i = 0; i < optionBeanList.size(); i++) {
            selectFieldInfoList.add(optionBeanList.get(i).getSelectFieldInfo());
        }
        return selectFieldInfoList;
    }


}
