/*
 * One key and value pair in a materialized entity, optionally carrying a list of input values, a
 * free-text field type, a FieldDataType and repeating sections. Each Section holds its own list of
 * Field, so the data forms a tree of any depth. A Field may contain Sections whose Fields contain
 * further Sections.
 */
package dataRepository.backend.bigQueryAPI.model;

import dataRepository.backend.templateAPI.models.FieldDataType;

import java.util.List;

public class Field {
    private String key;
    private String value;
    private List<String> inputValueList;
    private String fieldType;
    private FieldDataType fieldDataType;
    private List<Section> repeatingSection;

    /**
     * Short form for simple values: inputValueList, fieldType, fieldDataType and repeatingSection
     * stay null, so readers must null-check them.
     */
    public Field(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Stores the given lists by reference without copying, so later changes the caller makes to
     * them show through here.
     */
    public Field(String key, String value, List<String> inputValueList, String fieldType, FieldDataType fieldDataType,
                 List<Section> repeatingSection) {
        this.key = key;
        this.value = value;
        this.inputValueList = inputValueList;
        this.fieldType = fieldType;
        this.fieldDataType = fieldDataType;
        this.repeatingSection = repeatingSection;
    }

    public FieldDataType getFieldDataType() {
        return fieldDataType;
    }

    public String getFieldType() { return fieldType; }

    public List<String> getInputValueList() {   return inputValueList;   }

    public String getKey() { return key; }

    public List<Section> getRepeatingSection() { return repeatingSection; }

    public String getValue() { return value; }


    public void setFieldDataType(FieldDataType fieldDataType) {
        this.fieldDataType = fieldDataType;
    }

    public void setFieldType(String fieldType) {    this.fieldType = fieldType; }

    public void setInputValueList(List<String> inputValueList) {   this.inputValueList = inputValueList;   }

    public void setKey(String key) { this.key = key; }

    public void setRepeatingSection(List<Section> repeatingSection) { this.repeatingSection = repeatingSection; }

    public void setValue(String value) { this.value = value; }
}
