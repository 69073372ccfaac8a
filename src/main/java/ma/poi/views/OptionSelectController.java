/*
 * Selection field that shows its options in a two-span grid through OptionSelectAdapter, and
 * rebuilds them when an event with data arrives. Rebuilt options come either from an API request,
 * applied by applyFetchedOptions when the response arrives, or from SelectOptionHelper using the
 * form's current values. Both paths go through loadOptions and then push getOptionList to the
 * adapter. The adapter exists only after bindOptionViews, which also dispatches the current
 * selection to child fields.
 */
package ma.poi.views;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import widgets.OptionSelectAdapter;

import dataRepository.backend.templateAPI.enums.Orientation;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.backend.templateAPI.models.SelectFieldInfo;
import dataRepository.beans.OptionBean;
import dataRepository.enums.ElementType;

import java.util.List;

import ma.dista.R;
import ma.poi.inject.FormListener;
import ma.poi.models.Event;

import analytics.CollectionUtils;
import analytics.AnalyticsLogger;
import survey.options.SelectOptionHelper;

public class OptionSelectController extends BaseFieldController {

    private RecyclerView recyclerView;
    /**
     * Used for the AppCompatActivity cast in handleEvent and for the grid layout manager.
     */
    private Context context;
    /**
     * Null until bindOptionViews runs.
     */
    private OptionSelectAdapter adapter;

    public OptionSelectController(Context context, FieldInfo fieldConfig, FormListener formListener) {
        super(context, fieldConfig, formListener);
        this.context = context;
    }

    /**
     * Takes the raw list from the API response and builds SELECT options marked against the
     * field's single input value. It then loads them and refreshes the adapter.
     */
    private void applyFetchedOptions(List optionBeans) {
        String elementType = ElementType.SELECT.getValue();
        List<OptionBean> optionBeanList = CollectionUtils.buildOptionList(elementType, optionBeans, getFieldConfig().getInputValue());

        loadOptions(optionBeanList);
        refreshOptions();
    }

    @Override
    public void handleEvent(Event event) {
        // The base handling runs first. An event with null or empty data changes nothing further
        // here.
        super.handleEvent(event);
        new StringBuilder().append("name").append(this.getName()).append(" event:").append(event);
        if (event.getData() != null && !event.getData().isEmpty()) {
            // The API path replaces options only when the response arrives, and applyFetchedOptions
            // refreshes the adapter then. refreshOptions below runs right away as well.
            if (getFieldConfig().isSelectOptionsFromApi()) {
                SelectOptionHelper.loadOptionsOnEvent(context, event,
                                getFieldConfig(), this.mFormListener)
                        .observe(((AppCompatActivity) context),
                                response -> applyFetchedOptions(response));
            } else {
                // The local path derives options from the listener's current form values and the
                // event, marks them against the input value list, and loads them right away.
                List<SelectFieldInfo> valueList = SelectOptionHelper.getOptionsOnEvent(mFormListener.getValues(),
                        event, this.getFieldConfig());
                AnalyticsLogger.logVerboseWithTag("OptionSelectorController", "handleEvent() " +
                        "name: " + getName() +
                        " optionValueList: " + valueList);

                List<OptionBean> optionBeanList = CollectionUtils.toOptionBeansSelected(valueList, getFieldConfig().getInputValueList());
                loadOptions(optionBeanList);
            }
            refreshOptions();
        }
    }

    @Override
    protected boolean isBorderEnabled() {
        return true;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.item_option_select_controller;
    }


    @Override
    public void bindOptionViews(View view) {
        recyclerView = (RecyclerView) view;
        // Only HORIZONTAL scrolls sideways. VERTICAL, a null orientation or a missing config all
        // give a vertical grid, with two spans either way.
        Orientation displayOrientation = (getFieldParam() != null && getFieldParam().getSelectionGroupConfig() != null)
                ? getFieldParam().getSelectionGroupConfig().getDisplayOrientation() : Orientation.VERTICAL;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2,
                Orientation.HORIZONTAL.equals(displayOrientation)
                        ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Multi select and read-only mode are read from the field config at bind time.
        adapter = new OptionSelectAdapter(getContext(),
                getFieldConfig().isMultiSelect(), getOptionListener());
        adapter.setReadOnly(getFieldConfig().isReadOnlyField());
        recyclerView.setAdapter(adapter);

        // Options are set after the adapter is attached. notifySelectionChanged then sends the
        // current values to child fields each time the views are bound.
        adapter.setOptions(getOptionList());
        notifySelectionChanged();
    }


    /**
     * Does nothing until bindOptionViews has created the adapter.
     */
    public void refreshOptions() {
        if (null != adapter) {
            adapter.setOptions(getOptionList());
        }
    }
}
