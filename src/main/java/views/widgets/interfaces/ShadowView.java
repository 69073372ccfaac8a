package views.widgets.interfaces;

import android.content.res.ColorStateList;

/**
 * A view whose elevation shadow can be set and coloured. Colour strings are "#RRGGBB" or
 * "#AARRGGBB"; null or empty strings leave the colour unchanged.
 */
public interface ShadowView {
    void setElevation(float elevation);

    void setTranslationZ(float translationZ);

    /**
     * Sets both the ambient and the spot shadow colour.
     */
    void setElevationShadowColor(ColorStateList shadowColor);

    void setOutlineAmbientShadowColor(ColorStateList color);

    void setOutlineAmbientShadowColor(String color);

    void setOutlineSpotShadowColor(ColorStateList color);

    void setOutlineSpotShadowColor(String color);
}
