package app.integrity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A report entry that writes itself into a JSON object.
 */
public interface JsonWritable {
   void writeTo(JSONObject out) throws JSONException;
}
