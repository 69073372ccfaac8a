/*
 * Extends the base report JSON with nested app and device objects, the signer's JSON, the account,
 * a fixed platform string and several optional fields. The constructor keeps the app info, device
 * info, signer and session id for toJson. It passes the app info and the encryption flag on to
 * DeviceInfoReport.
 */
package app.integrity;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ReportPayload extends DeviceInfoReport {
    public static final String DEVICE_INFO_KEY =  StringDecoder.decode("38518D6BFF6254CC0A2631");
    public static final String APP_INFO_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("3D448B4BF26168"));
    public static final String SESSION_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("3F5C9E61F774"));
    public static final String SOURCE_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("2B558F61F46275F50A3B38"));
    public static final String ACCOUNT_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("2F518871F56869F10F"));
    public static final String PLATFORM_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("2F509052F06673DE042039"));
    public static final String PRODUCT_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("2F50904BF86269CC02343D12CC"));
    public static final String APP_ID_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("3F5B9564F56051DD19213D18D0"));
    public static final String CUSTOM_KEY =  StringDecoder.xorDecode(StringDecoder.hexToBytes("384D9563F16E64FB043C321ED9ADE8C60CF42272"));
    /**
     * Set once in the constructor and read on every toJson call, so repeated calls reflect any
     * change inside these objects.
     */
    public final RuntimeInfoSource appInfo;
    public final DeviceInfo4 deviceInfo;
    public final CheckRegistry signer;
    public final String sessionId;

    public ReportPayload(RuntimeInfoSource appInfo, DeviceInfo4 deviceInfo, CheckRegistry signer, String sessionId, boolean isEncryptEnabled) {
        super(appInfo, isEncryptEnabled);
        this.appInfo = appInfo;
        this.deviceInfo = deviceInfo;
        this.signer = signer;
        this.sessionId = sessionId;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // The superclass object is built first, so every put below replaces any entry with the
        // same key that it already holds.
        JSONObject json = super.toJson();
        json.put(StringDecoder.decode("3D448B4BF26168"), new AppInfoJson().toJson(appInfo));
        json.put(StringDecoder.xorDecode(StringDecoder.hexToBytes("38518D6BFF6254CC0A2631")), new DeviceInfoJson().toJson(deviceInfo));
        json.put(SESSION_KEY, signer.toJson());
        json.put(ACCOUNT_KEY, appInfo.getAccount());
        json.put(PLATFORM_KEY, StringDecoder.xorDecode(StringDecoder.hexToBytes("12558F6BEA62")));
        // Product and source are optional. Skipping the put on null leaves untouched whatever
        // super.toJson placed under that key, whereas putting null would remove it.
        if (appInfo.getIdentity().getProduct() != null) {
            json.put(PRODUCT_KEY, appInfo.getIdentity().getProduct());
        }
        if (appInfo.getSource() != null) {
            json.put(SOURCE_KEY, appInfo.getSource());
        }

        if (Conditions.check("3A41976E", StringDecoder.xorDecode(StringDecoder.hexToBytes("3E55886BFF"))) && StringDecoder.xorDecode(StringDecoder.hexToBytes("3241976E")) != null) {
            json.put(APP_ID_KEY, StringDecoder.xorDecode(StringDecoder.hexToBytes("3241976E")));
        }

        // Both trailing entries depend on the same Conditions.check call. The session id is added
        // only when that check passes and the id given to the constructor is non-null.
        if (Conditions.check("3A41976E", StringDecoder.xorDecode(StringDecoder.hexToBytes("3E55886BFF"))) && sessionId != null) {
            json.put(CUSTOM_KEY, sessionId);
        }
        return json;
    }
}
