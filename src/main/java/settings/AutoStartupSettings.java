package settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

import analytics.AnalyticsLogger;

/**
 * Opens the device maker's auto-start screen where the app can be allowed to start in the
 * background, as the app-performance "check" of the settings screens does; devices without such
 * a screen get the app's details settings instead.
 */
public final class AutoStartupSettings {

    private static final String TAG = "AutoStartupSettings";

    private AutoStartupSettings() {
    }

    public static void open(Context context) {
        try {
            Intent intent = new Intent();
            String manufacturer = Build.MANUFACTURER;
            if ("xiaomi".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity"));
            } else if ("oppo".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.coloros.safecenter",
                        "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
            } else if ("vivo".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.iqoo.secure",
                        "com.iqoo.secure.authority.BgStartUpManager"));
            } else if ("Letv".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.letv.android.letvsafe",
                        "com.letv.android.letvsafe.AutobootManageActivity"));
            } else if ("Honor".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity"));
            } else if ("OnePlus".equalsIgnoreCase(manufacturer)) {
                intent.setComponent(new ComponentName("com.android.settings",
                        "com.android.settings.Settings$BgOptimizeAppListActivity"));
            }
            List<?> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
            if (list.isEmpty()) {
                intent = new Intent()
                        .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.fromParts("package", context.getPackageName(), null));
            }
            context.startActivity(intent);
        } catch (Exception e) {
            AnalyticsLogger.logVerboseWithTag(TAG, "open : " + e.getMessage());
        }
    }
}
