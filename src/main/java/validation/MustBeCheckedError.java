/*
 * Error for a required box left unticked; its message is built like EmptyValueError's: the label,
 * then the localized required-field text.
 */
package validation;

import android.content.res.Resources;

import utils.BaseApplication;

public class MustBeCheckedError extends ValidationError {

    public MustBeCheckedError(String fieldKey, String fieldLabel) {
        super(fieldKey, fieldLabel);
    }

    @Override
    public String getMessage(Resources resources) {
        return String.format("%s " + BaseApplication.getLanguageValueFromKey("requiredFieldErrorMsg"), getFieldLabel());
    }
}
