package analytics;

import android.os.Build;

/**
 * Android version checks.
 */
public final class VersionUtils {

    private VersionUtils() {
    }

    public static boolean isSdkAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }
}
