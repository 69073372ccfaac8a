package app.integrity;

/**
 * Base failure of the integrity package, carrying a numeric code (for example -7772) that callers
 * compare.
 */
public class IntegrityException extends Exception {
   public final int code;

   public IntegrityException(int code, String message) {
      super(message);
      this.code = code;
   }

   public IntegrityException(int code, String message, Throwable cause) {
      super(message, cause);
      this.code = code;
   }

   public int getCode() {
      return this.code;
   }
}
