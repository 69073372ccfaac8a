package app.integrity;

/**
 * Compares an encoded literal with a value through StringDecoder.
 */
public final class Conditions {
   private Conditions() {
   }

   /**
    * True when the encoded literal decodes to exactly value; a null value never matches.
    */
   public static boolean check(String encoded, String value) {
      return value != null && StringDecoder.decode(encoded).equals(value);
   }
}
