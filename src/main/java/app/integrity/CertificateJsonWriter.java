package app.integrity;

import android.util.Base64;

import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import org.json.JSONException;

/**
 * Report entry holding certificates; each certificate is written as its DER encoding in Base64.
 */
public abstract class CertificateJsonWriter implements JsonWritable {
   public String toJson(X509Certificate certificate) throws JSONException {
      try {
         return Base64.encodeToString(certificate.getEncoded(), Base64.NO_WRAP);
      } catch (CertificateEncodingException e) {
         throw new JSONException(e.getMessage());
      }
   }
}
