package app.integrity;

import android.content.Context;

/**
 * Check whose run is its performCheck.
 */
public interface Check extends IntegrityCheck {
   void performCheck(Context context);

   @Override
   default void run(Context context) {
      this.performCheck(context);
   }
}
