package analytics;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import java.util.Locale;

/**
 * Free and total memory of the device, as readable sizes (for example "1.2 GB").
 */
public final class MemoryUtils {

    private MemoryUtils() {
    }

    public static String getAvailableInternalMemory() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return formatSize(stat.getAvailableBytes());
    }

    public static String getAvailableRam(Context context) {
        ActivityManager.MemoryInfo memoryInfo = memoryInfo(context);
        return memoryInfo == null ? null : formatSize(memoryInfo.availMem);
    }

    public static String getTotalRamSize(Context context) {
        ActivityManager.MemoryInfo memoryInfo = memoryInfo(context);
        return memoryInfo == null ? null : formatSize(memoryInfo.totalMem);
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    private static String formatSize(long bytes) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", size, units[unit]);
    }
}
