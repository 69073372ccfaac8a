package app.integrity;

import java.util.List;

/**
 * Where event-recording checks keep their timings and send their findings.
 */
public interface CheckConfig {
   CheckRegistry getHandler();

   void sendReport(String nonce, List<JsonWritable> entriesA, List<JsonWritable> entriesB);
}
