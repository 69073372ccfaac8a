package app.resources.ids;

import ma.dista.R;

/**
 * The app's string resource ids under the names the code uses; each one is the R entry of the same name.
 */
public final class StringRes
{
    private StringRes() {}

    public static final int navigation_drawer_close = R.string.navigation_drawer_close;
    public static final int navigation_drawer_open = R.string.navigation_drawer_open;
}
