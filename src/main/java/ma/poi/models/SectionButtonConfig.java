package ma.poi.models;

import java.util.List;

/**
 * One entry of a section button: the field (keyValue) or fields (keyValues) whose value it shows,
 * the value itself in data, its type (TEXT, IMAGE or IMAGE_TEXT) and whether it may stay empty.
 */
public class SectionButtonConfig {

    private String type;
    private String keyValue;
    private List<SectionButtonConfig> keyValues;
    private String data;
    private boolean isOptional;

    public String getType() {
        return type;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public List<SectionButtonConfig> getKeyValues() {
        return keyValues;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isOptional() {
        return isOptional;
    }
}
