/*
 * Gives the launcher icon's mipmap id a name outside the R class.
 */
package app.res;

import ma.dista.R;

public final class DrawableRes {

    public static final int ic_launcher = R.mipmap.ic_launcher;

}
