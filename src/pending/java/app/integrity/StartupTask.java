package app.integrity;

import android.content.Context;

/**
 * Periodic re-run of every registered check.
 */
public class StartupTask implements Runnable {
   public final ComponentRegistry components;
   public final Context context;

   public StartupTask(ComponentRegistry components, Context context) {
      this.components = components;
      this.context = context;
   }

   /**
    * Optional checks that were not created are null in the list and skipped.
    */
   @Override
   public void run() {
      for (IntegrityCheck check : this.components.getComponents()) {
         if (check != null) {
            check.run(this.context);
         }
      }
   }
}
