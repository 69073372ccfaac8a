package analytics;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;

/**
 * Device and power facts reported with DeviceInfo, each as text. Values that cannot be read are
 * returned as null.
 */
public final class CameraIdleListener {

    private CameraIdleListener() {
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getApiLevel() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getDeviceName() {
        return Build.DEVICE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getProductName() {
        return Build.PRODUCT;
    }

    public static String getBrandName() {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * "CHARGING", "FULL" or "DISCHARGING" from the sticky battery broadcast.
     */
    public static String getChargingStatus(Context context) {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return null;
        }
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            return "CHARGING";
        } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
            return "FULL";
        }
        return "DISCHARGING";
    }

    /**
     * Battery charge in percent.
     */
    public static String getBatteryLevel(Context context) {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (batteryManager == null) {
            return null;
        }
        return String.valueOf(batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
    }

    /**
     * "DISABLED" when the app is exempt from battery optimisation, "ENABLED" otherwise.
     */
    public static String getBatteryOptimisation(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return null;
        }
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName()) ? "DISABLED" : "ENABLED";
    }

    public static String getPowerSaver(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager == null ? null : String.valueOf(powerManager.isPowerSaveMode());
    }

    public static String getDeviceInteractive(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager == null ? null : String.valueOf(powerManager.isInteractive());
    }
}
