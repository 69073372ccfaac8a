package app.resources.ids;

import ma.dista.R;

/**
 * The app's animation resource ids under the names the code uses; each one is the R entry of the same name.
 */
public final class AnimRes
{
    private AnimRes() {}

    public static final int enter_bottom = R.anim.enter_bottom;
    public static final int enter_left = R.anim.enter_left;
    public static final int enter_right = R.anim.enter_right;
    public static final int enter_top = R.anim.enter_top;
    public static final int exit_bottom = R.anim.exit_bottom;
    public static final int exit_left = R.anim.exit_left;
    public static final int exit_right = R.anim.exit_right;
    public static final int exit_top = R.anim.exit_top;
}
