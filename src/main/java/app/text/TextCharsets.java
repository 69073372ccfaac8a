package app.text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Character sets used to turn text into bytes.
 */
public final class TextCharsets {

    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private TextCharsets() {
    }
}
