/*
 * Error for an option field. Its message has two lines: the label with the required-field text,
 * then a prompt to select an option.
 */
package validation;

import android.content.res.Resources;

import utils.BaseApplication;

public class OptionsError extends ValidationError {

    /**
     * Picks the second line: true asks for at least one option, false asks for one option.
     */
    private boolean atLeastOne;

    public OptionsError(String fieldKey, String fieldLabel, boolean atLeastOne) {
        super(fieldKey, fieldLabel);
        this.atLeastOne = atLeastOne;
    }

    @Override
    public String getMessage(Resources resources) {
        return new StringBuilder()
                .append(String.format("%s " + BaseApplication.getLanguageValueFromKey("requiredFieldErrorMsg"), getFieldLabel()))
                .append("\n")
                .append(BaseApplication.getLanguageValueFromKey(atLeastOne ? "pleaseSelectAtleastOneOption" : "pleaseSelectOneOption"))
                .toString();
    }
}
