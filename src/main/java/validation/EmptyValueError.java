/*
 * Error for a missing value; its message is the field label, then the localized required-field
 * text.
 */
package validation;

import android.content.res.Resources;

import utils.BaseApplication;

public class EmptyValueError extends ValidationError {

    public EmptyValueError(final String key, final String label) {
        super(key, label);
    }

    @Override
    public String getMessage(final Resources resources) {
        return String.format("%s " + BaseApplication.getLanguageValueFromKey("requiredFieldErrorMsg"), getFieldLabel());
    }
}
