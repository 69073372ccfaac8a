/*
 * Base for validation failures. It holds the field key that locates the form element, the label
 * used in messages, an optional tag and the reporting group's name. Subclasses supply the message
 * text.
 */
package validation;

import android.content.res.Resources;

public abstract class ValidationError  {

    private String fieldKey;
    /**
     * Null until setTag is called; no constructor sets it.
     */
    private String tag;
    private String fieldLabel;
    /** Name of the group element reporting this error; null when the field reports it itself. */
    private String fieldName;


    public ValidationError(final String key, final String label){
        this.fieldKey = key;
        this.fieldLabel = label;
    }

    public String getFieldLabel() {
        return fieldLabel;
    }

    /**
     * Subclasses may ignore resources and use text from elsewhere.
     */
    public abstract String getMessage(final Resources resources);

    public String getFieldKey() {
        return fieldKey;
    }

    public String getTag() {
        return tag;
    }

    public void setFieldKey(String key) {
        this.fieldKey = key;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns the same value as getFieldLabel.
     */
    public String getLabel() {
        return fieldLabel;
    }

    public void setFieldLabel(String fieldLabel) {
        this.fieldLabel = fieldLabel;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }
}
