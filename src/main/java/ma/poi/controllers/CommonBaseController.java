package ma.poi.controllers;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import dataRepository.backend.templateAPI.models.FieldInfo;
import ma.poi.inject.FormListener;
import validation.ValidationError;
import validation.ValidationRule;

/**
 * Base for fields that build their whole view themselves from a field configuration. The rules
 * added through addValidator are checked against the model value stored under the field's name.
 */
public abstract class CommonBaseController extends FormElementController {

    private final Set<ValidationRule> validators = new LinkedHashSet<>();

    public CommonBaseController(Context context, FieldInfo fieldInfo, FormListener formListener) {
        super(context, fieldInfo.getName(), formListener);
        setFieldConfig(fieldInfo);
    }

    public void addValidator(ValidationRule validator) {
        validators.add(validator);
    }

    /**
     * Runs every rule in the order added and collects the errors; an empty list means valid.
     */
    @Override
    public List<ValidationError> validateInput() {
        List<ValidationError> errors = new ArrayList<>();
        Object value = getModel().getValue(getName());
        String label = getFieldConfig() != null ? getFieldConfig().getLabel() : getName();
        for (ValidationRule validator : validators) {
            ValidationError error = validator.validate(value, getName(), label);
            if (error != null) {
                errors.add(error);
            }
        }
        return errors;
    }
}
