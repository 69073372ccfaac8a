// Object <-> document-data mapping for the in-memory com.google.firebase.firestore stand-in (firebase-firestore, not served).
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DataMapper {

    private static final Gson GSON = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(Exclude.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    private DataMapper() {
    }

    /** Converts a POJO or map into plain document data (maps, lists, strings, longs, doubles, booleans). */
    @SuppressWarnings("unchecked")
    static Map<String, Object> toData(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Provided data must not be null.");
        }
        JsonElement tree = GSON.toJsonTree(value);
        if (!tree.isJsonObject()) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map or a suitable POJO object, but it was " + value.getClass().getName());
        }
        Map<String, Object> data = (Map<String, Object>) fromJson(tree);
        fillServerTimestamps(value, data);
        return data;
    }

    /** Normalises a single query value the same way document fields are stored. */
    static Object toValue(Object value) {
        return value == null ? null : fromJson(GSON.toJsonTree(value));
    }

    static <T> T toObject(Map<String, Object> data, Class<T> valueType) {
        return GSON.fromJson(GSON.toJsonTree(data), valueType);
    }

    private static void fillServerTimestamps(Object value, Map<String, Object> data) {
        for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getAnnotation(ServerTimestamp.class) == null) {
                    continue;
                }
                Object current = data.get(field.getName());
                if (current == null) {
                    Object now = field.getType() == Date.class ? new Date() : Timestamp.now();
                    data.put(field.getName(), toValue(now));
                }
            }
        }
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : ((JsonObject) element).entrySet()) {
                map.put(e.getKey(), fromJson(e.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : (JsonArray) element) {
                list.add(fromJson(e));
            }
            return list;
        }
        JsonPrimitive p = element.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            BigDecimal d = p.getAsBigDecimal();
            if (d.stripTrailingZeros().scale() <= 0 && d.abs().compareTo(BigDecimal.valueOf(Long.MAX_VALUE)) <= 0) {
                return d.longValue();
            }
            return d.doubleValue();
        }
        return p.getAsString();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> deepCopy(Map<String, Object> data) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            copy.put(e.getKey(), copyValue(e.getValue()));
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    private static Object copyValue(Object v) {
        if (v instanceof Map) {
            return deepCopy((Map<String, Object>) v);
        }
        if (v instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<Object>) v) {
                list.add(copyValue(o));
            }
            return list;
        }
        return v;
    }

    /** Merges {@code source} into {@code target}, descending into nested maps. */
    @SuppressWarnings("unchecked")
    static void merge(Map<String, Object> target, Map<String, Object> source) {
        for (Map.Entry<String, Object> e : source.entrySet()) {
            Object existing = target.get(e.getKey());
            if (existing instanceof Map && e.getValue() instanceof Map) {
                merge((Map<String, Object>) existing, (Map<String, Object>) e.getValue());
            } else {
                target.put(e.getKey(), copyValue(e.getValue()));
            }
        }
    }

    /** Reads a field by dotted path ("a.b.c"). */
    @SuppressWarnings("unchecked")
    static Object getField(Map<String, Object> data, String fieldPath) {
        Object current = data;
        for (String part : fieldPath.split("\\.")) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<String, Object>) current).get(part);
        }
        return current;
    }

    /** Writes a field by dotted path, creating intermediate maps. */
    @SuppressWarnings("unchecked")
    static void setField(Map<String, Object> data, String fieldPath, Object value) {
        String[] parts = fieldPath.split("\\.");
        Map<String, Object> current = data;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = current.get(parts[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                current.put(parts[i], next);
            }
            current = (Map<String, Object>) next;
        }
        current.put(parts[parts.length - 1], value);
    }
}
