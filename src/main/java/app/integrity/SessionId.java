/*
 * Provides one random UUID per process, created lazily with double-checked locking; volatile makes
 * the value visible to all threads once it is published.
 */
package app.integrity;

import java.util.UUID;

public class SessionId {
   public static volatile String sessionId = null;

   public static String getSessionId() {
      if (sessionId == null) {
         synchronized(SessionId.class) {
            if (sessionId == null) {
               sessionId = UUID.randomUUID().toString();
            }
         }
      }

      return sessionId;
   }
}
