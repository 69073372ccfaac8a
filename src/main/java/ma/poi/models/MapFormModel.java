package ma.poi.models;

import java.util.HashMap;
import java.util.Map;

/**
 * Form model kept in a map from field name to value.
 */
public class MapFormModel extends FormModel {

    private final Map<String, Object> dataMap = new HashMap<>();

    @Override
    protected Object getBackingValue(String name) {
        return dataMap.get(name);
    }

    @Override
    protected void setBackingValue(String name, Object value) {
        dataMap.put(name, value);
    }
}
