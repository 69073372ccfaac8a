package app.integrity;

/**
 * Timed check whose findings are debugger findings: the outcome is kept as a flag, reported and
 * passed on to the app under the debugger threat type.
 */
public abstract class AbstractTimedReport extends EventRecorder {
   /**
    * The debugger threat type, the same encoded text the threat listener matches.
    */
   public static final String KEY_DEBUGGER = StringDecoder.decode("38519977FB");
   /**
    * Value of an error tag; the same encoded text the other checks tag findings with.
    */
   public static final String VALUE_FOUND = StringDecoder.xorDecode(StringDecoder.hexToBytes("28468E67"));
   public final CheckContext context;
   public final AttemptTracker tracker;

   public AbstractTimedReport(CheckConfig config, CheckContext context, AttemptTracker tracker) {
      super(config);
      this.context = context;
      this.tracker = tracker;
   }

   public void reportResult(ProbeResult result) {
      AttemptTracker tracker = this.tracker;
      tracker.setAttempts(tracker.getAttempts().getCheckLevel());
      super.reportTimed(KEY_DEBUGGER, result);
      this.context.setFlag(KEY_DEBUGGER, !result.hasFailure());
      if (result.needsRecheck()) {
         this.report(KEY_DEBUGGER, tracker.getAttempts().getCheckLevel());
      }
      if (result.shouldShow()) {
         tracker.recordAttempt(tracker.getAttempts().getCheckLevel(), KEY_DEBUGGER);
      }
   }

   public final void reportError(String name) {
      this.addTag(name, VALUE_FOUND);
   }
}
