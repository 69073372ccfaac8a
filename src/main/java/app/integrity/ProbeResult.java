package app.integrity;

/**
 * Outcome of a timed probe; every part is determined.
 */
public class ProbeResult extends CheckResult {
   public ProbeResult(boolean first, boolean second, boolean third) {
      super(first, second, third);
   }
}
