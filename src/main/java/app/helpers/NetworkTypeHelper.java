/*
 * Takes a one-time snapshot of telephony and network details: cell info, SIM display names,
 * whether the phone has two slots, a device identifier and a label for the active network type.
 * All values are read during the first getInstance call and cached in the single instance. The
 * getters only return them and never refresh, so the network type describes the moment of that
 * first call.
 */
package app.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.List;

import analytics.NetworkUtils;
import analytics.AnalyticsLogger;

public final class NetworkTypeHelper {

    private static NetworkTypeHelper instance;

    private static final String tag = "s";

    private List<CellInfo> cellInfos;
    private String subscriptionNames = "";
    private String dualSim;
    private String deviceId;
    private String networkType;

    private NetworkTypeHelper() {
    }

    public static NetworkTypeHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkTypeHelper();
            // Any exception, such as one from a missing permission, is logged and the instance is
            // still kept. Fields set before the failure keep their values, the rest stay null, and
            // later calls do not retry.
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);


                SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
                List<SubscriptionInfo> subscriptionInfos = subscriptionManager == null ? null : subscriptionManager.getActiveSubscriptionInfoList();

                instance.cellInfos = telephonyManager.getAllCellInfo();

                if (subscriptionInfos != null) {
                    for (SubscriptionInfo subInfo : subscriptionInfos) {
                        // Each name gets a leading dash, so SIMs named A and B give "-A-B". With
                        // no subscriptions the string stays empty.
                        instance.subscriptionNames += "-" + subInfo.getDisplayName().toString();
                    }
                }
                // "YES" only when the phone reports exactly two slots; one slot or three slots
                // both give "NO".
                instance.dualSim = telephonyManager.getPhoneCount() == 2 ? "YES" : "NO";
                // From Android Q on, the ANDROID_ID setting is used; older versions ask
                // TelephonyManager for the device id.
                if (NetworkUtils.isSdkAtLeast(Build.VERSION_CODES.Q)) {
                    instance.deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    instance.deviceId = telephonyManager.getDeviceId();
                }
                instance.networkType = instance.resolveNetworkType(context);
            } catch (Exception e) {
                AnalyticsLogger.logErrorWithTag(tag, e.getMessage());

            }
        }
        return instance;
    }

    /**
     * Returns a fixed label. With no active network it gives "NO NETWORK FOUND", and an
     * unavailable or unconnected network gives its own message. Otherwise it gives "WIFI", a
     * generation label for mobile, or "Unknown" for any other transport.
     */
    private String resolveNetworkType(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        if (activeNetwork != null) {
            if (!activeNetwork.isAvailable()) {
                return "NETWORK UNAVAILABLE";
            }
            if (!activeNetwork.isConnectedOrConnecting()) {
                return "NOT CONNECTED TO NETWORK";
            }
            switch (activeNetwork.getType()) {
                case ConnectivityManager.TYPE_MOBILE_DUN:
                case ConnectivityManager.TYPE_MOBILE:
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // Mobile generations map to 2G through 5G, with "R_" added while roaming, so
                    // an LTE connection while roaming gives "R_4G", and IWLAN counts as 4G. Every
                    // inner case returns, so control never falls through to the WIFI case.
                    switch (telephonyManager.getNetworkType()) {
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            return activeNetwork.isRoaming() ? "R_4G" : "4G";
                        case TelephonyManager.NETWORK_TYPE_NR:
                            return activeNetwork.isRoaming() ? "R_5G" : "5G";
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            return  activeNetwork.isRoaming() ? "R_3G" : "3G";
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_GSM:
                            return activeNetwork.isRoaming() ? "R_2G" : "2G";
                        default:
                            return "Unknown";

                    }
                case ConnectivityManager.TYPE_WIFI:

                    return "WIFI";
                default:
                    return "Unknown";

            }

        } else {
            return "NO NETWORK FOUND";
        }
    }

    public List<CellInfo> getCellInfos() {
        return cellInfos;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String isDualSim() {
        return dualSim;
    }

    public String getSubscriptionNames() {
        return subscriptionNames;
    }

    /**
     * this provides the network type, such as WIFI, 2G, 3G, 4G or 5G
     *
     * @return network type
     */
    public String getNetworkType() {
        return networkType;
    }
}
