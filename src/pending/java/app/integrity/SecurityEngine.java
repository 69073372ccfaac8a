/*
 * Lazily creates one process-wide engine with double-checked locking and wires storage,
 * configuration and runtime info into an IntegrityMonitor. Later calls return the first instance
 * and ignore their context and source arguments.
 */
package app.integrity;

import android.content.Context;

public final class SecurityEngine {
   public static volatile SecurityEngine instance = null;
   public final ConfigKeys prefs;
   public final IntegrityMonitor manager;

   public static SecurityEngine getInstance(Context context, app.config.ConfigSource source) {
      if (instance == null) {
         synchronized(SecurityEngine.class) {
            if (instance == null) {
               instance = new SecurityEngine(context, source);
            }
         }
      }

      return instance;
   }

   public SecurityEngine(Context context, app.config.ConfigSource source) {
      // One ProviderHolder supplies the storage for both ConfigKeys and the monitor's settings.
      ProviderHolder holder = new ProviderHolder(context);
      this.prefs = new ConfigKeys(holder.getStorage());
      ConfigSource config = ConfigProvider.getInstance(source);
      RuntimeInfoProvider runtimeInfo = RuntimeInfoProvider.getInstance(holder, source, context, config.getPathConfig());
      this.manager = new IntegrityMonitor(context, this.prefs.getEntry(), holder.getStorage().getSettings(), runtimeInfo, config);
   }
}
