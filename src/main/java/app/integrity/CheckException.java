/*
 * Exception for check failures that carries a numeric code alongside the message and an optional
 * cause.
 */
package app.integrity;

public class CheckException extends IntegrityException {
   public CheckException(int code, String message) {
      super(code, message);
   }

   public CheckException(int code, String message, Throwable cause) {
      super(code, message, cause);
   }
}
