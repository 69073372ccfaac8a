package analytics;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * Screen sizes and dp / px conversions.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()));
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int convertDpToPixel(float dp) {
        return dpToPx(dp);
    }

    public static int toPixels(float dp) {
        return dpToPx(dp);
    }

    /**
     * A size in dp turned into the sp value that draws at that size whatever the user's font scale.
     */
    public static int toTextSize(float size) {
        DisplayMetrics metrics = metrics();
        return Math.round(size * metrics.density / metrics.scaledDensity);
    }

    /**
     * A height in pixels turned into dp, for layout heights that are converted back with dpToPx.
     */
    public static float toLayoutHeight(float px) {
        return px / metrics().density;
    }

    public static int roundToInt(float value) {
        return Math.round(value);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Full height of the display, including the system bars.
     */
    public static int getDisplayHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return getScreenHeight(context);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static int getToolbarHeight(Context context) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            return attributes.getDimensionPixelSize(0, 0);
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Start offset for a slide-in animation: a quarter of the screen height below the final place.
     */
    public static float getAnimationOffset(Activity activity) {
        return getScreenHeight(activity) / 4f;
    }
}
