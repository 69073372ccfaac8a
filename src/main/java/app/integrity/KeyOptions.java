package app.integrity;

/**
 * Key parameters for the keystore sessions.
 */
public class KeyOptions {
   /**
    * Alias and cipher parameters of one keystore key; keySize is in bytes.
    */
   public static class KeyConfig {
      public final String alias;
      public final int keySize;
      public final String algorithm;
      public final int purposes;
      public final String blockMode;
      public final String padding;

      public KeyConfig(String alias, int keySize, String algorithm, int purposes, String blockMode, String padding) {
         this.alias = alias;
         this.keySize = keySize;
         this.algorithm = algorithm;
         this.purposes = purposes;
         this.blockMode = blockMode;
         this.padding = padding;
      }
   }
}
