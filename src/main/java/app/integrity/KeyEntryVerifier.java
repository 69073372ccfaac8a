package app.integrity;

import android.security.keystore.KeyInfo;

import java.security.Key;
import java.security.KeyStore;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;

/**
 * Session that can also read the keystore's KeyInfo for its key (Android P and later) and tell
 * whether the key lives in secure hardware.
 */
public class KeyEntryVerifier extends KeystoreSession {

   public KeyEntryVerifier(KeyOptions.KeyConfig spec, KeyStore keyStore) {
      super(spec, keyStore);
   }

   public KeyInfo getKeyInfo() throws CheckException {
      Key key = this.getKey();
      try {
         SecretKeyFactory factory = SecretKeyFactory.getInstance(key.getAlgorithm(), this.keyStore.getProvider());
         return (KeyInfo) factory.getKeySpec((SecretKey) key, KeyInfo.class);
      } catch (java.security.NoSuchAlgorithmException | InvalidKeySpecException e) {
         throw this.cryptoError(e);
      }
   }

   public boolean isSecurityLevelAcceptable() throws CheckException {
      return this.getKeyInfo().isInsideSecureHardware();
   }

   /**
    * True when the key exists and its security level is acceptable.
    */
   public final boolean hasSecureKey() throws CheckException {
      return this.exists() && this.isSecurityLevelAcceptable();
   }

   public boolean isCheckPassed() throws CheckException {
      return this.hasSecureKey();
   }
}
