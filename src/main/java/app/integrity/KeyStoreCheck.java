/*
 * Verifies a keystore entry through KeyEntryVerifier and passes only when hasSecureKey holds.
 */
package app.integrity;

import java.security.KeyStore;

public class KeyStoreCheck extends KeyEntryVerifier {
   @Override
   public boolean isSecurityLevelAcceptable() throws CheckException {
      int securityLevel = super.getKeyInfo().getSecurityLevel();
      // Only security levels -1, 1 and 2 are accepted; any other value, for example 0, fails.
      if (securityLevel != -1 && securityLevel != 1 && securityLevel != 2) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public boolean isCheckPassed() throws CheckException {
      return this.hasSecureKey();
   }

   public KeyStoreCheck(KeyOptions.KeyConfig config, KeyStore keyStore) {
      super(config, keyStore);
   }
}
