/*
 * Base for integrity checks that turn a boolean result into two reporter flags and attempt
 * records. onEnable writes the enabled flag and, on true, records a detection; onDisable first
 * marks the tracker's attempts checked, then writes the disabled flag and, on false, records a
 * further checked attempt. Both return their argument unchanged.
 */
package app.integrity;

public abstract class AbstractFlagPolicy implements IntegrityCheck {
        public final static String FLAG_ON = StringDecoder.decode("");
        public final static String FLAG_OFF = StringDecoder.xorDecode(StringDecoder.hexToBytes(""));

        public final AttemptTracker store;

        public final CheckContext reporter;

    public AbstractFlagPolicy(CheckContext reporter, AttemptTracker store) {
        this.reporter = reporter;
        this.store = store;
    }

    public boolean onEnable(boolean logTrue) {
        setFlagOn(logTrue);
        if (logTrue) {
            store.recordAttempt(store.getAttempts().markDetected(), StringDecoder.decode(""));
        }
        return logTrue;
    }
    public boolean onDisable(boolean logFalse) {
        // Runs for both true and false, before the flag is written.
        store.setAttempts(store.getAttempts().markChecked());
        setFlagOff(logFalse);
        if (!logFalse) {
            store.recordAttempt(store.getAttempts().markChecked(), StringDecoder.decode(""));
        }
        return logFalse;
    }

    public final void setFlagOn(boolean logTrue) {
        reporter.setFlag(ConfigKeys.FlagKeys.enabledKey, logTrue);
    }

    public final void setFlagOff(boolean logTrue) {
        reporter.setFlag(ConfigKeys.FlagKeys.disabledKey, logTrue);
    }
}
