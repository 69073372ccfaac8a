// Stand-in for Couchbase Lite 3.x (com.couchbase.lite.Document): a read-only document (id + JSON properties).
package com.couchbase.lite;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Document {
    private final String id;
    final Map<String, Object> content;

    Document(String id, Map<String, Object> content) {
        this.id = id;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String toJSON() {
        return new JSONObject(content).toString();
    }

    Map<String, Object> copyOfContent() {
        return new LinkedHashMap<>(content);
    }

    static Map<String, Object> parse(String json) {
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON: " + e.getMessage(), e);
        }
    }

    private static Map<String, Object> toMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, unwrap(object.get(key)));
        }
        return map;
    }

    private static Object unwrap(Object value) throws JSONException {
        if (value instanceof JSONObject) return toMap((JSONObject) value);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(unwrap(array.get(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
