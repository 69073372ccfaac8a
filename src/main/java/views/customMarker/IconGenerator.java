package views.customMarker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Marker icon maker of android-maps-utils that also takes the marker background and the colour of
 * the text drawn on it, so one call gives a ready marker bitmap.
 */
public class IconGenerator extends com.google.maps.android.ui.IconGenerator {

    private final Context context;

    public IconGenerator(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Draws text centred on background. textColor is a colour string such as "#FFB9A6"; when it is
     * empty the text keeps the default colour.
     */
    public Bitmap makeIcon(Drawable background, CharSequence text, String textColor) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        if (textColor != null && !textColor.trim().isEmpty()) {
            textView.setTextColor(Color.parseColor(textColor.trim()));
        }
        setContentView(textView);
        setBackground(background);
        return makeIcon();
    }
}
