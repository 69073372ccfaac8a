/*
 * Wraps KeyguardManager to tell whether the device has a secure lock. create returns null when the
 * system service is missing.
 */
package app.integrity;

import android.app.KeyguardManager;
import android.content.Context;

public class ScreenLock {
   public final KeyguardManager keyguardManager;

   public boolean isSecure() {
      return this.checkSecure();
   }

   public final boolean checkSecure() {
      return this.keyguardManager.isDeviceSecure();
   }

   public ScreenLock(KeyguardManager keyguardManager) {
      this.keyguardManager = keyguardManager;
   }

   public static ScreenLock create(Context context) {
      KeyguardManager manager;
      // Callers must handle a null result from this factory.
      return (manager = context.getSystemService(KeyguardManager.class)) != null ? new ScreenLock(manager) : null;
   }
}
