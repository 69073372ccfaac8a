package utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.helpers.AndroidHelpers;

/**
 * Null and emptiness checks, and reading bundled asset files.
 */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static boolean isNotNullOrEmpty(String value) {
        return !isNullOrEmpty(value);
    }

    /**
     * True for a non-null whole decimal number such as "25" or "-7".
     */
    public static boolean isValidNumber(String value) {
        return value != null && AndroidHelpers.isDecimalInteger(value);
    }

    /**
     * A report cell converted by its column type: integers to Long, floating and numeric values to
     * Double, booleans to Boolean. Other types, and values that do not parse, are returned as given.
     */
    public static Object valueByType(Object value, String type) {
        if (value == null || type == null) {
            return value;
        }
        String text = String.valueOf(value);
        try {
            switch (type.toUpperCase(Locale.ROOT)) {
                case "INTEGER":
                case "INT64":
                    return Long.parseLong(text);
                case "FLOAT":
                case "FLOAT64":
                case "NUMERIC":
                case "BIGNUMERIC":
                    return Double.parseDouble(text);
                case "BOOLEAN":
                case "BOOL":
                    return Boolean.parseBoolean(text);
                default:
                    return value;
            }
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static boolean isNotEmptyList(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public static boolean isNotEmptyMap(Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /**
     * The whole asset file as UTF-8 text, or null when it cannot be read.
     */
    public static String readAssetFile(Context context, String fileName) {
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
