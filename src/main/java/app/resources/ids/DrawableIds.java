package app.resources.ids;

import ma.dista.R;

/**
 * The app's drawable resource ids under the names the code uses; each one is the R entry of the same name.
 */
public final class DrawableIds
{
    private DrawableIds() {}

    public static final int button_border_gray = R.drawable.button_border_gray;
    public static final int button_border_red = R.drawable.button_border_red;
    public static final int ic_arrow_back_black_24dp = R.drawable.ic_arrow_back_black_24dp;
    public static final int ic_arrow_back_white_24dp = R.drawable.ic_arrow_back_white_24dp;
    public static final int ic_dista_logo = R.drawable.ic_dista_logo;
    public static final int ic_dista_small = R.drawable.ic_dista_small;
    public static final int ic_failure_state = R.drawable.ic_failure_state;
    public static final int ic_left_back_white_24dp = R.drawable.ic_left_back_white_24dp;
    public static final int ic_needly_logo = R.drawable.ic_needly_logo;
    public static final int ic_success_state = R.drawable.ic_success_state;
    public static final int needly_stat_location_sync = R.drawable.needly_stat_location_sync;
    public static final int stat_location_sync = R.drawable.stat_location_sync;
}
