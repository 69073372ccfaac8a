package theme;

import android.graphics.Color;

/**
 * Turns a resolved theme value into a colour int.
 */
public final class ColorHelper {

    private ColorHelper() {
    }

    /**
     * An Integer (as ThemeResolver.resolve gives for type "int") is the colour itself; a String is
     * parsed as "#rrggbb"/"#aarrggbb". Anything else, or a string that does not parse, gives
     * Color.TRANSPARENT, which leaves a tinted view as it is.
     */
    public static int toColorInt(Object value) {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            try {
                return Color.parseColor((String) value);
            } catch (IllegalArgumentException e) {
                return Color.TRANSPARENT;
            }
        }
        return Color.TRANSPARENT;
    }
}
