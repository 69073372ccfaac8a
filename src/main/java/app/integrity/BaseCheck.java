/*
 * Base for checks that record a pass/fail flag through a CheckContext and escalate failures
 * through an AttemptTracker at the tracker's flag level.
 */
package app.integrity;

public abstract class BaseCheck implements Check {
   public static final String KEY_REASON;
   public final CheckContext sink;
   public final AttemptTracker callback;

   public BaseCheck(CheckContext sink, AttemptTracker callback) {
      this.sink = sink;
      this.callback = callback;
   }

   /**
    * Sets the tracker to its flag level before reporting, and records an attempt tagged with
    * KEY_REASON only when the check failed.
    */
   public void onResult(boolean passed) {
      AttemptTracker tracker = this.callback;
      tracker.setAttempts(tracker.getAttempts().getFlagLevel());
      this.report(passed);
      if (!passed) {
         tracker = this.callback;
         tracker.recordAttempt(tracker.getAttempts().getFlagLevel(), KEY_REASON);
      }

   }

   @Override
   public boolean isRequired() {
      return false;
   }

   public final void report(boolean passed) {
      ConfigKeys.Entry entry = null;
      this.sink.setFlag(entry.key, passed);
   }

   static {
      KEY_REASON = StringDecoder.decode("1463A460FD646CDD0F0D3F12C788F9DB0DF8");
   }
}
