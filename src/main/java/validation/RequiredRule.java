/*
 * Fails on null or on an empty string; any other value, including an empty collection, passes.
 */
package validation;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public class RequiredRule implements ValidationRule {

    @Override
    public ValidationError validate(final Object inputData, final String key, final String label) {
        if (inputData == null || inputData instanceof String && TextUtils.isEmpty((String) inputData)) {
            return new EmptyValueError(key, label);
        }
        return null;
    }

    // Every instance of this rule is equal to every other one.
    @Override
    public boolean equals(@Nullable Object o) {
        return super.equals(o) || o!=null && getClass() == o.getClass();
    }

    @Override
    public int hashCode() {
        // A constant hash agrees with equals, which treats all instances as equal.
        return 0;
    }
}
