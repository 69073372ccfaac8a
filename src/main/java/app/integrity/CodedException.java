package app.integrity;

/**
 * Failure carrying a numeric code, such as -8884 when a digest algorithm is missing.
 */
public class CodedException extends IntegrityException {
   public CodedException(int code, String message, Throwable cause) {
      super(code, message, cause);
   }
}
