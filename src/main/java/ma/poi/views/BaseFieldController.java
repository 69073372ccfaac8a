/*
 * Base for selection fields. It parses the field's JSON configuration and builds the option list
 * and the selected set, then keeps both in step with the form model and the field config. Option
 * toggles arrive through OptionSelectionCallback into onOptionChanged. That method updates
 * selectedOptions and writes the set to the model; refresh copies the selected ids into the field
 * config, and the selected values go to child fields as JSON. Options fetched from the API or
 * rebuilt after an event replace both collections through loadOptions. Subclasses supply the
 * layout and bind the option views, while validateInput adds checks on the lower and upper
 * selection counts.
 */
package ma.poi.views;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import dataRepository.backend.templateAPI.FieldConfigParam;
import dataRepository.backend.templateAPI.SelectionGroupParam;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.backend.templateAPI.models.FieldSelectQuery;
import dataRepository.beans.OptionBean;
import dataRepository.enums.ElementType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.helpers.AndroidHelpers;
import app.json.AppConstants;
import analytics.AnalyticsLogger;
import analytics.CollectionUtils;
import ma.dista.activities.poi.DynamicFormActivity;
import ma.poi.controllers.LabeledFieldController;
import ma.poi.inject.FormListener;
import survey.options.SelectOptionHelper;
import validation.SelectionRule;
import validation.ValidationError;

public abstract class BaseFieldController extends LabeledFieldController {
    /**
     * Gson returns null for a null JSON string, so this can be null; the uses in this class test
     * for null before reading it.
     */
    protected FieldConfigParam fieldParam;
    /**
     * This same set object is handed to the form model as the field's value by createFieldView and
     * onOptionChanged.
     */
    protected Set<OptionBean> selectedOptions;
    private List<OptionBean> optionList;
    private OptionSelectionCallback optionListener;
    private boolean sequential;
    /**
     * Set when the constructor starts the API request for options.
     */
    private boolean optionsLoading = false;



    protected BaseFieldController(Context context, FieldInfo fieldConfig,
                                  List<OptionBean> optionBeanList, FormListener formListener) {

        super(context, fieldConfig.getName(), fieldConfig.getLabel(), fieldConfig.isMandatoryField(), formListener);

        setFieldConfig(fieldConfig);
        this.fieldParam = AppConstants.gson.fromJson(fieldConfig.getFieldConfiguration(), FieldConfigParam.class);

        // The flag stays false unless the config, its sequence type and the sequential value are
        // all present; for example, a null sequence type leaves the options unsorted.
        boolean isSequential = false;
        if (AndroidHelpers.isNotNull(this.fieldParam) && AndroidHelpers.isNotNull(this.fieldParam.getSequenceType())
                && AndroidHelpers.isNotNull(this.fieldParam.getSequenceType().getSequential())) {
            isSequential = this.fieldParam.getSequenceType().getSequential();
        }
        sequential = isSequential;

        optionList = sortOptions(optionBeanList, isSequential);

        // Null when optionList is null or empty; loadOptions later turns a null here into a set.
        selectedOptions = toSelectedSet(this.optionList);
        optionListener = createOptionListener();

        // Validators start empty. A mandatory field gets a SelectionRule that is set up for single
        // or multi select.
        setValidators(new HashSet<>());
        if (fieldConfig.isMandatoryField()) {
            addValidator(new SelectionRule(fieldConfig.isMultiSelect()));
        }

        String selectQuery = fieldConfig.getSelectQuery();
        // Stays true when there is no select query. When there is one, it is true only if the
        // query has no dynamic filters. A query with dynamic filters therefore skips the API
        // request here.
        boolean dynamicFilter = true;
        if (null != selectQuery && !selectQuery.isEmpty()) {
            FieldSelectQuery fieldSelectQuery = AppConstants.gson.fromJson(selectQuery, FieldSelectQuery.class);
            dynamicFilter = AndroidHelpers.isNullOrEmptyList(fieldSelectQuery.getDynamicFilters());
        }


        // The context must be an AppCompatActivity for this cast. The response is handed to
        // onOptionsFetched.
        if (!optionsLoading && fieldConfig.isSelectOptionsFromApi() && dynamicFilter) {
            optionsLoading = true;
            SelectOptionHelper.loadOptionsFromApi(context, fieldConfig, formListener)
                    .observe(((AppCompatActivity) context),
                            response -> this.onOptionsFetched(fieldConfig, context, response));
        }
    }

    /**
     * Builds the initial options from SelectOptionHelper.getFieldOptions, marked against the
     * field's input value list by CollectionUtils.toOptionBeansSelected.
     */
    protected BaseFieldController(Context context, FieldInfo fieldConfig, FormListener formListener) {
        this(context, fieldConfig, CollectionUtils.toOptionBeansSelected(SelectOptionHelper.getFieldOptions(fieldConfig, formListener),
                fieldConfig.getInputValueList()), formListener);
    }

    /**
     * Returns the ids in the set's iteration order, or null for a null or empty set. As a result,
     * refresh writes an empty selection as a null input list.
     */
    private List<String> getSelectedIds(Set<OptionBean> optionBeanSet) {
        if (CollectionUtils.isNotEmpty(optionBeanSet)) {
            List<String> optionIdList = new ArrayList<>();
            for (OptionBean optionBean : optionBeanSet) {
                optionIdList.add(optionBean.getId());
            }
            return optionIdList;
        }
        return null;
    }

    /**
     * Keeps the options whose isSelected is true, in list order via a LinkedHashSet. Returns null
     * for a null or empty list, and an empty set when nothing is selected.
     */
    private Set<OptionBean> toSelectedSet(List<OptionBean> optionList) {
        if (CollectionUtils.isNotEmpty(optionList)) {
            Set<OptionBean> optionBeanSet = new LinkedHashSet<>();
            for (OptionBean optionBean : optionList) {
                if (optionBean.isSelected()) {
                    optionBeanSet.add(optionBean);
                }
            }
            return optionBeanSet;
        }
        return null;
    }

    private OptionSelectionCallback createOptionListener() {
        return option -> {
            onOptionChanged(option);
        };
    }

    /**
     * Applies one option toggle. Multi select adds or removes a single option; single select
     * replaces the whole selection. The set then goes into the model, refresh copies its ids to
     * the field config, and the selected values are dispatched to children. This order lets both
     * the config and the children see the updated set.
     */
    private void onOptionChanged(OptionBean option) {
        if (getFieldConfig().isMultiSelect()) {
            // Matching on id and value finds the stored instance even when the callback passes a
            // different object. Removing that instance removes the object that is actually in the
            // set.
            OptionBean selectedOption = findSelected(option);
            boolean selected = selectedOption != null;
            if (option.isSelected() && !selected) {
                // An option whose id is "-1" can be reported as selected but is never stored.
                if(!option.getId().equals("-1")) {
                    selectedOptions.add(option);
                }
            }

            if (!option.isSelected() && selected) {
                selectedOptions.remove(selectedOption);
            }
        } else {
            // Clearing first leaves at most one option. Deselecting the current option leaves the
            // selection empty.
            selectedOptions.clear();
            if(option.isSelected()) {
                if(!option.getId().equals("-1")) {
                    selectedOptions.add(option);
                }
            }
        }
        getModel().setValue(getName(), selectedOptions);
        refresh();

        notifySelectionChanged();
    }

    /**
     * Runs when the API response arrives. The API flag is cleared on the fetched config before it
     * replaces the field config, so later checks of isSelectOptionsFromApi on this field take the
     * local path, as in OptionSelectController.handleEvent.
     */
    private void onOptionsFetched(FieldInfo fieldConfig, Context context, FieldInfo fetchedConfig) {
        fetchedConfig.setSelectOptionsFromApi(false);
        setFieldConfig(fetchedConfig);

        // Stays false unless the selection group config and its hide-select-all value are both
        // present.
        boolean hideSelectAll = false;
        if (AndroidHelpers.isNotNull(fieldParam)
                && AndroidHelpers.isNotNull(fieldParam.getSelectionGroupConfig())
                && AndroidHelpers.isNotNull(fieldParam.getSelectionGroupConfig().getHideSelectAllOption())) {
            hideSelectAll = fieldParam.getSelectionGroupConfig().getHideSelectAllOption();
        }

        // Uses the original config's field type: SELECTIONGROUP when it matches, and SELECT for
        // any other type.
        String elementType = ElementType.SELECTIONGROUP.getValue().equals(fieldConfig.getFieldType())
                ? ElementType.SELECTIONGROUP.getValue()
                : ElementType.SELECT.getValue();
        List<OptionBean> optionBeanList = CollectionUtils.buildOptionListAllowAll(elementType,
                fetchedConfig.getValues(), fetchedConfig.getInputValue(), hideSelectAll);

        loadOptions(optionBeanList);

        // Validators are rebuilt from the fetched config, so its mandatory flag replaces the
        // original one.
        setValidators(new HashSet<>());
        if (fetchedConfig.isMandatoryField()) {
            addValidator(new SelectionRule(fetchedConfig.isMultiSelect()));
        }

        ((DynamicFormActivity) context).refreshForm();
    }

    @Override
    protected View createFieldView() {
        View view = LayoutInflater.from(getContext()).inflate(getLayoutId2(), null);
        // The selection is stored without notification before binding, so the views and the model
        // share the same set object.
        getModel().setValueButDoNotNotify(getName(), selectedOptions);
        bindOptionViews(view);
        return view;
    }

    /**
     * When isSequential is true and CollectionUtils.hasSequenceNumber returns false, returns a new
     * list sorted ascending by sequence number; for example, 3, 1, 2 becomes 1, 2, 3. Otherwise it
     * returns the input list itself. Integer.compare avoids the overflow that subtracting the
     * numbers could cause.
     */
    public List<OptionBean> sortOptions(List<OptionBean> options, boolean isSequential) {
        if (isSequential && !CollectionUtils.hasSequenceNumber(options)) {
            List<OptionBean> sortedOptions = new ArrayList<>(options);
            Collections.sort(sortedOptions, new Comparator<OptionBean>() {
                @Override
                public int compare(OptionBean o1, OptionBean o2) {
                    return Integer.compare(o1.getSequenceNumber(), o2.getSequenceNumber());
                }
            });
            return sortedOptions;
        } else {
            return options;
        }
    }

    public FieldConfigParam getFieldParam() {
        return fieldParam;
    }

    /** The parsed field configuration, as read by the Kotlin controllers (fieldConfigParam). */
    public FieldConfigParam getFieldConfigParam() {
        return fieldParam;
    }

    /** The parsed field configuration, as read by the Kotlin controllers (configParam). */
    public FieldConfigParam getConfigParam() {
        return fieldParam;
    }

    /**
     * Layout resource inflated by createFieldView; the inflated root is what bindOptionViews
     * receives.
     */
    public abstract int getLayoutId2();

    /**
     * Returns the same callback as getOptionSelectedListener, created once in the constructor.
     */
    public OptionSelectionCallback getOptionListener() {
        return optionListener;
    }

    public List<OptionBean> getOptionList() {
        return optionList;
    }

    /** Same list as getOptionList, under the name the option controllers use. */
    public List<OptionBean> getOptions() {
        return optionList;
    }

    /** Takes a rebuilt option list as the field's options and selection (see loadOptions). */
    protected void setOptions(List<OptionBean> options) {
        loadOptions(options);
    }

    public OptionSelectionCallback getOptionSelectedListener() {
        return optionListener;
    }

    /** The parsed field configuration, which holds the display settings (e.g. orientation). */
    public FieldConfigParam getDisplayConfig() {
        return fieldParam;
    }

    /**
     * Linear scan on id and value that returns the stored instance, or null if none matches.
     * Requires selectedOptions to be non-null.
     */
    protected OptionBean findSelected(OptionBean option) {
        for (OptionBean op : selectedOptions) {
            if (op.getId().equals(option.getId()) && op.getValue().equals(option.getValue())) {
                return op;
            }
        }
        return null;
    }


    /**
     * Both controllers here build an adapter over getOptionList and getOptionListener in this
     * method.
     */
    public abstract void bindOptionViews(View view);

    @Override
    public void refresh() {
        if (getFieldConfig() == null)
            return;

        // Reads the value back from the model rather than from selectedOptions. The cast expects a
        // Set under this field's name.
        Set<OptionBean> set = (Set<OptionBean>) getModel().getValue(getName());
        List<String> idList = getSelectedIds(set);

        // An empty or missing selection is stored as null, via getSelectedIds.
        getFieldConfig().setInputValueList(idList);
    }

    @Override
    public void setError(String error) {
        super.setError(error);
    }

    /**
     * Without a field config nothing changes. Otherwise a SelectionRule for single or multi select
     * is added, or removeValidator is called.
     */
    @Override
    public void setIsRequired(boolean isRequired) {
        if (AndroidHelpers.isNull(getFieldConfig())) {
            return;
        }
        if (isRequired) {
            addValidator(new SelectionRule(getFieldConfig().isMultiSelect()));
        } else {
            removeValidator();
        }
    }

    /**
     * Takes a freshly built option list (after an event or a reload) as the field's options and
     * selection; subclasses rebind their views after it.
     */
    protected void onSelectionChanged(Collection<OptionBean> optionBeanList) {
        loadOptions(optionBeanList);
    }

    /**
     * Replaces both the option list and the selection. The selection is taken from the isSelected
     * flags of the incoming options.
     */
    protected void loadOptions(Collection<OptionBean> optionBeanList) {
        AnalyticsLogger.logVerbose("***** loadOptions() optionBeanList : " + optionBeanList);
        if (optionList == null) {
            optionList = new ArrayList<>();
        } else {
            // The list is cleared in place rather than replaced, so anyone holding it from
            // getOptionList sees the new contents.
            optionList.clear();
        }

        if (selectedOptions == null) {
            selectedOptions = new HashSet<>();
        } else {
            // clear() empties the existing set object, which the model may still hold from an
            // earlier setValue, before toSelectedSet assigns a new set.
            selectedOptions.clear();
        }

        // With a null or empty input, both collections end up empty but non-null.
        if (CollectionUtils.isNotEmpty(optionBeanList)) {
            optionList.addAll(optionBeanList);

            selectedOptions = toSelectedSet(optionList);
        }
    }

    /**
     * Sends the selected values as a JSON array. For example, values a and b give ["a","b"], and
     * no selection gives [].
     */
    protected void notifySelectionChanged() {
        List<String> valueList = new ArrayList<>();
        if (selectedOptions != null) {
            for (OptionBean option : selectedOptions)
                valueList.add(option.getValue());
        }

        String eventData = AppConstants.gson.toJson(valueList);
        dispatchEventToChild(eventData);
    }

    @Override
    public List<ValidationError> validateInput() {
        List<ValidationError> errors = new ArrayList<>();

        if (getFieldParam() != null && getFieldParam().getSelectionGroupConfig() != null) {
            SelectionGroupParam config = getFieldParam().getSelectionGroupConfig();
            Integer minSelection = config.getLowerSelectionLimit();
            Integer maxSelection = config.getUpperSelectionLimit();

            if (minSelection != null && selectedOptions != null) {
                // For example, a minimum of 2 with one option selected fails with "Minimum 2
                // selection required".
                if (minSelection > selectedOptions.size()) {
                    errors.add(new ValidationError(getName(), getLabel()) {
                        @Override
                        public String getMessage(Resources resources) {
                            return "Minimum " + String.valueOf(minSelection) + " selection required";
                        }
                    });
                    String errorMsg = "Minimum " + minSelection + " selection required";
                    setError(errorMsg);
                    return errors;
                }
            }
            // Clears any earlier error once the minimum passes, before the maximum is checked.
            setError(null);

            if (maxSelection != null && selectedOptions != null) {
                // For example, a maximum of 3 with four options selected fails.
                if (maxSelection < selectedOptions.size()) {
                    errors.add(new ValidationError(getName(), getLabel()) {
                        @Override
                        public String getMessage(Resources resources) {
                            return "Maximum " + String.valueOf(maxSelection) + " selection allowed";
                        }
                    });
                    String errorMsg = "Maximum " + maxSelection + " selection allowed";
                    setError(errorMsg);
                    return errors;
                }
            }
            setError(null);
        }

        // Reached only when both limits pass or there is no selection group config.
        return super.validateInput();
    }


    /**
     * onOptionSelected forwards to onSelected, so implementations supply only onSelected, as
     * createOptionListener does.
     */
    public interface OptionSelectionCallback {
        void onSelected(OptionBean option);

        default void onOptionSelected(OptionBean option) {
            onSelected(option);
        }
    }
}
