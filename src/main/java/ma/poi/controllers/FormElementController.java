package ma.poi.controllers;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.json.AppConstants;
import dataRepository.DataRepository;
import dataRepository.backend.IBackendAPI;
import dataRepository.backend.templateAPI.enums.Orientation;
import dataRepository.backend.templateAPI.models.DynamicFilter;
import dataRepository.backend.templateAPI.models.FieldInfo;
import dataRepository.backend.templateAPI.models.FieldSelectQuery;
import dataRepository.preferences.ISharedPref;
import dataRepository.preferences.SharedPref;
import ma.poi.enums.EventType;
import ma.poi.inject.FormListener;
import ma.poi.models.Event;
import ma.poi.models.FormModel;
import validation.ValidationError;

/**
 * One element of a form, bound by its name to a value of the form model. The view is created on
 * first use and kept; the subclass builds it, shows the model value in refresh() and shows or
 * clears an error in setError().
 */
public abstract class FormElementController {

    protected final Context mContext;
    protected final FormListener mFormListener;
    protected IBackendAPI backendAPI;
    protected ISharedPref sharedPref;

    private final String name;
    private FieldInfo fieldConfig;
    private FormModel model;
    /** The form this element belongs to; set when its section is added to a form. */
    FormController formController;
    private View view;

    protected FormElementController(Context context, String name, FormListener formListener) {
        this.mContext = context;
        this.name = name;
        this.mFormListener = formListener;
        // Group controllers are built without a context and never load images.
        if (context != null) {
            this.sharedPref = SharedPref.getInstance(context);
            this.backendAPI = DataRepository.getInstance(context).getBackendAPI();
        }
    }

    protected abstract View createView();

    /**
     * Shows the current model value in the view.
     */
    public abstract void refresh();

    /**
     * Shows the error, or clears it when the message is null or empty.
     */
    public abstract void setError(String message);

    public Context getContext() {
        return mContext;
    }

    public String getName() {
        return name;
    }

    public FieldInfo getFieldConfig() {
        return fieldConfig;
    }

    public void setFieldConfig(FieldInfo fieldConfig) {
        this.fieldConfig = fieldConfig;
    }

    public FormModel getModel() {
        return model;
    }

    /**
     * Returns this element, so a refresh can follow.
     */
    public FormElementController setModel(FormModel model) {
        this.model = model;
        return this;
    }

    void setFormController(FormController formController) {
        this.formController = formController;
    }

    /**
     * Creates the view on the first call and returns the same view afterwards.
     */
    public View getView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }

    public boolean isViewCreated() {
        return view != null;
    }

    /**
     * An element whose view was never created, or is hidden, is not visible.
     */
    public boolean isVisible() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public void focus() {
        if (view != null) {
            view.requestFocus();
        }
    }

    /**
     * Labeled fields are laid out with the label above the input unless a subclass says otherwise.
     */
    public Orientation getElementDisplayType() {
        return Orientation.VERTICAL;
    }

    public void setIsRequired(boolean required) {
        if (fieldConfig != null) {
            fieldConfig.setMandatoryField(required);
        }
    }

    /**
     * An element without rules accepts any input.
     */
    public List<ValidationError> validateInput() {
        return new ArrayList<>();
    }

    /**
     * Called when a parent field's value changed. A plain element shows nothing that depends on
     * other fields; choice fields override this to reload their options.
     */
    public void handleEvent(Event event) {
    }

    /**
     * Tells the form listener about the new value, then sends it to every element of the form whose
     * select query names this element as a dynamic-filter parent.
     */
    protected void dispatchEventToChild(String data) {
        if (mFormListener != null && name != null) {
            // The listener takes no null data, so a cleared value goes out as "".
            mFormListener.notifyEvent(name, data == null ? "" : data);
        }
        if (formController == null) {
            return;
        }
        for (FormElementController element : formController.getAllElements()) {
            if (element != this && isChildOf(element)) {
                element.handleEvent(new Event(EventType.CHILD_FIELD, name, element.getName(), data, null));
            }
        }
    }

    private boolean isChildOf(FormElementController element) {
        FieldInfo childConfig = element.getFieldConfig();
        if (childConfig == null || childConfig.getSelectQuery() == null || childConfig.getSelectQuery().isEmpty()) {
            return false;
        }
        FieldSelectQuery selectQuery = AppConstants.gson.fromJson(childConfig.getSelectQuery(), FieldSelectQuery.class);
        if (selectQuery == null || selectQuery.getDynamicFilters() == null) {
            return false;
        }
        for (DynamicFilter dynamicFilter : selectQuery.getDynamicFilters()) {
            if (name != null && name.equals(dynamicFilter.getParentFieldName())) {
                return true;
            }
        }
        return false;
    }
}
