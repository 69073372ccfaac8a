/*
 * Checks one field value and returns an error, or null when the value passes.
 */
package validation;

public interface ValidationRule {

    ValidationError validate(Object inputData, String key, String label);

}
