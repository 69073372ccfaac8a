package app.integrity;

import android.security.keystore.KeyProtection;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Keystore session for a secret key described by a SessionSpec: the key is generated in software
 * and imported into the keystore under the spec's alias.
 */
public class KeystoreSession extends KeyStoreKeyManager {

   /**
    * Alias, key size in bytes, algorithm, purposes, block mode and padding of the session key.
    */
   public static class SessionSpec extends KeyOptions.KeyConfig {
      public SessionSpec(String alias, int keySize, String algorithm, int purposes, String blockMode, String padding) {
         super(alias, keySize, algorithm, purposes, blockMode, padding);
      }
   }

   public final KeyOptions.KeyConfig spec;

   public KeystoreSession(KeyOptions.KeyConfig spec, KeyStore keyStore) {
      super(new KeyEntryAliases(spec.alias, null), keyStore);
      this.spec = spec;
   }

   @Override
   public boolean isValid() throws CheckException {
      // getKey throws when the key cannot be loaded or has been invalidated.
      return this.exists() && this.getKey() != null;
   }

   @Override
   public KeyStore.Entry createEntry(Date t) throws CheckException {
      try {
         KeyGenerator generator = KeyGenerator.getInstance(this.spec.algorithm);
         generator.init(this.spec.keySize * 8);
         return new KeyStore.SecretKeyEntry(generator.generateKey());
      } catch (NoSuchAlgorithmException e) {
         throw this.cryptoError(e);
      }
   }

   @Override
   public void validateKey(Key key) throws NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException {
      Cipher cipher = Cipher.getInstance(this.spec.algorithm + "/" + this.spec.blockMode + "/" + this.spec.padding);
      cipher.init(Cipher.ENCRYPT_MODE, key);
   }

   @Override
   public KeyStore.ProtectionParameter createProtection(Date t) {
      return new KeyProtection.Builder(this.spec.purposes)
              .setBlockModes(this.spec.blockMode)
              .setEncryptionPaddings(this.spec.padding)
              .setKeyValidityStart(t)
              .build();
   }

   @Override
   public Key createKey(KeyStore.Entry entry) {
      SecretKey key = ((KeyStore.SecretKeyEntry) entry).getSecretKey();
      return key;
   }

   @Override
   public Class<? extends KeyStore.Entry> getEntryType() {
      return KeyStore.SecretKeyEntry.class;
   }
}
