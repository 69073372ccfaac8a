package app.integrity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Check that collects findings while it runs, keeps its start and finish times in the check
 * registry, and sends the findings as a report.
 */
public abstract class EventRecorder implements Check {
   public final CheckConfig config;
   /**
    * Findings of the current run: tags first, other values second. Both are cleared when a new
    * timed run starts.
    */
   public final List<JsonWritable> tags = new ArrayList<>();
   public final List<JsonWritable> values = new ArrayList<>();
   public Long startedAt = null;
   public Long finishedAt = null;

   public EventRecorder(CheckConfig config) {
      this.config = config;
   }

   @Override
   public boolean isRequired() {
      return false;
   }

   public final void addTag(String key, String value) {
      this.tags.add(out -> out.put(key, value));
   }

   public final void addKeyValue(String key, String value) {
      this.values.add(out -> out.put(key, value));
   }

   /**
    * Runs the probe and keeps its start and finish times. A probe that throws counts as failed in
    * every part, so an error never reads as a pass.
    */
   public final ProbeResult timed(Callable<ProbeResult> probe) {
      this.tags.clear();
      this.values.clear();
      this.startedAt = System.currentTimeMillis();
      ProbeResult result;
      try {
         result = probe.call();
      } catch (Exception e) {
         result = new ProbeResult(false, false, false);
      }
      this.finishedAt = System.currentTimeMillis();
      return result;
   }

   /**
    * Records the run's times under key; a run that was not timed is stamped now.
    */
   public void reportTimed(String key, CheckResult result) {
      CheckRegistry registry = this.config.getHandler();
      registry.update(key, CheckEntry.Action.STARTED, this.startedAt);
      registry.update(key, CheckEntry.Action.FINISHED, this.finishedAt);
   }

   /**
    * Sends the findings collected so far under key. Level 0 means reporting is off for this
    * finding; a null level does not stop it.
    */
   public void report(String key, Integer level) {
      if (level != null && level == 0) {
         return;
      }
      this.config.sendReport(key, new ArrayList<>(this.tags), new ArrayList<>(this.values));
   }
}
