/*
 * Writes a certificate list into a JSON object as one array under a fixed key, converting each
 * certificate with the inherited toJson.
 */
package app.integrity;

import java.security.cert.X509Certificate;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CertificateChainField extends CertificateJsonWriter {
    public final String jsonKey;

    public final List<X509Certificate> certificates;

    public CertificateChainField(String jsonKey, List<X509Certificate> certificates) {
        this.jsonKey = jsonKey;
        this.certificates = certificates;
    }

    @Override
    public void writeTo(JSONObject out)
            throws JSONException {
        // A null list writes nothing at all, while an empty list, or one holding only nulls, still
        // writes an empty array. Null entries are skipped rather than written.
        if (certificates != null) {
            JSONArray arr = new JSONArray();
            for (X509Certificate cert : certificates) {
                if (cert != null) {
                    arr.put(toJson(cert));
                }
            }
            out.put(jsonKey, arr);
        }
    }

}
