/*
 * Check base that raises the AttemptTracker count, records a timed result under FIELD_NAME, and
 * sends follow-up reports when the CheckResult asks for a recheck or to be shown.
 */
package app.integrity;

public abstract class ReportingCheck extends EventRecorder {
     public static final String FIELD_NAME =  StringDecoder.decode("38518D4FF36362");
    public final AttemptTracker reporter;

    public ReportingCheck(CheckConfig checkConfig, AttemptTracker reporter) {
        super(checkConfig);
        this.reporter = reporter;
    }
    public void report(
            CheckResult checkResult) {
        // The stored count is raised before any reporting, so the later steps read the updated
        // value.
        reporter.setAttempts(reporter.getAttempts().increment());

        reportTimed(FIELD_NAME, checkResult);
        if (checkResult.needsRecheck()) {
            report(StringDecoder.xorDecode(StringDecoder.hexToBytes("38518D4FF36362")), reporter.getAttempts().increment());
        }
        if (checkResult.shouldShow()) {
            reporter.recordAttempt(reporter.getAttempts().increment(), StringDecoder.xorDecode(StringDecoder.hexToBytes("38518D4FF36362")));
        }
    }
}
