/*
 * Reports whether the device has a secure screen lock and, when a key session fails with one
 * specific code, deletes and regenerates that key. performCheck only reports the lock state, while
 * runCheck also probes the session and passes the outcome to onResult.
 */
package app.integrity;

import android.content.Context;

public final class ScreenLockCheck extends BaseCheck {
   public final ScreenLock screenLock;

   public ScreenLockCheck(ScreenLock screenLock, CheckContext context, AttemptTracker tracker) {
      super(context, tracker);
      this.screenLock = screenLock;
   }

   @Override
   public void performCheck(Context context) {
      this.checkScreenLock();
   }

   @Override
   public boolean isRequired() {
      return false;
   }

   public void runCheck(SecureKeySession session) {
      // Without a secure lock the check fails at once and the session is never touched.
      if (!this.screenLock.isSecure()) {
         super.onResult(false);
      } else {
         boolean flagged = false;

         try {
            flagged = this.isFlagged(session);
            if (flagged) {
               this.applyAction(session);
            }
         } catch (CheckException e) {
         }

         super.onResult(flagged);
      }
   }

   public final boolean isFlagged(SecureKeySession session) throws CheckException {
      try {
         session.getKey();
         return false;
      } catch (CheckException e) {
         // Only code -7779 marks the key as flagged. Any other CheckException is rethrown here,
         // and runCheck swallows it, leaving flagged false.
         if (e.getCode() != -7779) {
            throw e;
         } else {
            return true;
         }
      }
   }

   public void checkScreenLock() {
      super.report(this.screenLock.isSecure());
   }

   /**
    * Deletes the key if it still exists, then generates a new one when it is gone.
    */
   public final void applyAction(SecureKeySession session) throws CheckException {
      if (session.exists()) {
         session.delete();
      }

      this.tryRemediate(session);
   }

   public void tryRemediate(SecureKeySession session) {
      try {
         // Failures from generate are swallowed, so a missing key stays missing until a later
         // attempt.
         if (!session.exists()) {
            session.generate();
         }
      } catch (CheckException e) {
      }

   }
}
