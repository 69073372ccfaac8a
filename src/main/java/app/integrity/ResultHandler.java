/*
 * Reports a ProbeResult at the tracker's check level. It records the result through reportTimed,
 * reports again when a recheck is needed and records an attempt tagged KEY_CHECK when the result
 * should be shown.
 */
package app.integrity;

public abstract class ResultHandler extends EventRecorder {
   public static final String KEY_CHECK;
   public final AttemptTracker reporter;

   public ResultHandler(CheckConfig config, AttemptTracker reporter) {
      super(config);
      this.reporter = reporter;
   }

   public void reportResult(ProbeResult result) {
      AttemptTracker tracker = this.reporter;
      // The level is set before recording so that both later calls see it.
      tracker.setAttempts(tracker.getAttempts().getCheckLevel());
      super.reportTimed(KEY_CHECK, result);
      if (result.needsRecheck()) {
         this.report(KEY_CHECK, this.reporter.getAttempts().getCheckLevel());
      }

      if (result.shouldShow()) {
         tracker = this.reporter;
         tracker.recordAttempt(tracker.getAttempts().getCheckLevel(), KEY_CHECK);
      }

   }

   static {
      KEY_CHECK = StringDecoder.decode("2F4D8876F96A51E825");
   }
}
