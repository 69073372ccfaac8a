package app.helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Locale;

/**
 * Draws watermark text onto a copy of a bitmap. The position names the corner or edge the text is
 * placed at ("TOP_LEFT", "TOP", "TOP_RIGHT", "CENTER", "BOTTOM_LEFT", "BOTTOM", "BOTTOM_RIGHT");
 * anything else places it bottom left.
 */
public class WatermarkBuilder {

    private static final float DEFAULT_TEXT_SIZE = 14f;

    private final Bitmap source;
    private String position;
    private Float textSize;

    public WatermarkBuilder(Bitmap source) {
        this.source = source;
    }

    public WatermarkBuilder withPosition(String position) {
        this.position = position;
        return this;
    }

    /**
     * Text size in dp of a 360dp wide image; it scales with the width of the bitmap.
     */
    public WatermarkBuilder withTextSize(Float textSize) {
        this.textSize = textSize;
        return this;
    }

    /**
     * A mutable copy of the bitmap with the text drawn on it, one line per line of the text, white
     * with a dark shadow.
     */
    public Bitmap drawText(String text) {
        Bitmap result = source.copy(source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888, true);
        if (text == null || text.isEmpty()) {
            return result;
        }
        Canvas canvas = new Canvas(result);
        float scale = result.getWidth() / 360f;
        float size = (textSize != null && textSize > 0 ? textSize : DEFAULT_TEXT_SIZE) * scale;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size);
        paint.setShadowLayer(size / 6f, 1f, 1f, Color.BLACK);

        String[] lines = text.split("\n");
        float margin = size;
        float lineHeight = size * 1.2f;
        float blockHeight = lineHeight * lines.length;
        String where = position == null ? "" : position.toUpperCase(Locale.ROOT);

        float top;
        if (where.startsWith("TOP")) {
            top = margin;
        } else if (where.equals("CENTER")) {
            top = (result.getHeight() - blockHeight) / 2f;
        } else {
            top = result.getHeight() - margin - blockHeight;
        }
        for (int i = 0; i < lines.length; i++) {
            float width = paint.measureText(lines[i]);
            float x;
            if (where.endsWith("RIGHT")) {
                x = result.getWidth() - margin - width;
            } else if (where.equals("TOP") || where.equals("BOTTOM") || where.equals("CENTER")) {
                x = (result.getWidth() - width) / 2f;
            } else {
                x = margin;
            }
            canvas.drawText(lines[i], x, top + lineHeight * (i + 1) - (lineHeight - size), paint);
        }
        return result;
    }
}
