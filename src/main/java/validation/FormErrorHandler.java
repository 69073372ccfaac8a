/*
 * Shows validation errors on the form's element controllers, looked up by each error's field key,
 * and clears them by walking every section.
 */
package validation;

import android.content.Context;
import android.content.res.Resources;

import java.util.List;

import ma.poi.controllers.FormController;
import ma.poi.controllers.FormElementController;
import ma.poi.controllers.FormSectionController;

public class FormErrorHandler implements ErrorHandler {

    private final Context context;
    private final FormController formController;

    public FormErrorHandler(final Context context, final FormController formController) {
        this.context = context;
        this.formController = formController;
    }

    @Override
    public void showErrors(final List<ValidationError> errors) {

        final Resources resources = context.getResources();
        for (final ValidationError error : errors) {
            // The looked-up controller is used without a null check, so each error key must name
            // an element of this form.
            final FormElementController elementController = formController.getElement(error.getFieldKey());
            elementController.setError(error.getMessage(resources));
        }
    }

    @Override
    public void clearErrors() {
        // Clears every element in every section, not only the ones that showed an error.
        for (FormSectionController sectionController : formController.getSections()) {
            for (FormElementController elementController : sectionController.getElements()) {
                elementController.setError(null);
            }
        }
    }
}
