/*
 * Groups nested form fields under a title and publishes their values as one nested model under the
 * group's own name. Subclasses create the children in addNestedElements. createView then points
 * each child at the private MapFormModel and stores that model in the parent form's model.
 * validateInput gathers errors from the children that can validate and tags them with the group's
 * name.
 */
package app.form.camera;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dataRepository.backend.templateAPI.models.FieldInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ma.dista.R;
import ma.poi.controllers.FormElementController;
import ma.poi.controllers.LabeledFieldController;
import ma.poi.models.FormModel;
import ma.poi.models.MapFormModel;
import ma.poi.views.BaseFieldController;

import validation.ValidationError;

import analytics.CollectionUtils;

public abstract class SpinnerAndOptionController extends FormElementController {
    private LinearLayout container;
    private String title;
    /**
     * getElements returns this list itself, so children added through it are the ones createView
     * and validateInput work on.
     */
    private List<FormElementController> elements = new ArrayList<>();
    private Map<String, FormElementController> elementsByName;
    /**
     * The children store their values here instead of in the parent form's model.
     */
    private FormModel model = new MapFormModel();

    /**
     * Each error gets the group's name as its field name, so every nested error is reported
     * against the group, and its field label is set from the error's own label.
     */
    private List<ValidationError> configureElements(List<ValidationError> validationErrors) {
        for (ValidationError error : validationErrors) {
            error.setFieldLabel(error.getLabel());
            error.setFieldName(getName());
        }

        return validationErrors;
    }

    public List<FormElementController> getElements() {
        return elements;
    }
    public FormElementController getElement(String name) {
        return elementsByName.get(name);
    }

    public List<ValidationError> validateInput() {
        List<ValidationError> list = new ArrayList<>();
        for (FormElementController e : getElements()) {
            List<ValidationError> validationResults;
            // Only LabeledFieldController and BaseFieldController children are validated; any
            // other element adds no errors.
            if (e instanceof LabeledFieldController) {
                validationResults = ((LabeledFieldController) e).validateInput();
            } else if (e instanceof BaseFieldController) {
                validationResults = ((BaseFieldController) e).validateInput();
            } else {
                continue;
            }

            list.addAll(validationResults);
        }
        return configureElements(list);
    }

    @Override
    protected View createView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.form_spinner_and_option_controller, null);
        container = root.findViewById(R.id.lin_lay_spinner_and_option);
        ((TextView)root.findViewById(R.id.tv_spinner_and_option)).setText(title);
        List<FieldInfo> fields = getFieldConfig().getNestedFieldList();
        // Fails at view creation when the nested field list is null or empty.
        if (!CollectionUtils.isNotEmpty(fields)) {
            throw new IllegalArgumentException("Nested Field List is Null/Empty");
        }
        addNestedElements(fields);
        // The children keep their values in the nested model, which the group publishes as its own
        // value once they have been added.
        for (FormElementController element : elements) element.setModel(this.model);
        getModel().setValue(getName(), this.model);

        return root;
    }

    /**
     * Adds the nested form elements for the given fields.
     * @param fields
     */
    public abstract void addNestedElements(List<FieldInfo> fields);

    protected SpinnerAndOptionController() {
        super(null, null, null);
    }

    @Override
    public void setError(String error) {
        // nothing
    }

    @Override
    public void refresh() {
        // nothing
    }
}
