/*
 * Extends the base report JSON with one extra object holding two optional lists of JSON-writable
 * entries and a nonce. toJson first builds the parent's object, then requires a nonce and at least
 * one non-empty list. Otherwise it throws JSONException, and the report cannot be serialized at
 * all.
 */
package app.integrity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class ExtendedPayload extends ReportPayload {
    public final static String KEY_LIST_A = StringDecoder.xorDecode(StringDecoder.hexToBytes(""));

    public final static String KEY_LIST_B = StringDecoder.xorDecode(StringDecoder.hexToBytes(""));

    public final static String KEY_NAME = StringDecoder.xorDecode(StringDecoder.hexToBytes(""));

    public final static String KEY_ROOT = StringDecoder.decode("");

    public final String nonce;

    public final List<JsonWritable> entriesA;

    public final List<JsonWritable> entriesB;

    public ExtendedPayload(RuntimeInfoSource crypter, DeviceInfo4 collector, String nonce, List<JsonWritable> entriesA, List<JsonWritable> entriesB, CheckRegistry logs, String serverKey, boolean hasSessionKey) {
        super(crypter, collector, logs, serverKey, hasSessionKey);
        this.nonce = nonce;
        this.entriesA = entriesA;
        this.entriesB = entriesB;
    }
    @Override
    public JSONObject toJson()
            throws JSONException {
        JSONObject jo = super.toJson();
        JSONObject classJo;
        // Example: a nonce with an empty entriesA and a one-entry entriesB passes, but a null
        // nonce fails even when both lists have entries.
        if (nonce != null && ((entriesA != null && !entriesA.isEmpty()) || (entriesB != null && !entriesB.isEmpty()))) {
            classJo = buildEntries();
            jo.put(StringDecoder.decode(""), classJo);
        } else {
            throw new JSONException(StringDecoder.decode(""));
        }

        return jo;
    }

    public final JSONObject buildEntries()
            throws JSONException {
        JSONObject classJo = new JSONObject();
        // All entries of a list write into one shared object, so two entries using the same key
        // leave only the later value, because JSONObject.put replaces an existing key.
        if (entriesA != null && !entriesA.isEmpty()) {
            JSONObject listJo = new JSONObject();
            for (final JsonWritable e : this.entriesA) {
                e.writeTo(listJo);
            }
            classJo.put(StringDecoder.decode(""), listJo);
        }
        if (entriesB != null && !entriesB.isEmpty()) {
            JSONObject listJo = new JSONObject();
            for (final JsonWritable e : this.entriesB) {
                e.writeTo(listJo);
            }
            classJo.put(StringDecoder.decode(""), listJo);
        }
        // The nonce is always written, after whichever lists were present.
        classJo.put(StringDecoder.decode(""), nonce);
        return classJo;
    }
}
