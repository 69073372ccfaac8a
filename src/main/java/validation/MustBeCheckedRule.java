/*
 * Fails only when the input is false; null passes, and a non-Boolean value throws
 * ClassCastException at the cast.
 */
package validation;

public class MustBeCheckedRule implements ValidationRule {

    @Override
    public ValidationError validate(Object inputData, String key, String label) {
        if(null != inputData && !(boolean) inputData) {
            return new MustBeCheckedError(key, label);
        }
        return null;
    }
}
