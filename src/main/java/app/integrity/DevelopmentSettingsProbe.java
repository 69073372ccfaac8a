package app.integrity;

import android.content.Context;
import android.provider.Settings;

/**
 * Treats enabled developer options as a failed check.
 */
public class DevelopmentSettingsProbe extends ResultHandler {

   public DevelopmentSettingsProbe(CheckConfig config, AttemptTracker tracker) {
      super(config, tracker);
   }

   /**
    * A missing setting reads as 0, i.e. off.
    */
   public final boolean isDevelopmentSettingsEnabled(Context context) {
      return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1;
   }

   @Override
   public void performCheck(Context context) {
      super.reportResult(super.timed(() -> new ProbeResult(!this.isDevelopmentSettingsEnabled(context), true, true)));
   }
}
