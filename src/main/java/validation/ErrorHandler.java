/*
 * Contract for showing a list of validation errors and for clearing them.
 */
package validation;

import java.util.List;

public interface ErrorHandler {

    void showErrors(final List<ValidationError> errors);

    void clearErrors();

}
