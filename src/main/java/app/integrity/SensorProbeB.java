package app.integrity;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Guarded check whose findings are root findings: the outcome is kept as a flag in the probe
 * store, reported and passed on to the app under the root threat type.
 */
public abstract class SensorProbeB extends EventRecorder {
   /**
    * The root threat type, the same encoded text the threat listener matches.
    */
   public static final String KEY_ROOT = StringDecoder.decode("2E5B9476");
   public final ProbeStore store;
   public final AttemptTracker tracker;

   public SensorProbeB(CheckConfig config, ProbeStore store, AttemptTracker tracker) {
      super(config);
      this.store = store;
      this.tracker = tracker;
   }

   public abstract void runCheck(Context context);

   @Override
   public void performCheck(Context context) {
      this.runCheck(context);
   }

   /**
    * Runs the probe timed; a probe that throws counts as failed in every part.
    */
   public final ProbeResult runGuarded(Callable<ProbeResult> probe) {
      return this.timed(probe);
   }

   public void applyResult(ProbeResult result) {
      AttemptTracker tracker = this.tracker;
      tracker.setAttempts(tracker.getAttempts().getCheckLevel());
      super.reportTimed(KEY_ROOT, result);
      this.store.setFlag(KEY_ROOT, !result.hasFailure());
      if (result.needsRecheck()) {
         this.report(KEY_ROOT, tracker.getAttempts().getCheckLevel());
      }
      if (result.shouldShow()) {
         tracker.recordAttempt(tracker.getAttempts().getCheckLevel(), KEY_ROOT);
      }
   }
}
