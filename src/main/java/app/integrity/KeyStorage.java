/*
 * Persists a token and a public key in HashedPreferences under two fixed keys. The public key is
 * stored as Base64 of its encoded form and rebuilt with a KeyFactory from an X.509 spec. Both
 * getters return null when their entry is absent.
 */
package app.integrity;

import android.content.Context;
import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

public class KeyStorage {
   public static final String KEY_PUBLIC_KEY;
   public static final String KEY_TOKEN;
   public final HashedPreferences store;

   public KeyStorage(Context context) {
      this.store = new HashedPreferences(context);
   }

   public void setToken(String token) {
      this.store.putString(KEY_TOKEN, token);
   }

   public void setPublicKey(PublicKey key) {
      // Flag 2 is NO_WRAP, which matches the flag getPublicKey decodes with.
      String encoded = Base64.encodeToString(key.getEncoded(), 2);
      this.store.putString(KEY_PUBLIC_KEY, encoded);
   }

   public boolean hasToken() {
      return this.store.contains(KEY_TOKEN);
   }

   public String getToken() {
      if (!this.store.contains(KEY_TOKEN)) {
         return null;
      } else {
         String token = this.store.getString(KEY_TOKEN);
         return token;
      }
   }

   public PublicKey getPublicKey() {
      // Returns null both when nothing is stored and when the stored bytes cannot be turned back
      // into a key, so callers cannot tell these two cases apart.
      if (!this.store.contains(KEY_PUBLIC_KEY)) {
         return null;
      } else {
         String encoded = this.store.getString(KEY_PUBLIC_KEY);
         byte[] keyBytes = Base64.decode(encoded, 2);

         try {
            KeyFactory factory = KeyFactory.getInstance(StringDecoder.xorDecode(StringDecoder.hexToBytes("0E67BA")));
            X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
            return factory.generatePublic(spec);
         } catch (Exception e) {
            return null;
         }
      }
   }

   static {
      KEY_TOKEN = StringDecoder.decode("3E5D9566F56960E70A3C3005D192E9EB16F9");
      KEY_PUBLIC_KEY = StringDecoder.xorDecode(StringDecoder.hexToBytes("3E5D9566F56960E71B27361BD798D2DF1AE4"));
   }
}
