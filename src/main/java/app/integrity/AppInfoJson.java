/*
 * Turns the identity held by a RuntimeInfoSource into one flat JSON object. It writes the id, the
 * first tag on its own, any further tags as an array, and a name and type. The name and type are
 * never left out, because a null value is swapped for a decoded fallback before it is stored.
 */
package app.integrity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppInfoJson {
     public static final String ID_KEY = StringDecoder.decode("3D448B4BF86269CC02343D12CC");
     public static final String TAG_KEY = StringDecoder.xorDecode(StringDecoder.hexToBytes("3F518976D46674D0"));
     public static final String TAGS_KEY = StringDecoder.xorDecode(StringDecoder.hexToBytes("3D588F67EE6966CC02243134DB89F9FC1EEE2579C7"));
     public static final String TYPE_KEY = StringDecoder.xorDecode(StringDecoder.hexToBytes("355A8876FD6B6BD91F3B3B19ED94F8C61CF8"));
     public static final String NAME_KEY = StringDecoder.xorDecode(StringDecoder.hexToBytes("3D448B54F97574D1043C"));

    public JSONObject toJson(RuntimeInfoSource source) throws JSONException {
        JSONObject jsonOutput = new JSONObject();

        jsonOutput.put(ID_KEY, source.getIdentity().getId());

        String[] tagList = source.getIdentity().getTags();

        // A null or empty tag array adds neither tag key. For tags {"a","b","c"}, TAG_KEY gets "a"
        // and TAGS_KEY gets ["b","c"]; a single tag yields TAG_KEY only.
        if (tagList != null && tagList.length >= 1) {
            jsonOutput.put(TAG_KEY, tagList[0]);
            if (tagList.length > 1) {
                JSONArray jsonArray = new JSONArray();

                for (int i = 1; i < tagList.length; i++) {
                    jsonArray.put(tagList[i]);
                }
                jsonOutput.put(TAGS_KEY, jsonArray);
            }
        }

        String name = source.getIdentity().getName();
        // org.json drops a key whose put value is null, so the fallback keeps the name key
        // present.
        if (name == null) {
            name = StringDecoder.xorDecode(StringDecoder.hexToBytes(""));
        }
        jsonOutput.put(NAME_KEY, name);
        String typeValue = source.getIdentity().getType();
        if (typeValue == null) {
            typeValue = StringDecoder.xorDecode(StringDecoder.hexToBytes("3D5099"));
        }
        jsonOutput.put(TYPE_KEY, typeValue);
        return jsonOutput;
    }
}
