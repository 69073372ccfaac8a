/*
 * Copies three string values from a StoreInfo once, at construction, and serializes them to a JSON
 * object under fixed keys.
 */
package app.integrity;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayloadMetadata {
    public final static String KEY_NAME = StringDecoder.decode("");

    public final static String KEY_VALUE_A = StringDecoder.xorDecode(StringDecoder.hexToBytes(""));

    public final static String KEY_VALUE_B = StringDecoder.xorDecode(StringDecoder.hexToBytes(""));


    public final String primaryValue;

    public final String secondaryValue;

    public final String tertiaryValue;

    public PayloadMetadata(StoreInfo info) {
        this.primaryValue = info.getPrimaryValue();
        this.secondaryValue = info.getSecondaryValue();
        this.tertiaryValue = info.getTertiaryValue();
    }

    public JSONObject toJson()
            throws JSONException {
        JSONObject jo = new JSONObject();
        // Each value is written only when non-null, so a StoreInfo with all three values null
        // produces an empty JSON object rather than null entries.
        if (this.primaryValue != null) {
            jo.put(StringDecoder.decode(""), this.primaryValue);
        }
        if (this.secondaryValue != null) {
            jo.put(StringDecoder.decode(""), this.secondaryValue);
        }
        if (this.tertiaryValue != null) {
            jo.put(StringDecoder.decode(""), this.tertiaryValue);
        }
        return jo;
    }

}
