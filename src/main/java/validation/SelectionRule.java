/*
 * Null always fails and any ArrayList passes, even an empty one; any other input is cast to a Set
 * and fails when it is empty.
 */
package validation;

import java.util.ArrayList;
import java.util.Set;

import analytics.CollectionUtils;

public class SelectionRule implements ValidationRule {

    /**
     * Only chooses the wording of the error; it does not let null pass.
     */
    private boolean required;

    public SelectionRule(boolean required) {
        this.required = required;
    }

    @Override
    public ValidationError validate(final Object inputData, final String fieldKey, final String fieldLabel) {
        if (inputData ==null) {
            return new OptionsError(fieldKey, fieldLabel, required);
        }
        else if (inputData instanceof ArrayList) {
            return null;
        }
        // Input that is neither null, an ArrayList nor a Set throws ClassCastException at this
        // cast.
        if(!CollectionUtils.isNotEmpty((Set<String>) inputData)) {
            return new OptionsError(fieldKey, fieldLabel, required);
        }

        return null;
    }
}
