/*
 * Validation error whose message is the text passed in, returned unchanged, without using
 * resources.
 */
package validation;

import android.content.res.Resources;

public class CustomError extends ValidationError {

    private String customMessage;

    public CustomError(String fieldKey, String fieldLabel, String message) {
        super(fieldKey, fieldLabel);
        this.customMessage = message;
    }

    @Override
    public String getMessage(Resources resources) {
        return customMessage;
    }
}
