package app.resources.ids;

import ma.dista.R;

/**
 * The app's colour resource ids under the names the code uses; each one is the R entry of the same name.
 */
public final class ColorIds
{
    private ColorIds() {}

    public static final int colorBlack = R.color.colorBlack;
    public static final int colorBlue500 = R.color.colorBlue500;
    public static final int colorGreen = R.color.colorGreen;
    public static final int colorPrimary = R.color.colorPrimary;
    public static final int colorRed = R.color.colorRed;
    public static final int colorYellow = R.color.colorYellow;
    public static final int red_dark = R.color.red_dark;
    public static final int textPrimary = R.color.textPrimary;
}
