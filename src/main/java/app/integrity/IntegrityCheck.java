package app.integrity;

import android.content.Context;

/**
 * One check run by the integrity monitor. Required checks run on the calling thread, the others on
 * a background thread.
 */
public interface IntegrityCheck {
   boolean isRequired();

   void run(Context context);
}
