/*
 * Drives a searchable drop-down form field where the user picks one or several options;
 * onItemClick treats index 0 as a "Select All" row unless the configuration hides it. The option
 * list is built in the constructor and rebuilt on form events. bindOptionViews stores the view,
 * and rebuildOptions then creates the adapter and marks the options named by the field's input
 * values. Taps come through onItemClick, which updates each option's isSelected flag and the
 * selectedOptions collection, writes them to the model under the field name and refreshes the
 * view. Whenever the options change, values injected by the form listener are re-applied in a task
 * posted to a Handler.
 */
package app.summary

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import analytics.AnalyticsLogger
import analytics.CollectionUtils
import app.helpers.AndroidHelpers
import app.json.AppConstants
import app.widgets.CustomSpinnerAdapter
import dataRepository.backend.templateAPI.FieldConfigParam
import dataRepository.backend.templateAPI.models.FieldInfo
import dataRepository.backend.templateAPI.models.SelectFieldInfo
import dataRepository.beans.OptionBean
import dataRepository.enums.ElementType
import ma.dista.R
import ma.poi.inject.FormListener
import ma.poi.models.Event
import ma.poi.views.BaseFieldController
import ma.poi.views.MultiSelectDropDownWithSearch
import org.json.JSONArray
import org.json.JSONException
import survey.options.SelectOptionHelper

/**
 * The base class receives the option list built from the field's options and input value, with the
 * hideSelectAllOption flag; a missing selection-group config counts as not hidden.
 */
class MultiSelectDropDownController(
    context: Context,
    fieldInfo: FieldInfo,
    iFormListener: FormListener?,
    fieldConfigParam: FieldConfigParam
) : BaseFieldController(
    context,
    fieldInfo,
    CollectionUtils.buildOptionListAllowAll(
        ElementType.SELECTIONGROUP.value,
        SelectOptionHelper.getFieldOptions(fieldInfo, iFormListener),
        fieldInfo.inputValue,
        fieldConfigParam.selectionGroupConfig?.hideSelectAllOption ?: false
    ),
    iFormListener
), CustomSpinnerAdapter.OnItemClickListener {

    /**
     * Stays null until bindOptionViews runs; until then rebuildOptions returns early and the view
     * updates elsewhere do nothing.
     */
    private var dropDown: MultiSelectDropDownWithSearch? = null
    /**
     * A new adapter is made by each rebuildOptions call, so it first exists only after
     * bindOptionViews.
     */
    private lateinit var adapter: CustomSpinnerAdapter
    /**
     * Kept from the constructor so onSelectionChanged can read the listener's injected values.
     */
    private var formListener: FormListener? = null

    override fun getLayoutId2(): Int {
        return R.layout.item_multi_select_controller
    }

    init {
        formListener = iFormListener
    }

    // Pre-selects the options listed under the configured key of the injected values
    private fun applyInjectedValues(
        injectedValues: Map<String?, Any?>?,
        fieldConfigParam: FieldConfigParam?,
        selectOptionList: Collection<OptionBean>?
    ) {
        if (AndroidHelpers.isNotEmptyMap(injectedValues)) {
            val injectedValuesByKey: String? = fieldConfigParam?.selectionGroupConfig?.injectedValuesByKey
            if (AndroidHelpers.isNotEmptyString(injectedValuesByKey)) {
                // The work is posted rather than run now, so it runs after the current call,
                // including the rest of onSelectionChanged, has finished.
                Handler().post { applyInjectedValuesAsync(injectedValues, injectedValuesByKey, selectOptionList, fieldConfigParam) }
            }
        }
    }

    private fun applyInjectedValuesAsync(
        injectedValues: Map<String?, Any?>?,
        injectedValuesByKey: String?,
        selectOptionList: Collection<OptionBean>?,
        fieldConfigParam: FieldConfigParam?
    ) {
        try {
            // The values are a JSON array's text, or a list (as Gson reads one), written as JSON
            // (its toString is no JSON when a value holds a space). A missing key gives the text
            // "null": JSONArray then throws JSONException and, with nothing to pre-select, the
            // catch below ignores it (onSelectionChanged has already passed the options on).
            val values = injectedValues!![injectedValuesByKey].let { if (it is String) it else AppConstants.gson.toJson(it) }
            if (AndroidHelpers.isNotEmptyString(values)) {
                val valuesArray = JSONArray(values)
                val valuesArrayLength = valuesArray.length()
                for (i in 0 until valuesArrayLength) {
                    val value = valuesArray.getString(i)
                    // Each array element selects the first option with an equal value; unmatched
                    // values are ignored, and no option is ever deselected here.
                    selectOptionByValue(value, selectOptionList)
                }
                val selectionCountEnabled = fieldConfigParam?.selectionGroupConfig?.selectionCountEnabled ?: false
                selectOptionList?.let {
                    // The view receives only the selected options, with the "Select All" row left
                    // out by its value.
                    dropDown?.setSelectedItems(it.filter {
                        it.isSelected && it.value != "Select All"
                    }.toMutableList(), selectionCountEnabled)
                }
                // Calls the base version directly, because the override would call
                // applyInjectedValues again and post this same task over and over.
                super.onSelectionChanged(selectOptionList)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun selectOptionByValue(value: String, selectOptionList: Collection<OptionBean>?) {
        if (null != selectOptionList && selectOptionList.isNotEmpty()) {
            for (selectOptionBean in selectOptionList) {
                if (selectOptionBean.value == value) {
                    selectOptionBean.isSelected = true
                    break
                }
            }
        }
    }

    private fun rebuildOptions() {
        // Has no effect until bindOptionViews has stored the view.
        val dropDown = dropDown ?: return
        // The new adapter wraps the current optionList, so it has to be rebuilt each time
        // optionList is replaced.
        adapter = CustomSpinnerAdapter(context, optionList)
        adapter.setOnItemClickListener(this)
        dropDown.setAdapterAndConfig(adapter, fieldConfigParam)
        val selectionCountEnabled = fieldConfigParam?.selectionGroupConfig?.selectionCountEnabled ?: false
        // Marks and collects the options named by the field's input values, so a value set before
        // the view was bound shows as selected.
        val selectedList = filterSelectedOptions(fieldConfig, optionList)
        if (AndroidHelpers.isNotEmptyList(selectedList)) {
            selectedOptions.addAll(selectedList)
        }
        this.dropDown?.setSelectedItems(selectedList.toMutableList(), selectionCountEnabled)
        adapter.notifyDataSetChanged()
    }

    // Marks the options whose id is among the field's input values as selected and returns them
    fun filterSelectedOptions(
        fieldInfo: FieldInfo,
        optionList: List<OptionBean>
    ): List<OptionBean> {
        // Example: input values "2" and "5" against option ids "-1", "2", "3", "5" return and mark
        // the options with ids 2 and 5. A null list returns nothing. Options already selected but
        // not listed keep their flag but are not returned.
        val selectedOptions = fieldInfo.inputValueList
        var isSelected: Boolean
        return optionList.filter {
            isSelected = selectedOptions?.any { id -> id == it.id } == true
            if (isSelected) {
                it.isSelected = true
            }
            isSelected
        }
    }

    /**
     * Turns options back into their field infos in the same order, so refresh can rebuild the
     * option list from the current options.
     */
    private fun toSelectFieldInfos(selectOptionList: List<OptionBean>): List<SelectFieldInfo> {
        val selectFieldInfoList = ArrayList<SelectFieldInfo>()
        val selectOptionListSize = selectOptionList.size
        var optionBean: OptionBean
        for (i in 0 until selectOptionListSize) {
            optionBean = selectOptionList[i]
            selectFieldInfoList.add(optionBean.selectFieldInfo)
        }
        return selectFieldInfoList
    }

    /**
     * The position indexes optionList, which includes the "Select All" row when it is shown.
     */
    override fun onItemClick(v: View?, optionSelected: Int) {
        val selectionCountEnabled = fieldConfigParam?.selectionGroupConfig?.selectionCountEnabled ?: false
        val selectOption = optionList[optionSelected]

        // Single-select mode makes the clicked option the only selected one, and the only one in
        // selectedOptions (none for the "-1" row).
        if (!fieldConfig.isMultiSelect) {
            selectedOptions.clear()
            for (option in optionList) {
                option.isSelected = option.id == selectOption.id
            }
            if ("-1" != selectOption.id) selectedOptions.add(selectOption)
        } else if (optionSelected == 0 && selectOption.isSelected && configParam?.selectionGroupConfig?.hideSelectAllOption != true) {
            selectedOptions.clear()
            for (option in optionList) {
                option.isSelected = false
            }
        } else if (optionSelected == 0 && configParam?.selectionGroupConfig?.hideSelectAllOption != true) {
            selectedOptions.clear()
            for (option in optionList) {
                option.isSelected = true
            }
            // Every option but the "Select All" row itself, as other selections leave out "-1".
            selectedOptions.addAll(optionList.subList(1, optionList.size))
        } else {
            // The "Select All" row is shown unless the configuration hides it, as the options
            // were built; it is cleared when another option is tapped.
            if (configParam?.selectionGroupConfig?.hideSelectAllOption != true)
                optionList[0].isSelected = false
            // Flips the tapped option's state.
            selectOption.isSelected = !selectOption.isSelected

            // This assumes at least one option exists. If every option after index 0 is selected,
            // the shown "Select All" row at index 0 is marked selected.
            val remainingOptions = optionList.subList(1, optionList.size)
            val allSelected = remainingOptions.all { it.isSelected }
            if (allSelected && configParam?.selectionGroupConfig?.hideSelectAllOption != true) {
                optionList[0].isSelected = true
            }

            // Example: with rows Select All, A and B all clear, tapping B clears row 0, selects B
            // and adds it. Tapping A then selects A, finds every row after index 0 selected, marks
            // row 0, and leaves selectedOptions holding B then A.
            if (fieldConfig.isMultiSelect) {
                val optionSelected = findSelected(selectOption)
                // The option is added only when it became selected, findSelected returns null for
                // it, and it is not the "-1" row. It is removed only when it became unselected and
                // findSelected returned an entry.
                if (selectOption.isSelected && optionSelected == null
                    && "-1" != selectOption.id
                ) {
                    selectedOptions.add(selectOption)
                }
                if (!selectOption.isSelected && optionSelected != null) {
                    selectedOptions.remove(optionSelected)
                }
            } else {
                selectedOptions.clear()
                if (selectOption.isSelected
                    && "-1" != selectOption.id) {
                    selectedOptions.add(selectOption)
                }
            }
        }

        // The model is written before refresh because refresh's non-selection-group path reads the
        // selection back from the model under the field name.
        model.setValue(name, selectedOptions)
        refresh()
        notifySelectionChanged()
        // The view shows the selected options without the "Select All" row.
        dropDown?.setSelectedItems(optionList.filter {
            it.isSelected && it.value != "Select All"
        }.toMutableList(), selectionCountEnabled)

        adapter.notifyDataSetChanged()
    }


    override fun containerViewHeight(): Int {
        return 54
    }

    override fun handleEvent(fieldEvent: Event) {
        super.handleEvent(fieldEvent)
        StringBuilder().append("handleEvent() name: ")
            .append(name).append(" fieldEvent: ").append(fieldEvent)
        // Events without data leave the options as they are, after the base class has handled
        // them.
        val data = fieldEvent.data
        if (data == null || data.isEmpty()) return
        if (fieldConfig.isSelectOptionsFromApi) {
            val optionsResult = SelectOptionHelper.loadOptionsOnEvent(
                mContext, fieldEvent, fieldConfig,
                mFormListener
            )
            // The context must be an AppCompatActivity, which acts as the lifecycle owner. Each
            // delivered result replaces the options through onSelectionChanged, which also
            // re-applies injected values.
            optionsResult.observe(
                mContext as AppCompatActivity
            ) {
                (onSelectionChanged(CollectionUtils.buildOptionListAllowAll(
                    ElementType.SELECTIONGROUP.value, it, fieldConfig.inputValue,
                    fieldConfigParam.selectionGroupConfig?.hideSelectAllOption ?: false
                )))
                // Rebuilds the adapter on the replaced optionList and marks the input values
                // again.
                rebuildOptions()
            }
        } else {
            // Options are worked out at once from the listener's injected values and the event,
            // with no observer involved.
            val optionValueList = SelectOptionHelper.getOptionsOnEvent(
                mFormListener.injectedValues, fieldEvent, fieldConfig
            )
            AnalyticsLogger.logVerboseWithTag(
                TAG, "handleEvent() name: " + name +
                        " optionValueList: " + optionValueList
            )
            (onSelectionChanged(CollectionUtils.buildOptionListAllowAll(
                ElementType.SELECTIONGROUP.value, optionValueList, fieldConfig.inputValue,
                fieldConfigParam.selectionGroupConfig?.hideSelectAllOption ?: false
            )))
            rebuildOptions()
        }
    }

    override fun bindOptionViews(view: View) {
        // The bound view must be a MultiSelectDropDownWithSearch, or the cast throws.
        dropDown = view as MultiSelectDropDownWithSearch
        // Read-only fields are shown disabled.
        dropDown!!.isEnabled = !fieldConfig.isReadOnlyField
        // This is the first point where rebuildOptions can create the adapter.
        rebuildOptions()
    }

    override fun refresh() {
        // Selection-group fields use only the base refresh. Enum valueOf throws
        // IllegalArgumentException when fieldType names no ElementType constant.
        if (ElementType.valueOf(fieldConfig.fieldType)
            == ElementType.SELECTIONGROUP
        ) {
            super.refresh()
            return
        } else fieldConfig ?: return
        // Anything other than a Set of options in the model counts as no selection.
        val selectOptionList = model.getValue(name) as? Set<OptionBean> ?: setOf()
        AnalyticsLogger.logVerboseWithTag(
            TAG, "refresh() name: " + name +
                    " selectedOptionList: " + selectOptionList
        )
        if (!selectOptionList.isEmpty()) {
            setError(null)
            val selectOption = selectOptionList.firstOrNull()
            // The first option of the set fills inputValue, using its value or its id as
            // isSelectKeyFromValues chooses.
            fieldConfig.inputValue = if (fieldConfig.isSelectKeyFromValues)
                selectOption?.value
            else
                selectOption?.id
        } else {
            fieldConfig.inputValue = null
            // With no selection, the options are rebuilt from their own field infos with
            // inputValue now null, and onSelectionChanged re-applies injected values.
            onSelectionChanged(
                CollectionUtils.buildOptionListAllowAll(
                    ElementType.SELECTIONGROUP.value, toSelectFieldInfos(optionList),
                    fieldConfig.inputValue, fieldConfigParam.selectionGroupConfig?.hideSelectAllOption ?: false
                )
            )
            // The adapter must already exist here, so this path expects bindOptionViews to have
            // run; otherwise the lateinit access throws.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onSelectionChanged(selectOptionList: Collection<OptionBean>?) {
        // The passed list becomes the options; every selection change then re-applies the
        // injected values when they are present.
        super.onSelectionChanged(selectOptionList)
        // Nothing is posted when the injected values or the configured key are empty.
        applyInjectedValues(formListener?.injectedValues,
            fieldConfigParam, selectOptionList)
    }

    companion object {
        /**
         * Tag for the verbose log lines written in handleEvent and refresh.
         */
        private const val TAG = "MultiSelectDropDownWithSearchController"
    }

}
