/*
 * Serializes a DeviceInfo4 into a JSON object with most values at the top level and six more
 * grouped in a nested object stored under HARDWARE_KEY. Two values, from getBiometricStatus and
 * getGmsStatus, are written only when non-null, so consumers must treat those keys as optional.
 * Each getter is tied to its key only by the put call that writes it, so the output layout is
 * defined here and not by the constant names.
 */
package app.integrity;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoJson {
     public static final String PACKAGE_KEY =  StringDecoder.decode("2F519877EE6E73C1");
     public static final String DEVICE_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("3E5D946FF97375D10821"));
     public static final String MODEL_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("3443B963FF6C62DC20372D14D69AE4DA"));
     public static final String BRAND_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("3547BA66FE4269D9093E3113"));
     public static final String SCREEN_WIDTH_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("34558845F36860D40E1F3B15D797E8E71AEF3B75D7D400"));
     public static final String SCREEN_HEIGHT_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("3455884AE96670DD021F3B15D797E8E71AEF3B75D7D400"));
     public static final String PRODUCT_FLAG_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("2F519877EE6E73C13B332014D6"));
     public static final String OS_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("3E41926EF85462D4023C210FEE89E2C41AEF3965"));
     public static final String LOCALE_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("3E5B9476CF626BD105272C27CC94FDD10DE934"));
     public static final String TIMEZONE_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("2F51976BF2727FF5043631"));
     public static final String VERSION_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("2F51976BF2727FFD05343B05DD9EE0D111E90B75D8D430151C825236EC"));
     public static final String BUILD_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("2F51976BF2727FFD0533361BDB9FDFD119F1287FC0"));

     public static final String SECURITY_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("2F51976BF2727FFD05343B05DD9EE9E61AFB2179D7C5"));
     public static final String HARDWARE_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("2F51976BF2727FE8193D2412CC8FE4D10C"));


    /**
     * Builds a new object on every call and keeps no state, so a fresh instance per report works,
     * as ReportPayload does.
     */
    public JSONObject toJson(DeviceInfo4 deviceInfo) throws JSONException {
        JSONObject jsonOutput = new JSONObject();

        jsonOutput.put(PACKAGE_KEY, deviceInfo.getSecurityInfo());
        String biometricValue = deviceInfo.getBiometricStatus();
        if (biometricValue != null) {
            jsonOutput.put(DEVICE_KEY, biometricValue);
        }

        jsonOutput.put(MODEL_KEY, deviceInfo.getSerialInfo());
        jsonOutput.put(BRAND_KEY, deviceInfo.getAdbEnabledString());
        jsonOutput.put(SCREEN_WIDTH_KEY, deviceInfo.isEmulator());
        jsonOutput.put(SCREEN_HEIGHT_KEY, deviceInfo.isQemu());
        // The six security values are collected in their own object and attached as a single
        // value, so they sit one level down instead of beside the other device fields.
        JSONObject securityJson = new JSONObject();

        securityJson.put(OS_KEY, deviceInfo.getBuildFingerprint());
        securityJson.put(TIMEZONE_KEY, deviceInfo.getSecurityPatch());
        securityJson.put(LOCALE_KEY, deviceInfo.getBuildIdValue());
        securityJson.put(VERSION_KEY,deviceInfo.getEmulatorStatus());
        securityJson.put(BUILD_KEY,deviceInfo.getProcVersion());
        securityJson.put(SECURITY_KEY, deviceInfo.getQemuStatus());

        jsonOutput.put(HARDWARE_KEY, securityJson);
        // Checked for null like the biometric value; a missing value leaves PRODUCT_FLAG_KEY out
        // instead of writing null.
        String gmsValue = deviceInfo.getGmsStatus();
        if (gmsValue != null) {
            jsonOutput.put(PRODUCT_FLAG_KEY, gmsValue);
        }
        return jsonOutput;
    }
}
